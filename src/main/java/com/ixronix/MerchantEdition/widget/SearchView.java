/*
 * Row built in code from a single-line EditText taking the spare width and a text button. Every
 * text change, typed or set in code, is forwarded after it happens. The keyboard search action, an
 * Enter key and a button click all go through search, which hides the keyboard and then passes on
 * the current text. Nothing is delivered until a listener is set.
 */
package com.ixronix.MerchantEdition.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 搜索框：输入变化回调onTextChanged，点键盘的搜索或右侧“搜索”回调onSearch
 */
public class SearchView extends LinearLayout {

    private EditText editText;
    private OnEditResultListener listener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        // Together with the single-line setting, this makes the keyboard offer a search action
        // instead of a new line.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView searchButton = new TextView(context);
        searchButton.setText("搜索");
        // Padding values are raw pixels, so the button's spacing changes with screen density.
        searchButton.setPadding(24, 0, 24, 0);
        addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Some keyboards send an Enter key event instead of the search action, so both lead to
            // search; returning true marks the action as handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }
            return false;
        });
        searchButton.setOnClickListener(v -> search());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including those made by setEditText, so listeners also
                // hear changes made in code.
                if (listener != null) {
                    listener.onTextChanged(s.toString());
                }
            }
        });
    }

    private void search() {
        // The keyboard is hidden before the callback; a missing InputMethodManager only skips that
        // step.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (listener != null) {
            // The text is passed untrimmed, and an empty field still produces a call with an empty
            // string.
            listener.onSearch(editText.getText().toString());
        }
    }

    public void setEditHint(String hint) {
        editText.setHint(hint);
    }

    public void setEditText(String text) {
        editText.setText(text);
        // Moves the cursor to the end so further typing appends to the set text.
        editText.setSelection(editText.getText().length());
    }

    public void setOnEditResult(OnEditResultListener listener) {
        // Holds one listener; setting another replaces the previous one, and null silences both
        // callbacks.
        this.listener = listener;
    }

    /**
     * 搜索回调
     */
    public interface OnEditResultListener {
        /**
         * 点击搜索
         */
        void onSearch(String text);

        /**
         * 输入内容变化
         */
        void onTextChanged(String text);
    }
}

/*
 * Shows or hides the soft keyboard for an EditText through InputMethodManager; the methods named
 * with Keyboard are aliases of those named with SoftInput.
 */
package app.qrcode;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示与隐藏
 */
public class KeyboardUtils2 {

    public static void showSoftInput(Context context, EditText editText) {
        // Made focusable, also in touch mode, before requestFocus so the request can succeed and
        // the keyboard has a focused view to attach to.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftKeyboard(Context context, EditText editText) {
        showSoftInput(context, editText);
    }

    public static void hideSoftInput(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the EditText's window token, so the view must be attached to a window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity, EditText editText) {
        hideSoftInput(activity, editText);
    }
}

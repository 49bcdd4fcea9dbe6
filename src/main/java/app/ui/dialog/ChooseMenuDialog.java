/*
 * Bottom-sheet picker that lists items through ChooseMenuAdapter and reports the user's choice to
 * listeners set beforehand. onCreate sets the layout and calls initViews, which sizes the list,
 * preselects from the hint and wires item, cancel and commit clicks. Single-select taps close the
 * sheet and report one item to ItemSelectListener. Multi-select taps toggle entries, and commit
 * reports the adapter's selected values to ConfirmListener. Either listener may be null.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.ChooseMenuAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChooseMenuDialog extends Dialog {

    private Activity activity;
    private String hint, title;
    /**
     * Handed to the adapter as given; initViews reads its size for the list height, so it must not
     * be null.
     */
    private List<?> items;
    private ItemSelectListener itemListener;
    private ConfirmListener confirmListener;

    /**
     * True makes taps toggle and shows the commit button; false makes a tap pick one item and
     * close the dialog.
     */
    private boolean multiSelect;
    /**
     * Passed as the second argument to setSelectedBean on a single-select tap; not read in
     * multi-select mode.
     */
    private boolean checkOnSelect;


    public interface ItemSelectListener {
        void onItemSelect(Object item);
    }

    public interface ConfirmListener {
        void onConfirm(List<Object> items);
    }

    public ChooseMenuDialog(Activity context, List<?> items, String hint, String title, boolean multiSelect, boolean checkOnSelect) {
        super(context, R.style.ActionSheetDialogStyle);
        activity = context;
        this.items = items;
        this.hint = hint;
        this.multiSelect = multiSelect;
        this.checkOnSelect = checkOnSelect;
        this.title = title;
    }

    public ItemSelectListener getItemListener() {
        return itemListener;
    }

    public ConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public void setItemListener(ItemSelectListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    // Full-width sheet placed at the bottom of the screen
    private void adjustWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        // onWindowAttributesChanged applies the edited params.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }


    /**
     * Needs the views of pop_choose_menu, so it must run after setContentView, as onCreate does.
     */
    public void initViews() {

        adjustWindow();
        setCanceledOnTouchOutside(true);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // At most six rows are visible; longer lists scroll
        if (items.size() > 6) {
            params.height = activity.getResources().getDimensionPixelOffset(R.dimen.margin_56) * 6;
        } else {
            // Each row takes the margin_56 dimension, so with that dimension at d pixels, three
            // items give 3d, ten items give 6d, and an empty list gives a height of 0.
            params.height = activity.getResources().getDimensionPixelOffset(R.dimen.margin_56) * items.size();
        }

        recyclerView.setLayoutParams(params);

        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView tvCommit = findViewById(R.id.tv_commit);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ChooseMenuAdapter adapter = new ChooseMenuAdapter<>(R.layout.item_choose_menu, items);

        // A non-empty hint goes to the adapter to mark preselected entries before the adapter is
        // attached.
        if (!TextUtils.isEmpty(hint)) {
            adapter.selectFromIds(hint);
        }

        if (multiSelect) {
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            tvCommit.setVisibility(View.GONE);
        }

        recyclerView.setAdapter(adapter);
        // Both adapters are passed on: the local one for its selection methods and the callback's
        // adapter1 for its data list.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            handleItemClick(adapter, adapter1, view, position);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.tv_commit).setOnClickListener(v -> {
            onCommitClick(adapter, v);
        });
    }

    private void handleItemClick(ChooseMenuAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        Object bean = adapter1.getData().get(position);
        if (multiSelect) {
            adapter.toggleSelect(bean);
        } else {
            // Single-select closes the sheet first, then records the selection on the adapter and
            // notifies the optional listener.
            dismiss();
            adapter.setSelectedBean(bean, checkOnSelect);
            if (itemListener != null) {
                itemListener.onItemSelect(bean);
            }
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Dismisses, then copies the values of the adapter's selected map in its iteration order; an
     * empty selection still reaches the listener as an empty list.
     */
    private void onCommitClick(ChooseMenuAdapter adapter, View v) {
        dismiss();
        List<Object> beans = new ArrayList<>();
        Set<Map.Entry<Integer, Object>> entries = adapter.getSelectedItems().entrySet();
        for (Map.Entry<Integer, Object> entry : entries) {
            beans.add(entry.getValue());
        }
        if (confirmListener != null) {
            confirmListener.onConfirm(beans);
        }
    }


    public void showDialog() {
        show();
    }

    /**
     * Inflates pop_choose_menu and builds the list when the dialog is created; showDialog triggers
     * this through show().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_choose_menu);
        initViews();
    }
}

/*
 * Lists inspection orders. Each row shows the order number, the inspectors and four status counts,
 * and holds a nested EnterpriseChildrenAdapter over the order's child list. A tap on a nested row
 * and a tap on that row's button are both sent to the one OnChildClickListener with that row's
 * EnterpriseChildrenBean. Because of this, the listener cannot tell which of the two was tapped.
 */
package com.ixronix.MerchantEdition.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.EnterpriseBean;
import com.ixronix.MerchantEdition.entry.EnterpriseChildrenBean;

import java.util.List;

public class EnterpriseCheckAdapter extends BaseQuickAdapter<EnterpriseBean, BaseViewHolder> {

    /**
     * Optional receiver for taps on nested rows; when it is null, those taps are ignored.
     */
    private OnChildClickListener childClickListener;

    public EnterpriseCheckAdapter(int layoutResId, @Nullable List<EnterpriseBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EnterpriseBean item) {
        helper.setText(R.id.tv_number, "单号：" + item.getExecuteNo())
                .setText(R.id.tv_person, "检查人员：" + item.getCheckUserNames())
                .setText(R.id.tv_success, "正常（"+item.getNormalNum()+"）")
                .setText(R.id.tv_error, "有问题（"+ item.getAbnormalNum()+"）")
                .setText(R.id.tv_check, "待检查（"+item.getUnbeginNum()+"）")
                .setText(R.id.tv_ing, "进行中（"+item.getProcessingNum()+"）");
        // Each count label is hidden when its count is zero; for example, normal 0 and abnormal 2
        // show only "有问题（2）" out of those two labels.
        if (item.getNormalNum() == 0) {
            helper.setGone(R.id.tv_success, false);
        } else {
            helper.setGone(R.id.tv_success, true);
        }

        if (item.getAbnormalNum() == 0) {
            helper.setGone(R.id.tv_error, false);
        } else {
            helper.setGone(R.id.tv_error, true);
        }

        if (item.getUnbeginNum() == 0) {
            helper.setGone(R.id.tv_check, false);
        } else {
            helper.setGone(R.id.tv_check, true);
        }

        if (item.getProcessingNum() == 0) {
            helper.setGone(R.id.tv_ing, false);
        } else {
            helper.setGone(R.id.tv_ing, true);
        }

        // A new nested adapter is created on every bind, so click handlers are attached again each
        // time.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        EnterpriseChildrenAdapter childrenAdapter = new EnterpriseChildrenAdapter(R.layout.item_enterprise_children, item.getChildList());
        recyclerView.setAdapter(childrenAdapter);
        // Fires for the tv_button view, which EnterpriseChildrenAdapter registers as a child
        // click.
        childrenAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onChildItemChildClick(adapter, view, position);
        });
        childrenAdapter.setOnItemClickListener((adapter, view, position) -> {
            onChildItemClick(adapter, view, position);
        });
    }


    private void onChildItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the nested adapter's data, not this adapter's data.
        EnterpriseChildrenBean childrenBean = (EnterpriseChildrenBean) adapter.getData().get(position);
        if (childClickListener != null) {
            childClickListener.onChildClick(childrenBean);
        }
    }

    private void onChildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Same lookup and callback as the button tap.
        EnterpriseChildrenBean childrenBean = (EnterpriseChildrenBean) adapter.getData().get(position);
        if (childClickListener != null) {
            childClickListener.onChildClick(childrenBean);
        }
    }

    public OnChildClickListener getChildClickListener() {
        return childClickListener;
    }

    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public interface OnChildClickListener {
        void onChildClick(EnterpriseChildrenBean data);
    }
}

/*
 * Binds child inspection items with a title and a progress line of checked items over the total,
 * plus the number of problems found.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.EnterpriseChildrenBean;

import java.util.List;

public class SecondEnterpriseAdapter extends BaseQuickAdapter<EnterpriseChildrenBean, BaseViewHolder> {
    public SecondEnterpriseAdapter(int layoutResId, @Nullable List<EnterpriseChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, EnterpriseChildrenBean bean) {
        // The parentheses force numeric addition before string joining. Normal 3, abnormal 2 and
        // total 10 give "已查 5/10，问题2"; without them the count would read "32".
        holder.setText(R.id.tv_title,bean.getItemName()).setText(R.id.tv_content,"已查 "+(bean.getNormalContent()+bean.getAbnormalContent())+"/"+bean.getTotalContent()+"，问题"+bean.getAbnormalContent());

    }
}

/*
 * Shows a list of choices as tags inside a popup dropped below a view, and reports taps and
 * dismissal through onPopChooseResult. When the caller passes an existing popup, showListPop
 * reuses it, so the caller can keep the returned window and pass it back next time. Tag labels
 * come from DistInfoBean.getValue or OrgListBean.getOrgName. Shortly after the popup appears, the
 * list area is limited to one third of the screen height.
 */
package com.ixronix.MerchantEdition.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.DistInfoBean;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.widget.MyPopupWindow;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class PopListUtils<T> {
    public interface onPopChooseResult {
        void onPopChoose(Object t);
        void onPopDismiss();
    }

    /**
     * A new item_dialog view is inflated on every call, and an existing popup simply receives this
     * new content. The popup is shown before the adapter is attached, so the tags fill in after it
     * appears.
     */
    public MyPopupWindow showListPop(Activity activity, MyPopupWindow pop, List<T> objects, View targetView, final onPopChooseResult result) {
        View view = View.inflate(activity, R.layout.item_dialog, null);
        if (pop == null) {
            pop = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//默认宽高
        } else {
            pop.setContentView(view);
        }
        final MyPopupWindow finalPop = pop;
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // A background is set together with outside-touch so that touching outside closes the
        // popup; older platform versions need a background for that to work.
        pop.setBackgroundDrawable(new BitmapDrawable());
        // With both flags false, the popup drops below targetView over a dimmed layer.
        PopUtils.showPop(finalPop, targetView, false, false);
        TagFlowLayout tagFlow = view.findViewById(R.id.tag_flow);
        TagAdapter<T> tagAdapter = new TagAdapter<T>(objects) {
            @Override
            public View getView(FlowLayout parent, int position, T fall) {
                TextView text = (TextView) activity.getLayoutInflater().inflate(R.layout.item_pop_select, tagFlow, false);
                // Items of any other type get no text, so their tags appear blank.
                if (fall instanceof DistInfoBean)
                    text.setText(((DistInfoBean) fall).getValue());
                else if (fall instanceof OrgListBean)
                    text.setText(((OrgListBean) fall).getOrgName());
                return text;
            }
        };
        tagFlow.setAdapter(tagAdapter);
        // Returning true marks the tap as handled. The popup is not closed here, so closing it is
        // left to the result callback.
        tagFlow.setOnTagClickListener((view1, position, parent) -> {
            T t = objects.get(position);
            result.onPopChoose(t);
            return true;
        });
        pop.setOnDismissListener(() -> result.onPopDismiss());
        // 列表高度最多为屏幕高度的三分之一
        new Handler().postDelayed(() -> {
            View viewById = view.findViewById(R.id.ll_view);
            if (viewById.getHeight() > ScreenUtils.getScreenHeight() / 3) {
                ViewGroup.LayoutParams lp = viewById.getLayoutParams();
                lp.height = ScreenUtils.getScreenHeight() / 3;
                viewById.setLayoutParams(lp);
            }
        }, 50);

        return pop;
    }
}

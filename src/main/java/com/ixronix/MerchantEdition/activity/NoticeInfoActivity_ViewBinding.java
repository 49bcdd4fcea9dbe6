/*
 * Binds NoticeInfoActivity's four text views by id under a root view into its public fields, and
 * clears them on unbind. There are no click handlers.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class NoticeInfoActivity_ViewBinding implements Unbinder {
    private NoticeInfoActivity target;

    @UiThread
    public NoticeInfoActivity_ViewBinding(NoticeInfoActivity target) {
        // The one-argument form searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeInfoActivity_ViewBinding(NoticeInfoActivity target, View source) {
        this.target = target;

        // Throws if an id is missing or is not a TextView; the quoted text names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeInfoActivity target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvOrgName = null;
        target.tvContent = null;
    }
}

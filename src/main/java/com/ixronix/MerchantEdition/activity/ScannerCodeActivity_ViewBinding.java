/*
 * Fills the scanner screen's container, crop area, edit text, light icon, scan line and preview
 * surface fields from the layout by id. No click handlers are wired, so unbind only nulls those
 * six fields. A second unbind throws.
 */
package com.ixronix.MerchantEdition.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.MerchantEdition.R;

public class ScannerCodeActivity_ViewBinding implements Unbinder {
    private ScannerCodeActivity activity;

    @UiThread
    public ScannerCodeActivity_ViewBinding(ScannerCodeActivity activity) {
        // The search starts from the window's decor view, so the activity's layout must be set
        // beforehand.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ScannerCodeActivity_ViewBinding(ScannerCodeActivity activity, View source) {
        this.activity = activity;
        // Each lookup fails with a message naming the field if the id is absent or the view has a
        // different type.
        activity.mContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'mContainer'", LinearLayout.class);
        activity.mCropLayout = Utils.findRequiredViewAsType(source, R.id.capture_crop_layout, "field 'mCropLayout'", RelativeLayout.class);
        activity.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        // mIvLight is read from the top_mask id.
        activity.mIvLight = Utils.findRequiredViewAsType(source, R.id.top_mask, "field 'mIvLight'", ImageView.class);
        activity.ivQrLineView = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'ivQrLineView'", ImageView.class);
        activity.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'mSurfaceView'", SurfaceView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScannerCodeActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields means a repeated call is caught by the null
        // check.
        activity = null;

        target.mContainer = null;
        target.mCropLayout = null;
        target.tvEdit = null;
        target.mIvLight = null;
        target.ivQrLineView = null;
        target.mSurfaceView = null;
    }
}

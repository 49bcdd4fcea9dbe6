// Stand-in for XPopup (com.lxj.xpopup.core.AttachPopupView): popup shown at the top end of the
// screen (near the toolbar's menu button that opens it).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP | Gravity.END;
    }
}

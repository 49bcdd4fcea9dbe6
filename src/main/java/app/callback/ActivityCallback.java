/*
 * Request callback tied to an Activity: shows a progress dialog that outside touches cannot cancel
 * when the request starts, and dismisses it on error or finish; subclasses still handle the
 * result.
 */
package app.callback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 绑定Activity的请求回调：请求期间显示加载框
 */
public abstract class ActivityCallback<T> extends SimpleCallback<T> {

    private final Activity activity;
    private ProgressDialog dialog;

    public ActivityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // No dialog is made when the activity is null or finishing, so dismiss() later finds
        // dialog null and does nothing.
        if (activity != null && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onError(Response<T> response) {
        dismiss();
    }

    @Override
    public void onFinish() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

/*
 * Drives the self-check task activity: loading a task, uploading pictures one at a time, and
 * submitting item results either to finish the task or to update it. Both submission methods send
 * a list under "taskRelateList" and report to the view through the same onSubmitSuccess and
 * resetSubmitState, so the view cannot tell from the callback which call succeeded. An upload
 * returns with the item and picture indexes it was started for, so the view knows which slot the
 * result belongs to. A failed upload also resets the submit state.
 */
package app.presenter2;

import android.app.Activity;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.http.HttpHelper;
import app.helper.AppUtils;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.SelfWaitActivity;
import com.ixronix.MerchantEdition.entry.SelfWaitBean;
import com.ixronix.MerchantEdition.entry.SubmitBean;
import com.ixronix.MerchantEdition.entry.UploadBean;

import java.util.HashMap;
import java.util.List;

public class SelfWaitPresenter extends BasePresenter<SelfWaitActivity> {
    /**
     * The task id is sent under "id", and the returned task goes to showCheckData.
     */
    public void getTaskInfo(Activity activity, String taskId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", taskId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/zjzctaskinfo/getZjzcTaskInfo", params, new ActivityCallback<ApiResponse<SelfWaitBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<SelfWaitBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<SelfWaitBean>> response) {
                SelfWaitBean bean = response.body().getData();
                SelfWaitPresenter.this.getView().showCheckData(bean);
            }
        });
    }

    /**
     * The caller's list object itself is put into the map under "taskRelateList".
     */
    public void finishTasks(Activity activity, List<SubmitBean> beans) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskRelateList", beans);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/zjzctaskinfo/finishZjzcTaskInfo", params, new SimpleCallback<ApiResponse>() {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                // resetSubmitState runs before the toast so the view can accept a new submit after
                // a failure.
                SelfWaitPresenter.this.getView().resetSubmitState();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                SelfWaitPresenter.this.getView().onSubmitSuccess();
            }
        });
    }

    /**
     * Same request shape and view calls as finishTasks; only the endpoint differs.
     */
    public void updateTaskRelates(Activity activity, List<SubmitBean> list) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskRelateList", list);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/zjzctaskinfo/updateTaskRelateList", params, new SimpleCallback<ApiResponse>() {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                SelfWaitPresenter.this.getView().resetSubmitState();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                SelfWaitPresenter.this.getView().onSubmitSuccess();
            }
        });
    }

    /**
     * Uploads by path string rather than File; itemIndex and picIndex are final because the
     * callback reads them when the upload returns.
     */
    public void uploadFile(Activity activity, String path, final int itemIndex, final int picIndex) {
        // This callback is built with the argument true, unlike the other SimpleCallbacks in this
        // file.
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload", activity, path, new SimpleCallback<ApiResponse<UploadBean>>(true) {
            @Override
            public void onError(Response<ApiResponse<UploadBean>> response) {
                super.onError(response);
                // An upload failure resets the submit state exactly as a failed submission does.
                SelfWaitPresenter.this.getView().resetSubmitState();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                UploadBean bean = response.body().getData();
                // For example, an upload started with itemIndex 2 and picIndex 0 reports back with
                // 2 and 0, whatever order the uploads finish in.
                SelfWaitPresenter.this.getView().onPicUploaded(bean, itemIndex, picIndex);
            }
        });
    }
}

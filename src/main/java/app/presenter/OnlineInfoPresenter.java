/*
 * Runs the network calls for the online task screen and hands each result back to the attached
 * fragment through getView(). Each method posts through HttpHelper and handles the reply in an
 * ActivityCallback bound to the given Activity. On failure, the callback's base error handling
 * runs first, then the exception message is shown as a toast. On success, one view method is
 * called. uploadFile passes the returned file URL to submitSignature, and saveResultConfirm posts
 * a confirm URL together with the task id. No state is kept between calls.
 */
package app.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.fragment.OnlineInfoFragment;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.io.File;
import java.util.HashMap;

public class OnlineInfoPresenter extends BasePresenter<OnlineInfoFragment> {

    /**
     * Fetches one task's details by id and passes the parsed bean to showHandleInfo.
     */
    public void loadTaskDetail(Activity activity, String taskId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", taskId);

        final String url = "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/getTaskInfoDetailById";
        HttpHelper.httpPostJson(activity, url, params, new ActivityCallback<ApiResponse<SaveHandleBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<SaveHandleBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<SaveHandleBean>> response) {
                // getData() unwraps the ApiResponse envelope to reach the SaveHandleBean payload.
                SaveHandleBean bean = response.body().getData();
                getView().showHandleInfo(bean);
            }
        });
    }

    /**
     * Sends the confirm URL and task id as one JSON body.
     */
    public void saveResultConfirm(Activity activity, String taskId, String confirmUrl) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("confirmUrl", confirmUrl);
        params.put("taskId", taskId);

        final String url = "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/saveResultedConfirm";
        HttpHelper.httpPostJson(activity, url, params, new ActivityCallback<ApiResponse<SaveHandleBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<SaveHandleBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<SaveHandleBean>> response) {
                // The response body is not read; a successful reply alone triggers
                // onSubmitSuccess.
                getView().onSubmitSuccess();
            }
        });
    }

    public void uploadFile(Activity activity, File file) {
        final String url = "https://203.0.113.10:8901/mclz/api/file/upload";
        // Unlike the two JSON posts, no parameter map is built; the file goes straight to
        // HttpHelper.uploadFile.
        HttpHelper.uploadFile(url, activity, file, new ActivityCallback<ApiResponse<UploadBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<UploadBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                UploadBean uploadBean = response.body().getData();
                // Only the stored file's URL is passed on; the rest of UploadBean is not used
                // here.
                getView().submitSignature(uploadBean.getUrl());
            }
        });
    }

}

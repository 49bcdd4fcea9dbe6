/*
 * Drives the notification activity through the same three calls as the check-info flow: loading a
 * task's detail, uploading a signature file, and confirming the information with that file's URL.
 * Each method posts through HttpHelper with a callback built from the activity, hands the
 * unwrapped data to the view on success, and toasts the exception message on failure. Confirmation
 * goes to the info-confirm endpoint rather than the result-confirm one, and the uploaded URL goes
 * to the view's uploadSignature.
 */
package app.presenter2;

import android.app.Activity;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.http.HttpHelper;
import app.helper.AppUtils;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.NotificationActivity;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.entry.UploadBean;

import java.io.File;
import java.util.HashMap;

public class NotificationPresenter extends BasePresenter<NotificationActivity> {
    /**
     * Same request as the check-info fragment's task lookup, but the result goes to bindHandleInfo
     * on this activity.
     */
    public void getTaskDetail(Activity activity, String deliveryId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", deliveryId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/getTaskInfoDetailById", params, new ActivityCallback<ApiResponse<SaveHandleBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<SaveHandleBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<SaveHandleBean>> response) {
                SaveHandleBean bean = response.body().getData();
                NotificationPresenter.this.getView().bindHandleInfo(bean);
            }
        });
    }

    /**
     * signUrl is sent as "confirmUrl" beside "taskId"; the response data is typed but never read.
     */
    public void confirmInfo(Activity activity, String taskId, String signUrl) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("confirmUrl", signUrl);
        params.put("taskId", taskId);
        // This endpoint differs from the check-info flow's, which saves a result confirmation
        // instead of an info confirmation.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/saveInfoConfirm", params, new ActivityCallback<ApiResponse<SaveHandleBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<SaveHandleBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<SaveHandleBean>> response) {
                NotificationPresenter.this.getView().onConfirmed();
            }
        });
    }

    /**
     * Takes a File; the URL of the stored file is what the view receives afterwards.
     */
    public void uploadFile(Activity activity, File file) {
        HttpHelper.uploadFile("https://203.0.113.10:8901/mclz/api/file/upload", activity, file, new ActivityCallback<ApiResponse<UploadBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<UploadBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                UploadBean body = response.body().getData();
                // Only the URL is passed on; the view's uploadSignature decides what to do with
                // it.
                NotificationPresenter.this.getView().uploadSignature(body.getUrl());
            }
        });
    }
}

/*
 * Drives a task confirmation flow for NotificationActivity in three steps: load the task, upload a
 * file, then submit the confirmation. getTaskDetail hands a SaveHandleBean to setRefreshData.
 * uploadFile posts a File and passes the returned URL to setUploadSuccess. submitConfirm sends a
 * path as "confirmUrl" together with the task id. The presenter does not chain these steps, so the
 * activity must hold the uploaded URL before calling submitConfirm. All three use a DialogCallback
 * built with the activity, and failures only show the exception message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.NotificationActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NotificationPresenter extends BasePresenter<NotificationActivity> {

    public void getTaskDetail(Activity activity, String taskId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", taskId);
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/taskinfo/getTaskInfoDetailById", params,
                new DialogCallback<BaseResponse<SaveHandleBean>>(activity) {
                    @Override
                    public void onSuccess(Response<BaseResponse<SaveHandleBean>> response) {
                        SaveHandleBean data = response.body().getData();
                        getContext().setRefreshData(data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<SaveHandleBean>> response) {
                        super.onError(response);
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }

    /**
     * Takes a File object, while the other presenters' upload methods pass a path String to
     * postUploadFile; all of them post to the same upload endpoint.
     */
    public void uploadFile(Activity activity, File file) {
        ApiInterface.postUploadFile("http://203.0.113.1:8901/mclz/api/file/upload", activity, file,
                new DialogCallback<BaseResponse<UploadBean>>(activity) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UploadBean>> response) {
                        UploadBean data = response.body().getData();
                        // Only the URL is forwarded; the rest of UploadBean is not used.
                        getContext().setUploadSuccess(data.getUrl());
                    }

                    @Override
                    public void onError(Response<BaseResponse<UploadBean>> response) {
                        super.onError(response);
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }

    public void submitConfirm(Activity activity, String taskId, String path) {
        Map<String, Object> params = new HashMap<>();
        // path is sent as is under "confirmUrl", so passing a local file path here would send that
        // path rather than an uploaded file's URL.
        params.put("confirmUrl", path);
        params.put("taskId", taskId);
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/taskinfo/saveInfoConfirm", params,
                new DialogCallback<BaseResponse<SaveHandleBean>>(activity) {
                    @Override
                    public void onSuccess(Response<BaseResponse<SaveHandleBean>> response) {
                        // The response is typed as SaveHandleBean but its data is never read;
                        // success only triggers setSubmitSuccess.
                        getContext().setSubmitSuccess();
                    }

                    @Override
                    public void onError(Response<BaseResponse<SaveHandleBean>> response) {
                        super.onError(response);
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }
}

/*
 * Loads one task's detail, uploads a file and submits a confirmation for the CheckInfoFragment
 * view. Each request needs an Activity passed in separately, because the view here is a fragment.
 * Results reach the fragment through getContext(), and failures run the superclass handler and
 * then show the exception message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.fragment.CheckInfoFragment;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.io.File;
import java.util.HashMap;

public class CheckInfoPresenter extends BasePresenter<CheckInfoFragment> {

    /**
     * The task id is sent under the key "id", and the returned SaveHandleBean goes whole to
     * setRefreshData.
     */
    public void getTaskDetail(Activity activity, String taskId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", taskId);

        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/getTaskInfoDetailById", params, new DialogCallback<BaseResponse<SaveHandleBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<SaveHandleBean>> response) {
                SaveHandleBean bean = response.body().getData();
                getContext().setRefreshData(bean);
            }

            @Override
            public void onError(Response<BaseResponse<SaveHandleBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }


    /**
     * Takes a File object, unlike AddFunctionaryPresenter.uploadFile, which passes a path string.
     */
    public void uploadFile(Activity activity, File file){
        ApiInterface.postUploadFile("https://203.0.113.10:8901/mclz/api/file/upload",activity, file, new DialogCallback<BaseResponse<UploadBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<UploadBean>> response) {
                UploadBean bean = response.body().getData();
                // Only the URL of the UploadBean is passed on to setUploadSuccess.
                getContext().setUploadSuccess(bean.getUrl());
            }

            @Override
            public void onError(Response<BaseResponse<UploadBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * The url parameter is sent as confirmUrl together with the task id.
     */
    public void submitConfirm(Activity activity, String taskId, String url){
        HashMap<String, Object> params = new HashMap<>();
        params.put("confirmUrl",url);
        params.put("taskId",taskId);

        ApiInterface.postRequest(activity,"https://203.0.113.10:8901/mclz/api/shapp/taskinfo/saveResultedConfirm", params, new DialogCallback<BaseResponse<SaveHandleBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<SaveHandleBean>> response) {
                // The response is typed as holding a SaveHandleBean, but its data is not read; the
                // view is only told that the submit succeeded.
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

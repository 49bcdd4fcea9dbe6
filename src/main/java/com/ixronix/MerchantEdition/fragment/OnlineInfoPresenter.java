/*
 * Sends three POST calls on behalf of OnlineInfoFragment: fetch a task's detail by id, upload an
 * image file, and save a confirmation that pairs an image URL with a task id. Each call goes
 * through ApiInterface with a DialogCallback built on the activity, which is also the request tag.
 * On success the result goes back to the fragment through getContext(). On error, DialogCallback's
 * own handling runs first and then the exception message is shown through Utils.showError.
 */
package com.ixronix.MerchantEdition.fragment;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.io.File;
import java.util.HashMap;

/**
 * OnlineInfoPresenter
 */
public  class OnlineInfoPresenter extends BasePresenter<OnlineInfoFragment> {


    /**
     * 任务详情
     * @param activity  活动
     * @param oId 任务ID
     */
    public void getTaskDetail(Activity activity, String oId) {
        // ApiInterface.mapToJson turns this map into the JSON body, so "id" is the field name the
        // endpoint receives.
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",oId);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/getTaskInfoDetailById",map, new DialogCallback<BaseResponse<SaveHandleBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<SaveHandleBean>> response) {
                // getData() unwraps the payload from the BaseResponse envelope and passes it
                // straight to setRefreshData.
                SaveHandleBean data = response.body().getData();
                OnlineInfoPresenter.this.getContext().setRefreshData(data);
            }

            @Override
            public void onError(Response<BaseResponse<SaveHandleBean>> response) {
                // The parent handler runs before the message is shown, so the dialog callback's
                // base error behaviour is kept.
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 上传图片
     * @param activity  活动
     * @param file 文件
     */
    public void uploadFile(Activity activity, File file) {
        // Uses the File overload of postUploadFile, which sends the file as multipart part "file";
        // only the returned URL reaches the fragment.
        ApiInterface.postUploadFile("https://203.0.113.10:8901/mclz/api/file/upload",activity,file, new DialogCallback<BaseResponse<UploadBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<UploadBean>> response) {
                UploadBean data = response.body().getData();
                OnlineInfoPresenter.this.getContext().setUploadSuccess(data.getUrl());
            }

            @Override
            public void onError(Response<BaseResponse<UploadBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 提交
     * @param activity  活动
     *  @param id  id
     *  @param picture  路径
     */
    public void submitConfirm(Activity activity, String id, String picture) {
        HashMap<String,Object> map = new HashMap<>();
        // The picture string is sent as confirmUrl and the id as taskId in the JSON body.
        map.put("confirmUrl",picture);
        map.put("taskId",id);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/saveResultedConfirm",map, new DialogCallback<BaseResponse<SaveHandleBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<SaveHandleBean>> response) {
                // The response body is not read; a successful response alone triggers
                // setSubmitSuccess.
                OnlineInfoPresenter.this.getContext().setSubmitSuccess();
            }

            @Override
            public void onError(Response<BaseResponse<SaveHandleBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

}

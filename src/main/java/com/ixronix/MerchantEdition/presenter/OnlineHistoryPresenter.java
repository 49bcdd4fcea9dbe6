/*
 * Lets OnlineHistoryFragment load a task, upload a picture and submit a handling record.
 * getTaskDetail delivers a SaveHandleBean to setRefreshData. uploadFile posts a local path and
 * passes the returned URL to setUploadPic. submitRepair sends a URL as "handlePic" together with
 * the task id and a description. The fragment has to keep the URL from setUploadPic itself before
 * calling submitRepair, because this presenter keeps no state between calls. Only getTaskDetail
 * uses DialogCallback; the upload and the submit use JsonCallback.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.TimeUtils;
import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.fragment.OnlineHistoryFragment;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OnlineHistoryPresenter extends BasePresenter<OnlineHistoryFragment> {

    public void getTaskDetail(Activity activity, String taskId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", taskId);
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/taskinfo/getRectifyTaskInfoById", params,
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
     * rectify is sent as the task id under "taskId", and url as "handlePic". handleType,
     * taskHandleId and handleState are fixed values the caller cannot change.
     */
    public void submitRepair(Activity activity, String url, String rectify, String desc) {
        Map<String, Object> params = new HashMap<>();
        params.put("handlePic", url);
        params.put("handleType", 206);
        params.put("taskHandleId", 0);
        // The handling time is the device's current date formatted with the pattern yyyy-MM-dd, so
        // only the day is sent, with no time of day.
        params.put("handleTime", TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
        params.put("handleState", 0);
        params.put("taskId", rectify);
        params.put("resultDesc", desc);
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/taskinfo/saveTaskHandle", params,
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        // No data is read from the response; setSubmitResult is only a success
                        // signal.
                        getContext().setSubmitResult();
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }

    public void uploadFile(Activity activity, String path) {
        ApiInterface.postUploadFile("http://203.0.113.1:8901/mclz/api/file/upload", activity, path,
                new JsonCallback<BaseResponse<UploadBean>>() { // 不显示弹窗
                    @Override
                    public void onSuccess(Response<BaseResponse<UploadBean>> response) {
                        UploadBean data = response.body().getData();
                        String url = data.getUrl();
                        // The URL goes straight to the fragment and no further request is made
                        // here, unlike PersonalPresenter, which chains its upload into a second
                        // call.
                        getContext().setUploadPic(url);
                    }

                    @Override
                    public void onError(Response<BaseResponse<UploadBean>> response) {
                        super.onError(response);
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }
}

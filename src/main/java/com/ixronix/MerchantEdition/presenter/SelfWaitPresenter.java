/*
 * Backs SelfWaitActivity with four independent requests. It loads a self-check task, saves the
 * task's relate list, finishes the task with that list, and uploads a file. Saving and finishing
 * send the same request body but post to different endpoints, and both report success through the
 * same setSubmitResult. The activity cannot tell from that call alone which one succeeded. Save,
 * finish and upload call setError on failure; the task load only shows the message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.SelfWaitActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.SelfWaitBean;
import com.ixronix.MerchantEdition.entry.SubmitBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class SelfWaitPresenter extends BasePresenter<SelfWaitActivity> {

    /**
     * Sends the id under the key "id". The SelfWaitBean from the response goes to setRefreshData.
     */
    public void getTaskDetail(Activity context, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/zjzctaskinfo/getZjzcTaskInfo", params, new DialogCallback<BaseResponse<SelfWaitBean>>(context) {
            @Override
            public void onSuccess(Response<BaseResponse<SelfWaitBean>> response) {
                SelfWaitBean data = response.body().getData();
                getContext().setRefreshData(data);
            }

            @Override
            public void onError(Response<BaseResponse<SelfWaitBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * Sends the SubmitBean list under the key "taskRelateList". No data is read from a successful
     * response; only setSubmitResult is called.
     */
    public void submitRepair(Activity context, List<SubmitBean> data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskRelateList", data);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/zjzctaskinfo/updateTaskRelateList", params, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                getContext().setSubmitResult();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                getContext().setError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * Builds the same body as submitRepair but posts it to the finish endpoint. Success and
     * failure reach the activity through the same two methods, setSubmitResult and setError.
     */
    public void finishRepair(Activity context, List<SubmitBean> data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskRelateList", data);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/zjzctaskinfo/finishZjzcTaskInfo", params, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                getContext().setSubmitResult();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                getContext().setError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * Uploads the file at path. The callback captures parentPosition and position and returns them
     * with the UploadBean, so each upload result can be placed in the item it was started for.
     */
    public void uploadFile(Activity context, String path, int parentPosition, int position) {
        ApiInterface.postUploadFile("https://203.0.113.10:8901/mclz/api/file/upload", context, path, new JsonCallback<BaseResponse<UploadBean>>(true) {
            @Override
            public void onSuccess(Response<BaseResponse<UploadBean>> response) {
                UploadBean data = response.body().getData();
                getContext().setUploadResult(data, parentPosition, position);
            }

            @Override
            public void onError(Response<BaseResponse<UploadBean>> response) {
                super.onError(response);
                getContext().setError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }

}

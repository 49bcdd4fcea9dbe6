/*
 * Backs the recheck history screen with three independent asynchronous POST requests: it loads a
 * rectify task by id, saves a handling record with its child details, and uploads a file. Each
 * request's callback reports to the attached RecheckHistoryFragment through getContext(). The
 * methods share no state and can be called in any order. The fragment learns of each outcome only
 * through its callbacks, since every method returns before its response arrives. A failed submit
 * or upload calls setError on the fragment as well as showing the exception message; a failed task
 * load only shows the message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.TimeUtils;
import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.DetailBean;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.fragment.RecheckHistoryFragment;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RecheckHistoryPresenter extends BasePresenter<RecheckHistoryFragment> {

    /**
     * Sends the task id under the key "id". On success the response's data object goes to
     * setRefreshData unchanged. On failure the exception message is shown, but setError is not
     * called, so the fragment's state is left as it was.
     */
    public void getTaskDetail(Activity context, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/getRectifyTaskInfoById", params, new DialogCallback<BaseResponse<SaveHandleBean>>(context) {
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
     * Posts one handling record for task id, with the given DetailBean list attached as childList.
     * handleType, taskHandleId and handleState are fixed values that no caller can change.
     * handleTime is the device's current date, formatted as a four-digit year, two-digit month and
     * two-digit day joined by hyphens. No data is read from a successful response; setSubmitResult
     * is only a signal.
     */
    public void submitRepair(Activity context, String id, List<DetailBean> data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("handleType", 206);
        params.put("taskHandleId", 0);
        params.put("handleTime", TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
        params.put("handleState", 0);
        params.put("taskId", id);
        params.put("childList", data);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/saveTaskHandle", params, new JsonCallback<BaseResponse>() {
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
     * Uploads the local file at path. The callback captures parentPosition and position and passes
     * them back unchanged with the UploadBean. Because each call gets its own callback, several
     * uploads in flight each report to the slot they were started for.
     */
    public void uploadFile(Activity context, String path, int parentPosition, int position) {
        ApiInterface.postUploadFile("https://203.0.113.10:8901/mclz/api/file/upload", context, path, new JsonCallback<BaseResponse<UploadBean>>( true) {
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

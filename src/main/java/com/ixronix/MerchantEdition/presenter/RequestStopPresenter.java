/*
 * Submits a stop or reopen application for an organisation on behalf of RequestStopActivity. It
 * reports only success, through setStopResult. A failure shows the exception message and nothing
 * else.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.RequestStopActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class RequestStopPresenter extends BasePresenter<RequestStopActivity> {

    /**
     * status is sent as closedownState, and the two time strings as the start and end of the stop.
     * The times go out in whatever format the caller built, so any format checking has to happen
     * before this call. No data is read from a successful response.
     */
    public void getStopTime(Activity context, String orgId, String startTime, String endTime, int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("closedownState", status);
        params.put("stopStarTime", startTime);
        params.put("stopEndTime", endTime);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/stopOpenApply", params,
                new DialogCallback<BaseResponse>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        getContext().setStopResult();
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        Utils.showError(response.getException().getMessage());
                    }
                }
        );
    }

}

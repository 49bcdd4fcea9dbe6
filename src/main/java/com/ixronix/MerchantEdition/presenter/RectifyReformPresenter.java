/*
 * Serves RectifyReformActivity with two independent POST requests. addVideoTask saves a new event
 * made from the caller's text, video and time values. getTabInfo loads the dictionary data and
 * passes only its event title list to the activity. The two share no state, so the title list can
 * be loaded before or after a save.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.RectifyReformActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.AllDistBean;
import com.ixronix.MerchantEdition.entry.DistInfoBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class RectifyReformPresenter extends BasePresenter<RectifyReformActivity> {

    /**
     * All six arguments are sent as given. eventId is fixed at 0 in the request. No data is read
     * from a successful response; only setReformSuccess is called. On failure only the exception
     * message is shown.
     */
    public void addVideoTask(Activity context, String desc, String video, String time, String title, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("eventDesc", desc);
        params.put("eventId", 0);
        params.put("eventVideo", video);
        params.put("eventTime", time);
        params.put("eventTitle", title);
        params.put("videoId", id);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/tevent/saveTEvent",params, new DialogCallback<BaseResponse>(context) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                getContext().setReformSuccess();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * Sends a null parameter map. From the AllDistBean only getEventtitle() is used, and that list
     * goes to setDist. On failure only the superclass handler runs: nothing is shown here and
     * nothing is reported back to the activity.
     */
    public void getTabInfo(Activity context) {
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/sysdict/getAllDict", null, new JsonCallback<BaseResponse<AllDistBean>>() {

            @Override
            public void onSuccess(Response<BaseResponse<AllDistBean>> response) {
                AllDistBean data = response.body().getData();
                List<DistInfoBean> eventtitle = data.getEventtitle();
                getContext().setDist(eventtitle);
            }

            @Override
            public void onError(Response<BaseResponse<AllDistBean>> response) {
                super.onError(response);
            }
        });
    }

}

/*
 * Submits RequestStopActivity's stop application with an org id, a closedownState, and a start and
 * end time. It calls onStopSuccess when the request succeeds, or toasts the exception message when
 * it fails.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.RequestStopActivity;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;

import java.util.HashMap;

public class RequestStopPresenter extends BasePresenter<RequestStopActivity> {
    /**
     * The two times are sent exactly as the caller gives them, so their format, and whether the
     * start comes before the end, are not checked here. The key stopStarTime is spelled the same
     * as the parameter.
     */
    public void submitStopApply(Activity activity, String orgId, String stopStarTime,
                                String stopEndTime, int closedownState) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("closedownState", closedownState);
        params.put("stopStarTime", stopStarTime);
        params.put("stopEndTime", stopEndTime);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/stopOpenApply", params, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onStopSuccess();
            }

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }
}

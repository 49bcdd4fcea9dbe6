/*
 * Requests a live-check record for the check-live activity: saveLive posts a request and, on
 * success, gives the returned record to the view's onCheckLiveLoaded. Failures show the exception
 * message through ToastUtils2 rather than AppUtils.
 */
package app.presenter2;

import android.app.Activity;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.http.HttpHelper;
import app.helper.ToastUtils2;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.CheckLiveActivity;
import com.ixronix.MerchantEdition.entry.CheckLiveBean;

import java.util.HashMap;

public class CheckLivePresenter extends BasePresenter<CheckLiveActivity> {
    public void saveLive(Activity activity) {
        // The map is created but nothing is put into it, so the request carries no fields set by
        // this code.
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/app/live/saveLive", params, new ActivityCallback<ApiResponse<CheckLiveBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<CheckLiveBean>> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<CheckLiveBean>> response) {
                CheckLiveBean bean = response.body().getData();
                CheckLivePresenter.this.getView().onCheckLiveLoaded(bean);
            }
        });
    }
}

/*
 * Sends a code to the TV authorized-login endpoint in one JSON POST and tells
 * BigScreenLoginActivity when the request succeeds.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.BigScreenLoginActivity;

import java.util.HashMap;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;

public class BigScreenLoginPresenter extends BasePresenter<BigScreenLoginActivity> {

    public void loginTv(Activity activity, String code){
        HashMap<String,Object> params = new HashMap<>();
        params.put("code",code);

        // The presenter reads no data from a successful reply; onLoginSuccess is the only signal.
        // A failure shows only a toast of the exception message and makes no view call, so the
        // view is not told that login failed.
        ActivityCallback<ApiResponse> callback = new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onLoginSuccess();
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/tvAuthorizedLogin",params,callback);
    }
}

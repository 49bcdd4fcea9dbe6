/*
 * Handles sign-up. sendRegisterSmsCode asks the server to text a code to the phone, and register
 * posts the phone, code and password. Each request notifies the view on success, and on failure
 * shows the exception message through ToastUtils2.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.RegisterActivity;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

import java.util.HashMap;

public class  RegisterPresenter extends BasePresenter<RegisterActivity> {

    public void sendRegisterSmsCode(Activity activity, String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Posts to the same endpoint as LoginPresenter.sendLoginSmsCode, but uses a SimpleCallback
        // without the Activity.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/getLoginSmsCode", map, new SimpleCallback<ApiResponse>() {
            @Override
            public void onSuccess(Response<ApiResponse> resp) {
                getView().onSendCodeSuccess();
            }

            @Override
            public void onError(Response<ApiResponse> resp) {
                super.onError(resp);
                ToastUtils2.showToast(resp.getException().getMessage());
            }
        });
    }

    public void register(Activity activity, String phone, String smsCode, String pwd) {
        HashMap<String, Object> map = new HashMap<>();
        // The keys here are mobile and msgCode, unlike the phone and smsCode keys used by SMS
        // login, so the two requests are not interchangeable.
        map.put("mobile", phone);
        map.put("msgCode", smsCode);
        map.put("password", pwd);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/register", map, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse> resp) {
                // The response data is not read. Success only calls onRegisterSuccess.
                getView().onRegisterSuccess();
            }

            @Override
            public void onError(Response<ApiResponse> resp) {
                super.onError(resp);
                ToastUtils2.showToast(resp.getException().getMessage());
            }
        });
    }


}

/*
 * Drives the login screen. It supports account and password login, SMS code login, sending a login
 * code, and checking for an app update. The two login methods both end in the view's
 * onLoginSuccess with the parsed UserInfo and the credentials the caller typed in. Error handling
 * differs between requests: the login and code requests toast the exception message, while the
 * update check fails silently.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.LoginActivity;
import com.ixronix.MerchantEdition.entry.UserInfo;
import com.ixronix.MerchantEdition.entry.VersionBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginActivity> {

    public void loginByAccount(Activity activity, String account, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userAccount", account);
        map.put("password", password);
        // sysType 3 and userType 231 are fixed for every account login. The same userType is also
        // sent by loginBySmsCode.
        map.put("sysType", 3);
        map.put("userType", 231);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/loginByAccount", map, new ActivityCallback<ApiResponse<UserInfo>>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse<UserInfo>> resp) {
                UserInfo entity = resp.body().getData();
                // The account and password come from this method's parameters, captured by the
                // callback, not from the response.
                getView().onLoginSuccess(entity,account,password);
            }
            @Override
            public void onError(Response<ApiResponse<UserInfo>> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }
        });
    }

    public void loginBySmsCode(Activity activity, String account, String smsCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", account);
        map.put("smsCode", smsCode);
        map.put("userType", 231);
        // Uses a SimpleCallback, whereas account login passes the Activity to an ActivityCallback.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/loginBySmsCode", map, new SimpleCallback<ApiResponse<UserInfo>>() {
            @Override
            public void onSuccess(Response<ApiResponse<UserInfo>> resp) {
                UserInfo entity = resp.body().getData();
                // An empty string stands in for the password, because SMS login has none to pass
                // on.
                getView().onLoginSuccess(entity, account, "");

            }
            @Override
            public void onError(Response<ApiResponse<UserInfo>> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }


        });
    }

    public void sendLoginSmsCode(Activity activity, String phone) {
        HashMap<String, Object> pm = new HashMap<>();
        pm.put("phone", phone);
        // RegisterPresenter.sendRegisterSmsCode posts to this same endpoint.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/getLoginSmsCode", pm, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> resp) {
                // The countdown is restarted only after the server accepts the request. On failure
                // the error is shown instead.
                getView().resetCountDown();
            }
        });
    }

    public void checkAppUpdate(Activity activity) {
        HashMap<String, Object> pm = new HashMap<>();
        // system and projectType are both fixed at 1, so every call asks for the same update
        // track.
        pm.put("system", 1);
        pm.put("projectType", 1);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/sys/manager/tandroidupdate/getLastUpdate", pm, new SimpleCallback<ApiResponse<VersionBean>>() {
            @Override
            public void onError(Response<ApiResponse<VersionBean>> resp) {
                // No toast and no view call, so a failed update check leaves the login screen
                // unchanged.
                super.onError(resp);
            }

            @Override
            public void onSuccess(Response<ApiResponse<VersionBean>> resp) {
                // The parsed VersionBean is handed over whole. Comparing versions is left to the
                // view.
                VersionBean bean = resp.body().getData();
                getView().checkVersionUpdate(bean);
            }


        });
    }
}

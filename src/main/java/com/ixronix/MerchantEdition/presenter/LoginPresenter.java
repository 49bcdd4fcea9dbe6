/*
 * Handles LoginActivity's sign-in: account-and-password login, the SMS code request, SMS code
 * login, and the version check. Both login routes end in the same setLoginSuccess call with a
 * UserInfo, so the activity handles the two sign-in paths alike. The SMS route needs two calls in
 * order: getVerify requests a code for the phone, then getLoginVerify posts that phone with the
 * code. Every request goes through ApiInterface.postRequest, and failures other than the version
 * check show the exception message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.LoginActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.UserInfo;
import com.ixronix.MerchantEdition.entry.VersionBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginActivity> {
    /**
     * 登录
     */
    public void login(Activity activity, String userName, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userAccount", userName);
        params.put("password", password);
        // sysType 3 and userType 231 are fixed values; getLoginVerify sends the same userType 231,
        // so both login routes name the same user type.
        params.put("sysType", 3);
        params.put("userType", 231);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/loginByAccount", params, new DialogCallback<BaseResponse<UserInfo>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                UserInfo result = response.body().getData();
                getContext().setLoginSuccess(result);
            }

            @Override
            public void onError(Response<BaseResponse<UserInfo>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 版本更新
     *
     * @param activity
     */
    public void getVersionInfo(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        // This is the same request as HomePresenter.getVersionInfo: one Integer value 1 for both
        // system and projectType, with the result going to setVersion.
        Integer defaultType = 1;
        params.put("system", defaultType);
        params.put("projectType", defaultType);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/sys/manager/tandroidupdate/getLastUpdate", params, new JsonCallback<BaseResponse<VersionBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<VersionBean>> response) {
                VersionBean result = response.body().getData();
                getContext().setVersion(result);
            }

            @Override
            public void onError(Response<BaseResponse<VersionBean>> response) {
                // A failed version check reaches only the base onError, so no message is shown.
                super.onError(response);
            }
        });
    }

    /**
     * 登录验证码
     *
     * @param activity
     * @param phone
     */

    public void getVerify(Activity activity, String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // Success carries no data, so sendSuccess takes no argument and only signals that the
        // request went through.
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/getLoginSmsCode", params, new DialogCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                getContext().sendSuccess();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 登录
     *
     * @param activity
     * @param phone
     * @param code
     */
    public void getLoginVerify(Activity activity, String phone, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The code entered is sent as smsCode; sysType is not sent on this route, unlike the
        // password login.
        params.put("smsCode", code);
        params.put("userType", 231);
        // Uses JsonCallback, while the password login uses a DialogCallback built with the
        // activity.
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/loginBySmsCode", params, new JsonCallback<BaseResponse<UserInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                UserInfo result = response.body().getData();
                getContext().setLoginSuccess(result);
            }

            @Override
            public void onError(Response<BaseResponse<UserInfo>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }
}

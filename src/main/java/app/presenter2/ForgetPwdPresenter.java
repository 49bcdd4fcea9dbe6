/*
 * Drives a forgotten-password flow in two server calls. sendLoginSmsCode asks for an SMS code for
 * a phone number, and resetPassword submits a code together with the new password. Both methods
 * post a JSON map through HttpHelper with a callback bound to the given activity. A failure shows
 * an error toast through AppUtils, and a success notifies the view returned by getV().
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.ForgetPwdActivity;

import java.util.HashMap;
import java.util.Map;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdActivity> {
    
    //重设密码
    public void resetPassword(Activity activity, String smsCode, String newPwd, String phone) {
        Map<String, Object> args = new HashMap<>();
        // The user's code travels as msgCode alongside the phone number, pairing it with the code
        // requested through sendLoginSmsCode.
        args.put("msgCode", smsCode);
        args.put("newPassword", newPwd);
        args.put("phone", phone);
        // userType is a fixed value sent with every reset; callers cannot change it.
        args.put("userType", 231);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/resetPassword", args, new ActivityCallback<ApiResponse>(activity) {

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getV().onResetSuccess();
            }
        });
    }

    //发送验证码
    public void sendLoginSmsCode(Activity activity, String phone) {
        // Only the phone number is sent here, with no user type, unlike resetPassword.
        Map<String, Object> args = new HashMap<>();
        args.put("phone", phone);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/getLoginSmsCode", args, new ActivityCallback<ApiResponse>(activity) {

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getV().onCodeSent();
            }
        });
    }
}

/*
 * Sends the old and new password in one request and calls onPwdUpdateSuccess on UpdatePwdActivity
 * when the call succeeds. On failure it toasts the exception message.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.UpdatePwdActivity;

import java.util.HashMap;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;

public class PasswordPresenter extends BasePresenter<UpdatePwdActivity> {

    /**
     * 修改密码
     *
     * @param newPwd   新密码
     * @param lastPwd  旧密码
     */
    public void changePassword(Activity activity, String newPwd, String lastPwd) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // newPwd goes under newPassword and lastPwd under oldPassword. Both parameters are
        // Strings, so swapping the arguments at a call site would swap them in the request without
        // a compile error.
        paramsMap.put("newPassword", newPwd);
        paramsMap.put("oldPassword", lastPwd);
        // The raw ApiResponse type is used because success carries no data the view needs.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/password", paramsMap, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                // On failure the view is not called; only the toast reports it.
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onPwdUpdateSuccess();
            }
        });
    }
}

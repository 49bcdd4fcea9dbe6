/*
 * Drives the change-phone-number flow. sendSmsCode asks the server to send a verification code,
 * and changeMobile then submits the old number, the new number and that code. The view gets
 * onCodeSent after the first call and onChangeSuccess after the second. An error in either call
 * only toasts the message.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.ChangeMobileActivity;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class ChangeMobilePresenter extends BasePresenter<ChangeMobileActivity> {
    /**
     * The code received after sendSmsCode is sent under the key msgCode. newPhone is also kept in
     * the callback, so on success the view gets back the number the server accepted.
     */
    public void changeMobile(Activity activity, String oldPhone, String newPhone, String smsCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("msgCode", smsCode);
        params.put("newPhone", newPhone);
        params.put("oldPhone", oldPhone);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/updateUserPhone", params, new ChangeCallback(activity, newPhone));
    }

    public void sendSmsCode(Activity activity, String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/getLoginSmsCode", params, new SmsCallback(activity));
    }

    /**
     * Holds the requested new number so that onSuccess can pass it to onChangeSuccess together
     * with a fixed success message.
     */
    class ChangeCallback extends ActivityCallback<ApiResponse> {
        String phone;

        ChangeCallback(Activity activity, String phone) {
            super(activity);
            this.phone = phone;
        }

        @Override
        public void onError(Response<ApiResponse> response) {
            super.onError(response);
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse> response) {
            ChangeMobilePresenter.this.getView().onChangeSuccess("修改手机号成功", this.phone);
        }
    }

    class SmsCallback extends ActivityCallback<ApiResponse> {
        SmsCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void onError(Response<ApiResponse> response) {
            super.onError(response);
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse> response) {
            ChangeMobilePresenter.this.getView().onCodeSent();
        }
    }
}

/*
 * Requests an SMS code for a phone number and resets the account password with that code,
 * reporting each success to ForgetPwdActivity through getContext(). Both requests only show the
 * exception message on failure; the view gets no error call.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.ForgetPwdActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdActivity> {

    /**
     * trim is sent as the new password and msgCode as the SMS code, both as given; userType is
     * always 231.
     */
    public void forgetPwd(Activity mActivity, String msgCode, String trim, String mPhone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("msgCode", msgCode);
        params.put("newPassword", trim);
        params.put("phone", mPhone);
        params.put("userType", 231);
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/resetPassword", params, new DialogCallback<BaseResponse>(mActivity) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // A successful reset calls setRegisterSuccess on the view.
                getContext().setRegisterSuccess();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }
    public void getVerify(Activity mActivity, String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The code is requested from the login SMS endpoint; this class calls no endpoint made
        // only for resets.
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/getLoginSmsCode", params, new DialogCallback<BaseResponse>(mActivity) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // sendSuccess tells the view the code request was accepted.
                getContext().sendSuccess();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }
}

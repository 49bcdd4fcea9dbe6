/*
 * Changes the user's password for UpdatePwdActivity. getChangePwd sends the new and old passwords
 * and calls setChangeSuccess when the request succeeds. On failure it shows the exception message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.UpdatePwdActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdActivity> {

    /**
     * Both passwords are sent exactly as passed, with no checks here. Any rule such as the new
     * password differing from the old one has to be enforced by the caller or the server.
     */
    public void getChangePwd(Activity context, String newPassword, String oldPassword) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("newPassword", newPassword);
        params.put("oldPassword", oldPassword);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/password",
                params, new DialogCallback<BaseResponse>(context) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                getContext().setChangeSuccess();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

}

/*
 * Drives a two-request phone-number change for the ChangeMobileActivity view. getVerify sends one
 * number and reports success, and getChangeMobile then posts the old number, the new number and
 * the code together.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.ChangeMobileActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class ChangeMobilePresenter extends BasePresenter<ChangeMobileActivity> {

    /**
     * Only the phone number is posted; on success the view's sendSuccess is called with no data.
     */
    public void getVerify(Activity activity, String phone){
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        ApiInterface.postRequest(activity,"https://203.0.113.10:8901/mclz/api/shapp/getLoginSmsCode", params, new DialogCallback<BaseResponse>(activity) {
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
     * The parameters are renamed on the way out: code becomes msgCode, mobile becomes newPhone and
     * old becomes oldPhone.
     */
    public void getChangeMobile(Activity activity, String old, String mobile, String code){
        HashMap<String, Object> params = new HashMap<>();
        params.put("msgCode", code);
        params.put("newPhone", mobile);
        params.put("oldPhone", old);

        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/updateUserPhone", params, new DialogCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // The new number comes from the method parameter captured by the callback, not
                // from the response, and goes to the view with a fixed message.
                getContext().setUpdateSuccess("修改手机号成功",mobile);
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

}

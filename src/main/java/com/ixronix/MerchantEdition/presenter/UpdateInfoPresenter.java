/*
 * Updates the user's phone number or nickname for UpdateInfoActivity. On success each method calls
 * setUpdateSuccess with a fixed message and the value the caller sent, not a value read from the
 * response. A failure only shows the exception message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.UpdateInfoActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class UpdateInfoPresenter  extends BasePresenter<UpdateInfoActivity> {

    /**
     * Sends the phone number under the key "phone". On success the activity receives the
     * phone-changed message and the same phone string.
     */
    public void getChangeMobile(Activity context, String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/updateUserPhone",params,
                new DialogCallback<BaseResponse>(context) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                getContext().setUpdateSuccess("修改手机号成功", phone);
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * The new nickname is sent under the generic key "value". On success it goes back to the
     * activity with the nickname-changed message.
     */
    public void getChangeName(Activity context, String value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("value", value);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/updateUserName",params, new DialogCallback<BaseResponse>(context) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                getContext().setUpdateSuccess("昵称修改成功", value);
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

}

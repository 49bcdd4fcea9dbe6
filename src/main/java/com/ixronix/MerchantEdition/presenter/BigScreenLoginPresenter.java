/*
 * Sends a code to the server and calls sendSuccess on the BigScreenLoginActivity view when the
 * request succeeds; failures run the superclass handler and then show the exception message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.BigScreenLoginActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class BigScreenLoginPresenter extends BasePresenter<BigScreenLoginActivity> {

    public void getScannerLogin(Activity activity, String code){
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        ApiInterface.postRequest(activity,"https://203.0.113.10:8901/mclz/api/shapp/tvAuthorizedLogin", params, new DialogCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // The response body is ignored; only the fact that the request succeeded reaches
                // the view.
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

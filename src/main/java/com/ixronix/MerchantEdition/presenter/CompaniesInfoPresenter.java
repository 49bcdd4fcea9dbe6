/*
 * Fetches the details of one organisation by id and hands the result to the CompaniesInfoActivity
 * view; failures run the superclass handler and then show the exception message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.CompaniesInfoActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.CompaniesDetailBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class CompaniesInfoPresenter extends BasePresenter<CompaniesInfoActivity> {

    public void getCompaniesInfo(Activity activity, String id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        ApiInterface.postRequest(activity,"https://203.0.113.10:8901/mclz/api/shapp/baseorg/orgDetail", params, new JsonCallback<BaseResponse<CompaniesDetailBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CompaniesDetailBean>> response) {
                CompaniesDetailBean bean = response.body().getData();
                // The CompaniesDetailBean from the response data is passed whole to
                // setCompaniesInfo.
                getContext().setCompaniesInfo(bean);
            }

            @Override
            public void onError(Response<BaseResponse<CompaniesDetailBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

}

/*
 * Lists the users attached to a merchant and removes one of them, reporting to FunctionaryActivity
 * through getContext(). The list request calls setError on failure, while the delete request only
 * shows the message. HealthyListPresenter sends the same list request.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.FunctionaryActivity;
import com.ixronix.MerchantEdition.base.BaseListResponse;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.ShopUserListBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class FunctionaryPresenter extends BasePresenter<FunctionaryActivity> {

    public void getShopOrgList(Activity mActivity, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        // The list call uses JsonCallback; the delete below uses DialogCallback built with the
        // activity.
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/shop/user/listShopUser", params, new JsonCallback<BaseListResponse<ShopUserListBean>>() {
            @Override
            public void onSuccess(Response<BaseListResponse<ShopUserListBean>> response) {
                List<ShopUserListBean> data = response.body().getData();
                // The list is handed over as received, and an empty list still goes to setData.
                getContext().setData(data);
            }

            @Override
            public void onError(Response<BaseListResponse<ShopUserListBean>> response) {
                super.onError(response);
                getContext().setError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * The numeric id is sent as userId, alongside the merchant's orgId as a string.
     */
    public void deleteFunctionary(Activity mActivity, int id,String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", id);
        params.put("orgId", orgId);//企业ID
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/shop/user/deleteShopUserOrg", params, new DialogCallback<BaseResponse>(mActivity) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // The view is only told the delete worked; the presenter does not reload the list
                // itself.
                getContext().setDeleteSuccess();
            }
            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }
}

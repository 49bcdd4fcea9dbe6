/*
 * Loads a list of OrgListBean organisations and deletes one by id, reporting both to
 * MyJoinActivity. getMyShopList receives a BaseListResponse whose data is already a plain List and
 * passes it to setList; on failure it calls setError and then shows the message. getJoinCancel
 * wraps a single id in a list before posting and signals only setCancelResult on success.
 * Reloading the list after a cancel is left to the activity.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.MyJoinActivity;
import com.ixronix.MerchantEdition.base.BaseListResponse;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyJoinPresenter extends BasePresenter<MyJoinActivity> {

    public void getMyShopList(Activity activity) {
        // The parameter map stays empty, so the list depends only on the endpoint and on whatever
        // ApiInterface.postRequest adds itself.
        Map<String, Object> params = new HashMap<>();
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/baseorg/applyEnterOrgList", params,
                new JsonCallback<BaseListResponse<OrgListBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<OrgListBean>> response) {
                        List<OrgListBean> data = response.body().getData();
                        getContext().setList(data);
                    }

                    @Override
                    public void onError(Response<BaseListResponse<OrgListBean>> response) {
                        super.onError(response);
                        getContext().setError();
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }

    public void getJoinCancel(Activity activity, String id) {
        Map<String, Object> params = new HashMap<>();
        // The endpoint takes a list of ids under "id", so even one cancellation is sent as a
        // one-element list; for example, id "42" becomes a list holding just "42".
        List<String> list = new ArrayList<>();
        list.add(id);
        params.put("id", list);
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/baseorg/deleteBaseOrgs", params,
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        // Success carries no data, and the activity is only told that the cancel
                        // went through.
                        getContext().setCancelResult();
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        // Unlike getMyShopList, no setError is called here, so a failed cancel
                        // leaves the activity without a callback.
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }
}

/*
 * Loads a list of OrgListBean organisations and passes it to MyShopActivity through setData.
 * getTaskDetail, despite its name, sends an empty parameter map and expects a BaseListResponse,
 * whose data is already a List<OrgListBean>. Failures only show the exception message. The
 * activity gets no callback on failure, so any loading state it shows is not reset from here.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.MyShopActivity;
import com.ixronix.MerchantEdition.base.BaseListResponse;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyShopPresenter extends BasePresenter<MyShopActivity> {

    public void getTaskDetail(Activity activity) {
        Map<String, Object> params = new HashMap<>();
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/baseorg/listUserOrg", params,
                new JsonCallback<BaseListResponse<OrgListBean>>() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<OrgListBean>> response) {
                        List<OrgListBean> data = response.body().getData();
                        getContext().setData(data);
                    }

                    @Override
                    public void onError(Response<BaseListResponse<OrgListBean>> response) {
                        super.onError(response);
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }
}

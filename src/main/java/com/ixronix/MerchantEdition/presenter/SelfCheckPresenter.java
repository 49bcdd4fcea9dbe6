/*
 * Loads one self-check task by id for SelfCheckActivity and passes the returned SelfWaitBean to
 * setRefreshData. If the request fails, the exception message is shown.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.SelfCheckActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.entry.SelfWaitBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class SelfCheckPresenter  extends BasePresenter<SelfCheckActivity> {

    /**
     * Only the id is sent, under the key "id". SelfWaitPresenter.getTaskDetail posts to the same
     * endpoint and reads the response the same way.
     */
    public void getTaskDetail(Activity context, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/zjzctaskinfo/getZjzcTaskInfo", params, new DialogCallback<BaseResponse<SelfWaitBean>>(context) {
            @Override
            public void onSuccess(Response<BaseResponse<SelfWaitBean>> response) {
                SelfWaitBean data = response.body().getData();
                getContext().setRefreshData(data);
            }

            @Override
            public void onError(Response<BaseResponse<SelfWaitBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }


}

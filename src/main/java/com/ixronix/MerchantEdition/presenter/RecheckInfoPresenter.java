/*
 * Loads the handling records of a single task for RecheckInfoFragment. getHandleList posts the
 * task id and hands the returned SaveHandleBean to setHandleList. If the request fails, it calls
 * setError and shows the exception message instead.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.fragment.RecheckInfoFragment;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class RecheckInfoPresenter extends BasePresenter<RecheckInfoFragment> {

    /**
     * The task id is sent under the key "id". The result arrives later in a callback, so the
     * fragment must wait for setHandleList or setError rather than read anything when this method
     * returns.
     */
    public void getHandleList(Activity context, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiInterface.postRequest(context,"https://203.0.113.10:8901/mclz/api/shapp/taskinfo/listTaskHandleByTaskId",params,new JsonCallback<BaseResponse<SaveHandleBean>>() {

            @Override
            public void onSuccess(Response<BaseResponse<SaveHandleBean>> response) {
                SaveHandleBean data = response.body().getData();
                getContext().setHandleList(data);
            }

            @Override
            public void onError(Response<BaseResponse<SaveHandleBean>> response) {
                super.onError(response);
                getContext().setError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }

}

/*
 * Fetches a set of counts for one user and hands them to MineFragment, which is the view type
 * getContext() yields here. getCountBean posts a single "id" parameter through
 * ApiInterface.postRequest. On success the JsonCallback unwraps BaseResponse into a CountBean and
 * passes it to setCountBean; on failure it shows the exception message. Both outcomes arrive later
 * through the callback, so the fragment gets its counts only through setCountBean.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.CountBean;
import com.ixronix.MerchantEdition.fragment.MineFragment;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MinePresenter extends BasePresenter<MineFragment> {

    public void getCountBean(Activity activity, String userId) {
        Map<String, Object> params = new HashMap<>();
        // The user id is sent under the key "id", not "userId"; renaming the key changes what the
        // endpoint receives.
        params.put("id", userId);
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/baseorg/getMyHomeNumberMsg", params,
                new JsonCallback<BaseResponse<CountBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<CountBean>> response) {
                        CountBean data = response.body().getData();
                        getContext().setCountBean(data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<CountBean>> response) {
                        super.onError(response);
                        // Only the message is shown, and the fragment is not told of the failure,
                        // so it keeps whatever counts it last received.
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }
}

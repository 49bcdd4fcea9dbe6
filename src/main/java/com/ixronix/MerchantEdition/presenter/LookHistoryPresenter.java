/*
 * Fetches the current user's browsing history for LookHistoryActivity in one request and hands the
 * list to setHistory. The parameter map is empty, so which user's history comes back is decided
 * outside this code. A failure shows the exception message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.LookHistoryActivity;
import com.ixronix.MerchantEdition.base.BaseListResponse;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.LookHistoryBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class LookHistoryPresenter extends BasePresenter<LookHistoryActivity> {

    /**
     * 浏览历史
     *
     * @param activity
     */
    public void getLookHistory(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/tinformation/listUserInformation", params, new JsonCallback<BaseListResponse<LookHistoryBean>>() {
            @Override
            public void onSuccess(Response<BaseListResponse<LookHistoryBean>> response) {
                // BaseListResponse unwraps straight to a List, which is passed on unchanged with
                // no paging fields involved.
                List<LookHistoryBean> result = response.body().getData();
                getContext().setHistory(result);
            }

            @Override
            public void onError(Response<BaseListResponse<LookHistoryBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }
}

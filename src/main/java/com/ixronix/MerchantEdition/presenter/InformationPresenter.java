/*
 * Fetches the dictionary data behind the information screen's tabs and gives InformationFragment
 * only the information-type list from it. One request with no parameters goes through
 * ApiInterface.postRequest, and a failure reaches only the callback's base onError.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.AllDistBean;
import com.ixronix.MerchantEdition.entry.DistInfoBean;
import com.ixronix.MerchantEdition.fragment.InformationFragment;
import com.ixronix.MerchantEdition.network.ApiInterface;

import java.util.List;

public class InformationPresenter extends BasePresenter<InformationFragment> {

    /**
     * 咨询的tab标签
     *
     * @param activity
     */
    public void getTabInfo(Activity activity) {
        // The parameter argument is null rather than a map, so the request carries no filters.
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/sysdict/getAllDict", null, new JsonCallback<BaseResponse<AllDistBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<AllDistBean>> response) {
                // Only getInformationtype is kept from the dictionary reply; anything else in
                // AllDistBean is dropped before the view sees it.
                List<DistInfoBean> result = response.body().getData().getInformationtype();
                getContext().setTab(result);
            }

            @Override
            public void onError(Response<BaseResponse<AllDistBean>> response) {
                super.onError(response);
            }
        });
    }
}

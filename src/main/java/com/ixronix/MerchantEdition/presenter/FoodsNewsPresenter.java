/*
 * Fetches one page of news items for a merchant, filtered by information type, and passes the page
 * to the NewsFragment view. On failure it calls the view's setError and shows the exception
 * message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.NewsBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.fragment.NewsFragment;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class FoodsNewsPresenter extends BasePresenter<NewsFragment> {
    /**
     * pageNum comes from the caller and pageSize is fixed at 20; informationType is sent as the
     * given string without any check.
     */
    public void getNormalNewsList(Activity mActivity, String orgId, int pageNum, String informationType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);//当前页码
        params.put("pageSize", 20);//每页行数
        params.put("orgId", orgId);//商家id
        params.put("informationType", informationType);//信息类型
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/tinformation/listAppInformation", params, new JsonCallback<BaseResponse<PagerBean<NewsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PagerBean<NewsBean>>> response) {
                PagerBean<NewsBean> data = response.body().getData();
                // The page object goes whole to setNewsList. The presenter keeps no paging state,
                // so the caller tracks which page to ask for next.
                getContext().setNewsList(data);
            }
            @Override
            public void onError(Response<BaseResponse<PagerBean<NewsBean>>> response) {
                super.onError(response);
                getContext().setError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }
}

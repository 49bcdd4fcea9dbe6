/*
 * Loads a shop's feedback list page by page and posts a reply to one feedback item, reporting
 * results to FeedBackListActivity through getContext(). Both requests call the view's setError on
 * failure and then show the exception message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.FeedBackListActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SuggectBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class FeedBackListPresenter extends BasePresenter<FeedBackListActivity> {

    public void getFeedBackList(Activity mActivity, int pageNum, String id) {
        HashMap<String, Object> params = new HashMap<>();
        // pageNum comes from the caller and the page size is fixed at 20, so each call asks for at
        // most 20 items.
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("id", id);//企业ID
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/tsuggest/getSuggestListOfShop", params, new JsonCallback<BaseResponse<PagerBean<SuggectBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PagerBean<SuggectBean>>> response) {
                PagerBean<SuggectBean> data = response.body().getData();
                // The PagerBean is passed whole, so the view gets the items together with the
                // paging fields they come in.
                getContext().setList(data);
            }

            @Override
            public void onError(Response<BaseResponse<PagerBean<SuggectBean>>> response) {
                super.onError(response);
                getContext().setError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    public void submitRemark(Activity mActivity, String remark, String suggId) {
        HashMap<String, Object> params = new HashMap<>();
        // remark is sent as the reply text for the feedback whose ID is suggId.
        params.put("replyContent", remark);
        params.put("suggId", suggId);//反馈ID
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/tsuggest/suggDeal", params, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // The view is told only that the reply succeeded; nothing from the response body
                // is used.
                getContext().setSubmitResult();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                // This is the same setError used for a failed list load, so this call does not
                // tell the view which request failed.
                getContext().setError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }

}

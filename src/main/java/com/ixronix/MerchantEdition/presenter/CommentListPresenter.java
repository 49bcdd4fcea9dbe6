/*
 * Loads one page of comments for an organisation id and passes it to the CommentListActivity view.
 * On failure the view is told through setError before the message is shown.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.CommentListActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.CommentBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class CommentListPresenter extends BasePresenter<CommentListActivity> {

    public void getCommentList(Activity activity, String orgId, int pageNum){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orgId);
        params.put("pageNum", pageNum);
        // The page size is fixed at 20; the caller picks only the organisation and the page
        // number.
        params.put("pageSize", 20);

        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/torgcomment/myOrgComment", params, new JsonCallback<BaseResponse<PagerBean<CommentBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PagerBean<CommentBean>>> response) {
                PagerBean<CommentBean> bean = response.body().getData();
                getContext().setCommentList(bean);
            }

            @Override
            public void onError(Response<BaseResponse<PagerBean<CommentBean>>> response) {
                super.onError(response);
                // The view's setError runs before the message is shown, so the view can react to
                // the failure and not only display the text.
                getContext().setError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }

}

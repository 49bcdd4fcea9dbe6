/*
 * Loads one page of comments for an organisation and feeds it to MyCommentActivity. getUserComment
 * sends the page number, a fixed page size and the organisation id. On success the PagerBean page
 * goes to setList. On failure setError is called before the message is shown, so the activity can
 * leave its loading state. The caller owns the page counter, because the presenter keeps no paging
 * state between calls.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.MyCommentActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.CommentBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MyCommentPresenter extends BasePresenter<MyCommentActivity> {

    public void getUserComment(Activity activity, int pageNum, String orgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Page size is fixed at 20 rather than taken from the caller, so changing it here changes
        // every comment page this screen requests.
        params.put("pageSize", 20);
        params.put("id", orgId);
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/torgcomment/myOrgComment", params,
                new JsonCallback<BaseResponse<PagerBean<CommentBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<PagerBean<CommentBean>>> response) {
                        PagerBean<CommentBean> data = response.body().getData();
                        getContext().setList(data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<PagerBean<CommentBean>>> response) {
                        super.onError(response);
                        // setError runs before the message is shown, so the view learns of the
                        // failure; MinePresenter does not notify its view this way.
                        getContext().setError();
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }
}

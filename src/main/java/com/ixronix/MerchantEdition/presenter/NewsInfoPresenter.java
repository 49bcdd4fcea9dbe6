/*
 * Backs a news detail screen by loading one item, posting a comment on it and reporting it as
 * read, each through its own POST and callback. getInformationInfo hands the NewsInfoBean to
 * setNewsInfo, and getSubmitComment reports success only through setSubmitSuccess. getUpdateRead
 * ignores its result on success. The three calls are independent and may complete in any order, so
 * the read report does not wait for the detail to load. Every failure only shows the exception
 * message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.NewsInfoActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.NewsInfoBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class NewsInfoPresenter extends BasePresenter<NewsInfoActivity> {

    public void getInformationInfo(Activity activity, int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/tinformation/getTInformation", params,
                new JsonCallback<BaseResponse<NewsInfoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<NewsInfoBean>> response) {
                        NewsInfoBean data = response.body().getData();
                        getContext().setNewsInfo(data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<NewsInfoBean>> response) {
                        super.onError(response);
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }

    public void getSubmitComment(Activity activity, int informationId, String comment) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentContent", comment);
        // commentId and incognito are fixed at 0 and 1 for every submission; callers cannot set
        // them through this method.
        params.put("commentId", 0);
        params.put("informationId", informationId);
        params.put("incognito", 1);
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/tinformcomment/saveTInformComment", params,
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        // No comment data comes back, only a signal, so any updated comment list
                        // has to come from another request.
                        getContext().setSubmitSuccess();
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }

    public void getUpdateRead(Activity activity, int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Sends only the item id; the caller decides when to report the item as read, independent
        // of getInformationInfo.
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/tinformation/readInformation", params,
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }
}

/*
 * Fetches one news item's details, posts a comment on it and marks it read, all keyed by the
 * integer news id. Details go to showNewsInfo, and a posted comment triggers onCommentPosted.
 * Marking the item read reports nothing to the view on success. Every failure only toasts the
 * exception message.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.NewsInfoActivity;
import com.ixronix.MerchantEdition.entry.NewsInfoBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class NewsInfoPresenter extends BasePresenter<NewsInfoActivity> {
    public void loadNewsInfo(Activity activity, int newsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", newsId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/tinformation/getTInformation", params, new NewsDetailCallback());
    }

    /**
     * Only the text and the news id come from the caller. commentId is always 0 and incognito
     * always 1, so every comment sent from here carries those same two values.
     */
    public void submitComment(Activity activity, int newsId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentContent", content);
        params.put("commentId", 0);
        params.put("informationId", newsId);
        params.put("incognito", 1);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/tinformcomment/saveTInformComment", params, new CommentCallback());
    }

    /**
     * Has no view follow-up on success, so callers get no signal that the read mark was stored.
     * Only a failure shows, as a toast.
     */
    public void markRead(Activity activity, int newsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", newsId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/tinformation/readInformation", params, new NewsReadCallback());
    }

    /**
     * All three callbacks here are SimpleCallback instances built without the Activity. Even the
     * comment post and the read mark use them, whereas the write calls in the other presenters
     * here use ActivityCallback.
     */
    class NewsDetailCallback extends SimpleCallback<ApiResponse<NewsInfoBean>> {
        NewsDetailCallback() {
        }

        @Override
        public void onError(Response<ApiResponse<NewsInfoBean>> response) {
            super.onError(response);
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse<NewsInfoBean>> response) {
            NewsInfoBean data = response.body().getData();
            NewsInfoPresenter.this.getView().showNewsInfo(data);
        }
    }

    /**
     * onCommentPosted takes no data, so the view gets no copy of the stored comment from this
     * reply.
     */
    class CommentCallback extends SimpleCallback<ApiResponse> {
        CommentCallback() {
        }

        @Override
        public void onError(Response<ApiResponse> response) {
            super.onError(response);
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse> response) {
            NewsInfoPresenter.this.getView().onCommentPosted();
        }
    }

    class NewsReadCallback extends SimpleCallback<ApiResponse> {
        NewsReadCallback() {
        }

        @Override
        public void onError(Response<ApiResponse> response) {
            super.onError(response);
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse> response) {
        }
    }
}

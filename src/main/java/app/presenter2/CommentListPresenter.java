/*
 * Requests one page of comments for an organisation and hands the whole page object to the view.
 * The caller chooses the page number and the page size comes from the shared app constant, so the
 * caller drives paging. On error the view's finishLoading is called before the toast, because no
 * page will arrive to end the load. On success showCommentPage receives the page.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.CommentListActivity;
import com.ixronix.MerchantEdition.entry.CommentBean;
import com.ixronix.MerchantEdition.entry.PagerBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.constant.AppConstants;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;

public class CommentListPresenter extends BasePresenter<CommentListActivity> {
    /**
     * 加载归属机构评论
     */
    public void loadOrgComments(Activity activity, String orgId, int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orgId);
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        // SimpleCallback is built without the activity, unlike the ActivityCallback used by other
        // presenters.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/torgcomment/myOrgComment", params, new SimpleCallback<ApiResponse<PagerBean<CommentBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<CommentBean>>> response) {
                super.onError(response);
                getView().finishLoading();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<CommentBean>>> response) {
                PagerBean<CommentBean> data = response.body().getData();
                // The PagerBean is passed whole rather than reduced to its list.
                getView().showCommentPage(data);
            }
        });
    }
}

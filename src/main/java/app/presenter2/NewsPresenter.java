/*
 * Loads paged news items for one organisation and information type into the news fragment.
 * listNews sends the page number, AppConstants.PAGE_SIZE, orgId and type; on success the view
 * receives the page bean. On error the view is first switched to its empty state and then the
 * exception message is toasted. The callback is a SimpleCallback, built without the activity.
 */
package app.presenter2;

import android.app.Activity;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.http.HttpHelper;
import app.helper.AppUtils;
import app.constant.AppConstants;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.entry.NewsBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.fragment.NewsFragment;

import java.util.HashMap;

public class NewsPresenter extends BasePresenter<NewsFragment> {
    /**
     * The parameter order differs from the request keys: type is sent as "informationType" and
     * page as "pageNum".
     */
    public void listNews(Activity activity, String orgId, final int page, String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        params.put("orgId", orgId);
        params.put("informationType", type);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/tinformation/listAppInformation", params, new SimpleCallback<ApiResponse<PagerBean<NewsBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<NewsBean>>> response) {
                super.onError(response);
                // Unlike the other list loaders here, a failed load also tells the view to show
                // its empty state, before the toast.
                NewsPresenter.this.getView().showEmpty();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<NewsBean>>> response) {
                PagerBean<NewsBean> data = response.body().getData();
                NewsPresenter.this.getView().showList(data);
            }
        });
    }
}

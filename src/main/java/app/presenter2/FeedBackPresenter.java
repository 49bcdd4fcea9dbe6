/*
 * Lists shop suggestions page by page and posts a reply to one suggestion, both as JSON POSTs
 * reported to FeedBackListActivity. loadSuggests sends the page number, the shared PAGE_SIZE and
 * an id, and passes the returned PagerBean to onDataLoaded. replySuggest sends the reply text and
 * the suggestion id, and signals onReplySucceeded. Both failure paths call onLoadEmpty and show an
 * error toast.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.FeedBackListActivity;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SuggectBean;

import java.util.HashMap;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.constant.AppConstants;

public class FeedBackPresenter extends BasePresenter<FeedBackListActivity> {

    public void loadSuggests(Activity activity, int pageNum, String id){
        HashMap<String, Object> params = new HashMap<>();
        // pageNum is sent exactly as given, with the page size taken from AppConstants.PAGE_SIZE.
        // Calling with 2 after 1 therefore requests the next block of PAGE_SIZE suggestions.
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        params.put("id",id);

        SimpleCallback<ApiResponse<PagerBean<SuggectBean>>> callback = new SimpleCallback<ApiResponse<PagerBean<SuggectBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<SuggectBean>>> response) {
                super.onError(response);
                getView().onLoadEmpty();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<SuggectBean>>> response) {
                PagerBean<SuggectBean> data = response.body().getData();
                getView().onDataLoaded(data);
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/tsuggest/getSuggestListOfShop", params, callback);
    }

    public void replySuggest(Activity activity, String replyContent, String suggId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("replyContent", replyContent);
        params.put("suggId", suggId);

        SimpleCallback<ApiResponse> callback = new SimpleCallback<ApiResponse>() {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                // A failed reply calls onLoadEmpty, the same view method loadSuggests uses on
                // failure, so both failures reach the view through one call.
                getView().onLoadEmpty();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onReplySucceeded();
            }
        };
        HttpHelper.httpPostJson(activity,"https://203.0.113.10:8901/mclz/api/shapp/tsuggest/suggDeal", params, callback);
    }
}

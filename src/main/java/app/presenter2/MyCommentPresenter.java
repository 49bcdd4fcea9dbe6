/*
 * Loads one page of the organization's comments for MyCommentActivity by posting the page number,
 * PAGE_SIZE and an id. The returned PagerBean goes to onDataLoaded; on failure the method calls
 * onLoadFailed and shows an error toast.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.MyCommentActivity;
import com.ixronix.MerchantEdition.entry.CommentBean;
import com.ixronix.MerchantEdition.entry.PagerBean;

import java.util.HashMap;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.constant.AppConstants;

public class MyCommentPresenter extends BasePresenter<MyCommentActivity> {

    /**
     * page goes out as pageNum unchanged, so the caller keeps the page count; loading the page
     * after page 2 means calling with 3. The callback is a SimpleCallback, built without the
     * activity.
     */
    public void loadComments(Activity activity, int page, String id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        params.put("id", id);

        SimpleCallback<ApiResponse<PagerBean<CommentBean>>> callback = new SimpleCallback<ApiResponse<PagerBean<CommentBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<CommentBean>>> response) {
                super.onError(response);
                getView().onLoadFailed();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<CommentBean>>> response) {
                PagerBean<CommentBean> data = response.body().getData();
                getView().onDataLoaded(data);
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/torgcomment/myOrgComment", params, callback);
    }
}

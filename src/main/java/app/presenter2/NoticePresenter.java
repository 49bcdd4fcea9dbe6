/*
 * Pages through the user's notices for an organisation and deletes selected ones for
 * NoticeActivity. Page requests use the caller's pageNum with the fixed AppConstants.PAGE_SIZE. A
 * page load ends in showNotices, or on failure in showEmpty plus a toast. A delete ends in
 * onDeleteSuccess, and the presenter keeps no list of its own, so any refresh after a delete is
 * left to the view.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.NoticeActivity;
import com.ixronix.MerchantEdition.entry.NoticeBean;
import com.ixronix.MerchantEdition.entry.PagerBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.constant.AppConstants;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticePresenter extends BasePresenter<NoticeActivity> {
    public void loadUserNotices(Activity activity, int pageNum, String orgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        params.put("orgId", orgId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/tnotice/listUserNotice", params, new NoticeListCallback());
    }

    /**
     * The whole selection goes in one request as a list under the key id. Only overall success or
     * failure comes back, with no result for each item.
     */
    public void deleteNotices(Activity activity, List<String> noticeIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", noticeIds);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/tnotice/deleteTNotices", params, new DeleteCallback(activity));
    }

    class NoticeListCallback extends SimpleCallback<ApiResponse<PagerBean<NoticeBean>>> {
        NoticeListCallback() {
        }

        /**
         * A failed load calls showEmpty even when it was a later page and earlier pages are
         * already on screen. What happens to those rows is up to the view.
         */
        @Override
        public void onError(Response<ApiResponse<PagerBean<NoticeBean>>> response) {
            super.onError(response);
            NoticePresenter.this.getView().showEmpty();
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse<PagerBean<NoticeBean>>> response) {
            PagerBean<NoticeBean> data = response.body().getData();
            NoticePresenter.this.getView().showNotices(data);
        }
    }

    class DeleteCallback extends ActivityCallback<ApiResponse> {
        DeleteCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void onError(Response<ApiResponse> response) {
            super.onError(response);
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse> response) {
            NoticePresenter.this.getView().onDeleteSuccess();
        }
    }
}

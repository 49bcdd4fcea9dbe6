/*
 * Loads one page of event records for an organization into RecodeListActivity. loadEvents sends
 * the page number, the app-wide page size and the org id, then passes the whole PagerBean to
 * onDataLoaded, not just its rows. On failure it calls resetLoading before showing the error
 * toast.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.RecodeListActivity;
import com.ixronix.MerchantEdition.entry.EventListBean;
import com.ixronix.MerchantEdition.entry.PagerBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.constant.AppConstants;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;

public class RecordListPresenter extends BasePresenter<RecodeListActivity> {
    /**
     * pageNum is sent as given, so the caller decides which number the first page uses; pageSize
     * always comes from AppConstants.PAGE_SIZE.
     */
    public void loadEvents(final Activity activity, final int pageNum, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        params.put("orgId", orgId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/tevent/listShAppEvent", params,
                new SimpleCallback<ApiResponse<PagerBean<EventListBean>>>() {
                    @Override
                    public void onError(Response<ApiResponse<PagerBean<EventListBean>>> response) {
                        super.onError(response);
                        // resetLoading runs only on failure, so the view can end its loading state
                        // without data; on success that is left to onDataLoaded.
                        RecordListPresenter.this.getView().resetLoading();
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<PagerBean<EventListBean>>> response) {
                        PagerBean<EventListBean> pb = response.body().getData();
                        RecordListPresenter.this.getView().onDataLoaded(pb);
                    }
                });
    }
}

/*
 * Loads the self-check execution records for the self-report activity: a filtered page of records
 * and a count bean for the same filters. Both methods send the same five filter fields
 * (executeResult, shopId, taskId, month, year) and differ in paging, endpoint, callback type and
 * view method. A failed page load tells the view to show its load error before the toast; a failed
 * count only toasts.
 */
package app.presenter2;

import android.app.Activity;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.http.HttpHelper;
import app.helper.AppUtils;
import app.constant.AppConstants;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.SelfReportActivity;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SelfReportBean;
import com.ixronix.MerchantEdition.entry.SelfReportCountBean;

import java.util.HashMap;

public class SelfReportPresenter extends BasePresenter<SelfReportActivity> {
    /**
     * state is sent as "executeResult"; year and month go as strings, so their format is left to
     * the caller.
     */
    public void listSelfReports(Activity activity, String state, String shopId, String taskId, String year, String month, final int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("executeResult", state);
        params.put("shopId", shopId);
        params.put("taskId", taskId);
        params.put("month", month);
        params.put("year", year);
        params.put("pageNum", page);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        // The page request uses a callback built from the activity, unlike the count request
        // below.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/check/shapp/checkzjzcexecute/listShappZjzcTaskExecuteChild", params, new ActivityCallback<ApiResponse<PagerBean<SelfReportBean>>>(activity) {
            @Override
            public void onError(Response<ApiResponse<PagerBean<SelfReportBean>>> response) {
                super.onError(response);
                // showLoadError runs before the toast, so the view leaves its loading state even
                // when the request fails.
                SelfReportPresenter.this.getView().showLoadError();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<SelfReportBean>>> response) {
                PagerBean<SelfReportBean> pagerBean = response.body().getData();
                SelfReportPresenter.this.getView().showReports(pagerBean);
            }
        });
    }

    /**
     * Takes the same filters as listSelfReports minus the page, so a caller can request a list
     * page and its count with matching arguments.
     */
    public void getReportCount(Activity activity, String state, String shopId, String taskId, String year, String month) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("executeResult", state);
        params.put("shopId", shopId);
        params.put("taskId", taskId);
        params.put("month", month);
        params.put("year", year);
        // pageNum and pageSize are sent as 0 rather than a real page, since the count has no page
        // of its own.
        params.put("pageNum", 0);
        params.put("pageSize", 0);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/check/shapp/checkzjzcexecute/getShappZjzcTaskExecuteChild", params, new SimpleCallback<ApiResponse<SelfReportCountBean>>() {
            @Override
            public void onError(Response<ApiResponse<SelfReportCountBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<SelfReportCountBean>> response) {
                SelfReportCountBean bean = response.body().getData();
                // The count bean goes to showCount, separate from the list passed to showReports.
                SelfReportPresenter.this.getView().showCount(bean);
            }
        });
    }
}

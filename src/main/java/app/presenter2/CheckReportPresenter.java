/*
 * Fetches one page of check-task execution reports for a shop search and hands it to the report
 * screen. loadCheckReports packs the filter values and the page number into a JSON map and posts
 * it through HttpHelper. The anonymous callback then routes the result: a page object goes to the
 * view on success, while a failure stops the loading state and shows a toast. The view is reached
 * through getV() only inside the callback, so it is looked up when the reply arrives.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.CheckReportActivity;
import com.ixronix.MerchantEdition.entry.CheckReportBean;
import com.ixronix.MerchantEdition.entry.PagerBean;

import java.util.HashMap;
import java.util.Map;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.constant.AppConstants;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

public class CheckReportPresenter extends BasePresenter<CheckReportActivity> {

    /**
     * Only the page index comes from the caller; every request asks for AppConstants.PAGE_SIZE
     * rows, so the page size cannot vary per call.
     */
    public void loadCheckReports(Activity activity, String name, String result, String start, String end, String orgId, int page) {
        Map<String, Object> args = new HashMap<>();
        args.put("shopName", name);
        args.put("executeResult", result);
        args.put("endTime", end);
        args.put("startTime", start);
        args.put("pageNum", page);
        args.put("orgId", orgId);
        args.put("pageSize", AppConstants.PAGE_SIZE);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/check/shapp/checktaskexecute/listShappCheckTaskReport", args, new SimpleCallback<ApiResponse<PagerBean<CheckReportBean>>>() {

            @Override
            public void onError(Response<ApiResponse<PagerBean<CheckReportBean>>> response) {
                super.onError(response);
                // A failed request ends the view's loading state before the toast is shown; the
                // success path calls only showReportPage.
                getV().finishLoading();
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<CheckReportBean>>> response) {
                PagerBean<CheckReportBean> pager = response.body().getData();
                getV().showReportPage(pager);
            }
        });
    }
}

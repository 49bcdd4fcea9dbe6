/*
 * Loads self-check data for SelfCheckInfoActivity in two independent requests, both scoped by
 * orgId. One fetches task statistics over a start and end time, and the other fetches the check
 * records for one month. Their replies arrive separately at showTimeStats and showRecords, in no
 * fixed order. A failure of either only toasts.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.SelfCheckInfoActivity;
import com.ixronix.MerchantEdition.entry.SelfCheckListBean;
import com.ixronix.MerchantEdition.entry.SelfTimeBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfCheckInfoPresenter extends BasePresenter<SelfCheckInfoActivity> {
    /**
     * startTime and endTime are sent as the caller's strings. No format is applied here, so they
     * must already be in the form the server reads.
     */
    public void loadMonthTaskStatics(Activity activity, String startTime, String endTime, String orgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("orgId", orgId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/zjzctaskinfo/getMonthTaskStatics", params, new StatisticsCallback(activity));
    }

    /**
     * The month string is sent under the key checkTime, the name this endpoint reads.
     */
    public void loadCheckList(Activity activity, String month, String orgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("checkTime", month);
        params.put("orgId", orgId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/zjzctaskinfo/listZjzcTaskInfoByTime", params, new CheckListCallback(activity));
    }

    /**
     * The single SelfTimeBean inside ApiResponse is passed to showTimeStats untouched.
     */
    class StatisticsCallback extends ActivityCallback<ApiResponse<SelfTimeBean>> {
        StatisticsCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void onError(Response<ApiResponse<SelfTimeBean>> response) {
            super.onError(response);
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse<SelfTimeBean>> response) {
            SelfTimeBean data = response.body().getData();
            SelfCheckInfoPresenter.this.getView().showTimeStats(data);
        }
    }

    /**
     * Expects a ListResponse, so the month's records arrive as one full list with no paging.
     */
    class CheckListCallback extends ActivityCallback<ListResponse<SelfCheckListBean>> {
        CheckListCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void onError(Response<ListResponse<SelfCheckListBean>> response) {
            super.onError(response);
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ListResponse<SelfCheckListBean>> response) {
            List<SelfCheckListBean> data = response.body().getData();
            SelfCheckInfoPresenter.this.getView().showRecords(data);
        }
    }
}

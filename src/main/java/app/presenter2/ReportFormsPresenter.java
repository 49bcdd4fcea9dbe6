/*
 * Feeds the report screen. checkVideoFlag fetches an AiSettingBean for an id and passes it to
 * showAiState. loadViolationTotal fetches a ReportBean of violation totals for a time flag and
 * passes it to showReport. Both requests post JSON through HttpHelper and show the exception
 * message on failure.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.ReportFormsActivity;
import com.ixronix.MerchantEdition.entry.AiSettingBean;
import com.ixronix.MerchantEdition.entry.ReportBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;

public class ReportFormsPresenter extends BasePresenter<ReportFormsActivity> {
    public void checkVideoFlag(Activity activity, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Uses a SimpleCallback, while loadViolationTotal passes the Activity to an
        // ActivityCallback.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorgvideo/judgeVideoFlag", map, new SimpleCallback<ApiResponse<AiSettingBean>>() {

            @Override
            public void onError(Response<ApiResponse<AiSettingBean>> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<AiSettingBean>> resp) {
                // The bean goes to the view unchanged. Reading its fields is left to showAiState.
                AiSettingBean bean = resp.body().getData();
                getView().showAiState(bean);
            }
        });
    }

    public void loadViolationTotal(Activity activity, int timeFlag, String id) {
        HashMap<String, Object> map = new HashMap<>();
        // timeFlag is sent unchanged as an int, and this class does not check its range.
        map.put("timeFlag", timeFlag);
        map.put("id", id);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/tvideoviolation/msgTotleByTime", map, new ActivityCallback<ApiResponse<ReportBean>>(activity) {

            @Override
            public void onError(Response<ApiResponse<ReportBean>> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<ReportBean>> resp) {
                // The parsed ReportBean is handed to showReport as-is, with no totals computed
                // here.
                ReportBean bean = resp.body().getData();
                getView().showReport(bean);
            }
        });
    }
}

/*
 * Fetches data for AiAnalyseActivity: an analysis summary for an id and a video setting for an
 * organization. Both methods post a single "id" key and pass the unwrapped bean to the view. On
 * failure, each toasts the exception message after the base handler runs.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.AiAnalyseActivity;
import com.ixronix.MerchantEdition.entry.AiSettingBean;
import com.ixronix.MerchantEdition.entry.AnalyseBean;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;

import java.util.HashMap;

public class AiAnalysePresenter extends BasePresenter<AiAnalyseActivity> {
    /**
     * The AnalyseBean is handed to showAnalyseResult without any check on its contents.
     */
    public void loadAnalyse(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/shapp/tvideoviolation/totleByTypeAndTrend", params, new ActivityCallback<ApiResponse<AnalyseBean>>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse<AnalyseBean>> response) {
                AnalyseBean analyseBean = response.body().getData();

                getView().showAnalyseResult(analyseBean);
            }

            @Override
            public void onError(Response<ApiResponse<AnalyseBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }

    /**
     * The caller's orgId is sent under the key "id", not "orgId". This request uses
     * SimpleCallback, built without the activity, while loadAnalyse uses
     * ActivityCallback(activity). The returned AiSettingBean goes to updateVideoState.
     */
    public void checkVideoFlag(Activity activity, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orgId);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorgvideo/judgeVideoFlag", params, new SimpleCallback<ApiResponse<AiSettingBean>>() {
            @Override
            public void onSuccess(Response<ApiResponse<AiSettingBean>> response) {
                AiSettingBean aiSettingBean = response.body().getData();
                getView().updateVideoState(aiSettingBean);
            }

            @Override
            public void onError(Response<ApiResponse<AiSettingBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }
}

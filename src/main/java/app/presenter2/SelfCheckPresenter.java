/*
 * Fetches one self-check task by id and passes the resulting SelfWaitBean to
 * SelfCheckActivity.showData. On failure it only toasts the exception message and makes no view
 * call, so the view keeps whatever it showed before.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.SelfCheckActivity;
import com.ixronix.MerchantEdition.entry.SelfWaitBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class SelfCheckPresenter extends BasePresenter<SelfCheckActivity> {
    public void loadSelfCheckTask(Activity activity, String taskId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", taskId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/zjzctaskinfo/getZjzcTaskInfo", params, new InfoCallback(activity));
    }

    /**
     * The reply's data goes to showData with no null check, so an empty body reaches the view as
     * null.
     */
    class InfoCallback extends ActivityCallback<ApiResponse<SelfWaitBean>> {
        InfoCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void onError(Response<ApiResponse<SelfWaitBean>> response) {
            super.onError(response);
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse<SelfWaitBean>> response) {
            SelfWaitBean data = response.body().getData();
            SelfCheckPresenter.this.getView().showData(data);
        }
    }
}

/*
 * Loads the detail of one enterprise check-task execution by id for EnterpriseInfoActivity. It
 * uses one of two endpoints: the regular check execution or the zjzc check execution. Both parse
 * the reply as EnterpriseChildrenBean and call the same bindData, so the view handles either
 * source the same way; the caller picks the loader. Failures show the exception message through
 * ToastUtils2 and make no view call.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.EnterpriseInfoActivity;
import com.ixronix.MerchantEdition.entry.EnterpriseChildrenBean;

import java.util.HashMap;

import app.helper.ToastUtils2;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;

public class EnterpriseInfoPresenter extends BasePresenter<EnterpriseInfoActivity> {

    /**
     * 企业端检查任务详情
     * @param activity
     * @param id
     */
    public void loadCheckTask(Activity activity, String id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        ActivityCallback<ApiResponse<EnterpriseChildrenBean>> callback = new ActivityCallback<ApiResponse<EnterpriseChildrenBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<EnterpriseChildrenBean>> response) {
                super.onError(response);
                ToastUtils2.showMessage(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<EnterpriseChildrenBean>> response) {
                EnterpriseChildrenBean data = response.body().getData();
                getView().bindData(data);
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/check/shapp/checktaskexecute/getFindCheckTaskExecute", params, callback);
    }

    /**
     * 企业端zjzc检查任务详情
     * @param activity
     * @param id
     */
    public void loadZjzcCheckTask(Activity activity, String id){
        // Identical to loadCheckTask except for the endpoint path segment. Any change to the
        // request parameters or to the callback handling has to be made in both methods to keep
        // them consistent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        ActivityCallback<ApiResponse<EnterpriseChildrenBean>> callback = new ActivityCallback<ApiResponse<EnterpriseChildrenBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<EnterpriseChildrenBean>> response) {
                super.onError(response);
                ToastUtils2.showMessage(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<EnterpriseChildrenBean>> response) {
                EnterpriseChildrenBean data = response.body().getData();
                getView().bindData(data);
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/check/shapp/checkzjzcexecute/getFindCheckTaskExecute", params, callback);
    }
}

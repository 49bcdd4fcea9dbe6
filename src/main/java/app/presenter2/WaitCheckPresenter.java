/*
 * Fetches the detail of one task by id and passes the returned SaveHandleBean to showCheckDetail
 * on the wait-check screen. The callback is bound to the passed activity. On failure the base
 * error handling runs before an error toast, and the view gets no call.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.WaitCheckActivity;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;

import app.helper.AppUtils;
import app.http.HttpHelper;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;

import java.util.HashMap;
import java.util.Map;

public class WaitCheckPresenter extends BasePresenter<WaitCheckActivity> {
    public void loadTaskDetail(Activity activity, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        // A null id is still put into the map and sent, since no check is made here.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/getTaskInfoDetailById", params, new ActivityCallback<ApiResponse<SaveHandleBean>>(activity) {

            @Override
            public void onSuccess(Response<ApiResponse<SaveHandleBean>> response) {
                SaveHandleBean data = response.body().getData();
                getView().showCheckDetail(data);
            }

            @Override
            public void onError(Response<ApiResponse<SaveHandleBean>> response) {
                super.onError(response);

                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }
}

/*
 * Serves the add-enterprise-check screen with two asynchronous JSON posts. One fetches the check
 * tasks to offer in a dialog, and the other creates a task execution from the chosen ids. Results
 * reach AddEnterpriseCheckActivity through showFormDialog and onSubmitSuccess. On failure the base
 * error handler runs first, then ToastUtils2 shows the exception message.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.AddEnterpriseCheckActivity;
import com.ixronix.MerchantEdition.entry.EnterpriseFormsBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;

public class AddEnterpriseCheckPresenter extends BasePresenter<AddEnterpriseCheckActivity> {
    /**
     * The three id strings are sent unchanged as the only request fields; no parsing or checking
     * happens here.
     */
    public void createCheckExecute(Activity activity,String checkUserIds,String orgIds,String taskId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("checkUserIds",checkUserIds);
        params.put("orgIds",orgIds);
        params.put("taskId",taskId);
        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/check/shapp/checktaskexecute/creatCheckTaskExecute",
                params, new ActivityCallback<ApiResponse>(activity) {
                    @Override
                    public void onError(Response<ApiResponse> response) {
                        super.onError(response);
                        ToastUtils2.showToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        AddEnterpriseCheckPresenter.this.getView().onSubmitSuccess();
                    }
                });
    }

    public void loadCheckTasks(Activity activity) {
        // Passes null instead of a parameter map, so the request carries no fields. The reply is a
        // ListResponse whose getData() is the list itself, with no paging wrapper around it.
        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/check/shapp/checktask/selectCheckTask",
                null, new ActivityCallback<ListResponse<EnterpriseFormsBean>>(activity) {
                    @Override
                    public void onError(Response<ListResponse<EnterpriseFormsBean>> response) {
                        super.onError(response);
                        ToastUtils2.showToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ListResponse<EnterpriseFormsBean>> response) {
                        List<EnterpriseFormsBean> list = response.body().getData();
                        AddEnterpriseCheckPresenter.this.getView().showFormDialog(list);
                    }
                });
    }
}

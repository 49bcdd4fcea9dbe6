/*
 * Loads the handling records for one task by id and hands them to the recheck-info fragment as a
 * SaveHandleBean. The request uses a SimpleCallback built without the activity. On failure the
 * fragment's hideLoading runs before the error toast; on success only showHandleInfo is called.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.fragment.RecheckInfoFragment;

import app.helper.AppUtils;
import app.http.HttpHelper;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;

import java.util.HashMap;
import java.util.Map;

public class RecheckInfoPresenter extends BasePresenter<RecheckInfoFragment> {
    public void loadTaskHandles(Activity activity,String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        // The passed activity is used only for the request itself, not by this callback.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/listTaskHandleByTaskId", params, new SimpleCallback<ApiResponse<SaveHandleBean>>() {
            @Override
            public void onSuccess(Response<ApiResponse<SaveHandleBean>> response) {
                SaveHandleBean data = response.body().getData();
                getView().showHandleInfo(data);
            }

            @Override
            public void onError(Response<ApiResponse<SaveHandleBean>> response) {
                super.onError(response);
                getView().hideLoading();
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }
}

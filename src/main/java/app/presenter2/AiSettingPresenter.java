/*
 * Reads and changes a video-related flag for one id through two JSON POST requests and reports the
 * results to the attached AiSettingActivity. checkVideoFlag passes the returned AiSettingBean to
 * showSettingData. updateVideoFlag sends the new state and type and, on success, calls the view's
 * refreshData. A typical cycle is therefore check, update, then refresh. On failure, both requests
 * only show the exception message in an error toast.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.AiSettingActivity;
import com.ixronix.MerchantEdition.entry.AiSettingBean;

import java.util.HashMap;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;

public class AiSettingPresenter extends BasePresenter<AiSettingActivity> {

    /**
     * Builds a SimpleCallback, which is created without the activity, unlike the ActivityCallback
     * in updateVideoFlag. The body's data object goes to showSettingData as is, so a null data
     * value reaches the view as null.
     */
    public void checkVideoFlag(Activity activity, String id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        SimpleCallback<ApiResponse<AiSettingBean>> callback = new SimpleCallback<ApiResponse<AiSettingBean>>() {
            @Override
            public void onError(Response<ApiResponse<AiSettingBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<AiSettingBean>> response) {
                AiSettingBean data = response.body().getData();
                getView().showSettingData(data);
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorgvideo/judgeVideoFlag", params, callback);
    }

    public void updateVideoFlag(Activity activity, String id, int state, int type){
        HashMap<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("type", type);
        params.put("id", id);

        // On success the response body is never read. The view learns of the change only through
        // refreshData, with no updated values passed along.
        ActivityCallback<ApiResponse> callback = new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().refreshData();
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorgvideo/updateBaseOrgVideoFlag", params, callback);
    }
}

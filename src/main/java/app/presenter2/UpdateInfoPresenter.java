/*
 * Sends a single new value for the user's phone number or nickname. On success it reports back to
 * the view with a fixed message and the value that was sent. The view learns the new value from
 * the argument it passed, because the server response body is never read. Both requests use an
 * activity-bound callback and toast the exception message on failure.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.UpdateInfoActivity;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;

public class UpdateInfoPresenter extends BasePresenter<UpdateInfoActivity> {
    /**
     * 修改用户电话
     */
    public void updatePhone(Activity activity, String newValue) {
        HashMap<String, Object> params = new HashMap<>();
        // The phone number goes under the key "phone", while updateName uses "value"; each key
        // belongs to its own endpoint.
        params.put("phone", newValue);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/updateUserPhone", params, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // newValue is the captured argument, so the view shows exactly what was submitted,
                // not a value echoed by the server.
                getView().onInfoUpdated("修改手机号成功",newValue);
            }
        });
    }

    /**
     * 修改用户昵称
     */
    public void updateName(Activity activity, String newValue) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("value", newValue);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/updateUserName", params, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // Same view method as updatePhone; only the success text differs.
                getView().onInfoUpdated("昵称修改成功",newValue);
            }
        });
    }
}

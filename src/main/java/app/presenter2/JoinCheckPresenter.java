/*
 * Refreshes the apply-form state of one record by id and passes the returned OrgListBean to
 * showSettleInState on the join-check screen. On failure only the base error handling and an error
 * toast run; the view gets no call.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.JoinCheckActivity;
import com.ixronix.MerchantEdition.entry.OrgListBean;

import app.helper.AppUtils;
import app.http.HttpHelper;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;

import java.util.HashMap;
import java.util.Map;

public class JoinCheckPresenter extends BasePresenter<JoinCheckActivity> {
    public void refreshApplyForm(Activity activity, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/applyFormRefresh", params, new ActivityCallback<ApiResponse<OrgListBean>>(activity) {

            @Override
            public void onSuccess(Response<ApiResponse<OrgListBean>> response) {
                // The whole OrgListBean is forwarded with no null check on the data field.
                OrgListBean data = response.body().getData();
                getView().showSettleInState(data);
            }

            @Override
            public void onError(Response<ApiResponse<OrgListBean>> response) {
                super.onError(response);

                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }
}

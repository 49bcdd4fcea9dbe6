/*
 * Requests the ConnectManagerBean list for one company and passes it to ConnectManagerActivity
 * through showDevices. On failure it switches the activity to its error state with showError and
 * toasts the exception message.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.ConnectManagerActivity;
import com.ixronix.MerchantEdition.entry.ConnectManagerBean;

import java.util.HashMap;
import java.util.List;

import app.helper.ToastUtils2;
import app.http.HttpHelper;
import app.base.ListResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;

public class ConnectManagerPresenter extends BasePresenter<ConnectManagerActivity> {

    public void loadConnectManager(Activity activity, String companyId) {
        HashMap<String, Object> params = new HashMap<>();
        // The company id is sent under the key "id".
        params.put("id", companyId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/wulianJianguan", params, new SimpleCallback<ListResponse<ConnectManagerBean>>() {
            @Override
            public void onError(Response<ListResponse<ConnectManagerBean>> response) {
                super.onError(response);
                // The view's error state is set before the toast, so both the screen and the
                // message report the failure.
                getView().showError();
                ToastUtils2.showToast(response.getException().getMessage());

            }

            @Override
            public void onSuccess(Response<ListResponse<ConnectManagerBean>> response) {
                // ListResponse.getData yields the list directly, with no pager wrapper, unlike the
                // paged list endpoints.
                List<ConnectManagerBean> list = response.body().getData();
                getView().showDevices(list);
            }
        });
    }
}

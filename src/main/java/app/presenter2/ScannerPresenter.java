/*
 * Looks up a non-networked fire facility by a code and, on success, calls openAddExtinguisher on
 * OutFireListActivity with the returned ScannerBean. On failure it only toasts the exception
 * message.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.OutFireListActivity;
import com.ixronix.MerchantEdition.entry.ScannerBean;

import java.util.HashMap;
import java.util.Map;

import app.helper.ToastUtils2;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;

public class ScannerPresenter extends BasePresenter<OutFireListActivity> {

    public void loadScannedFacility(Activity activity, String code) {
        Map<String, Object> params = new HashMap<>();
        // The code string is sent unchanged under "code"; it is not parsed or trimmed here.
        params.put("code", code);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/facilitynonnet/getFacilityNonNetByCode", params, new ActivityCallback<ApiResponse<ScannerBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<ScannerBean>> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<ScannerBean>> response) {
                // The bean is passed on unchecked, so a null payload reaches openAddExtinguisher
                // as null.
                ScannerBean bean = response.body().getData();
                getView().openAddExtinguisher(bean);
            }
        });
    }
}

/*
 * Fetches inventory details for one purchase product over a time window and hands the result to
 * the detail screen through showDetail. beginTime, endTime and purchaseProductId are sent as
 * given, with no format or ordering check here. On failure the base error handling runs, then the
 * exception message is shown through AppUtils.showErrorToast.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.InventoryDetailActivity;
import com.ixronix.MerchantEdition.entry.InventoryDetailBean;

import app.helper.AppUtils;
import app.http.HttpHelper;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;

import java.util.HashMap;
import java.util.Map;

public class InventoryDetailPresenter extends BasePresenter<InventoryDetailActivity> {
    /**
     * The strings go into the map unchanged. An end time earlier than the begin time, or a null
     * value, is not rejected before sending.
     */
    public void loadInventoryDetail(Activity activity, String beginTime, String endTime, String purchaseProductId) {
        Map<String, Object> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("purchaseProductId", purchaseProductId);

        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/ypym/app/purchaseproduct/getInventoryDetails",
                params,
                new ActivityCallback<ApiResponse<InventoryDetailBean>>(activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse<InventoryDetailBean>> response) {
                        InventoryDetailBean body = response.body().getData();

                        getView().showDetail(body);
                    }

                    @Override
                    public void onError(Response<ApiResponse<InventoryDetailBean>> response) {
                        super.onError(response);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }
                });
    }
}

/*
 * Backs a single-order screen with three server calls. loadOrderDetail fetches an order by id, and
 * changeOrderState posts a new state for an order number with a rider id. loadShopRiders fetches
 * the shop's riders and hands them to a rider dialog. All three post JSON maps through HttpHelper
 * and reach the view through getV() only inside their callbacks. Any failure shows an error toast
 * and calls nothing on the view.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.OrderDetailActivity;
import com.ixronix.MerchantEdition.entry.OrderDetailBean;
import com.ixronix.MerchantEdition.entry.RiderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

public class OrderDetailPresenter extends BasePresenter<OrderDetailActivity> {

    //订单详情
    public void loadOrderDetail(Activity activity, String id) {
        Map<String, Object> args = new HashMap<>();
        args.put("id", id);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoodsorder/getShopGoodsOrderDetail", args, new ActivityCallback<ApiResponse<OrderDetailBean>>(activity) {

            @Override
            public void onError(Response<ApiResponse<OrderDetailBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<OrderDetailBean>> response) {
                // The parsed order goes straight to showOrderDetail; no fields are checked here.
                OrderDetailBean data = response.body().getData();
                getV().showOrderDetail(data);
            }
        });
    }

    //修改状态
    public void changeOrderState(Activity activity, String sn, String state, String riderId) {
        Map<String, Object> args = new HashMap<>();
        args.put("orderSn", sn);
        args.put("orderState", state);
        // riderId is stored even when it is null, because HashMap accepts null values, so the key
        // is present in the map either way.
        args.put("riderId", riderId);
        // A plain SimpleCallback is used here, while the detail and rider calls use activity-bound
        // callbacks.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoodsorder/changeOrderState", args, new SimpleCallback<ApiResponse>(){

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // The raw ApiResponse carries no typed payload, so success is signalled only by
                // asking the view to refreshOrder.
                getV().refreshOrder();
            }
        });
    }

    //骑手列表
    public void loadShopRiders(Activity activity) {
        // The request body is an empty map, so nothing from this screen narrows the rider list.
        Map<String, Object> args = new HashMap<>();
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shoprider/selectShopRider", args, new ActivityCallback<ListResponse<RiderBean>>(activity) {

            @Override
            public void onError(Response<ListResponse<RiderBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ListResponse<RiderBean>> response) {
                // The rider list goes straight to showRiderDialog, empty or not.
                List<RiderBean> list = response.body().getData();
                getV().showRiderDialog(list);
            }
        });
    }
}

/*
 * Serves the order manager fragment with the same list, state-change and rider requests as the
 * activity presenter. Every list request here is limited to the current day. loadOrdersByState
 * pages through that day and calls onOrdersRefreshed. loadOrderDetail asks for specific orders by
 * id and state and hands the page to prependOrders. A state change ends in refreshOrdersList, and
 * a rider load carries the order number into showRiderDialog.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.entry.OrderDetailBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.RiderBean;
import com.ixronix.MerchantEdition.fragment.OrderManagerFragment;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;
import app.common.core.util.DateUtils;
import app.constant.AppConstants;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrderFragmentPresenter extends BasePresenter<OrderManagerFragment> {
    public void loadOrdersByState(Activity activity, String orderState, int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        params.put("orderState", orderState);
        // Both bounds are the current date in the same pattern, so the request covers a one-day
        // window.
        params.put("startTime", DateUtils.format(new Date(), "yyyy-MM-dd"));
        params.put("endTime", DateUtils.format(new Date(), "yyyy-MM-dd"));
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoodsorder/listShappShopGoodsOrder", params, new SimpleCallback<ApiResponse<PagerBean<OrderDetailBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<OrderDetailBean>>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<OrderDetailBean>>> response) {
                PagerBean<OrderDetailBean> data = response.body().getData();
                getView().onOrdersRefreshed(data);
            }
        });
    }

    public void loadOrderDetail(Activity activity, String orderState, String orderId) {
        HashMap<String, Object> params = new HashMap<>();
        // Unlike the paged loader, the page is fixed at 1 and the size at 3, with orderState and
        // orderId as filters.
        params.put("pageNum", 1);
        params.put("pageSize", 3);
        params.put("orderState", orderState);
        params.put("orderId", orderId);
        // The same one-day window as loadOrdersByState, so the order is found only if it falls
        // within today.
        params.put("startTime", DateUtils.format(new Date(), "yyyy-MM-dd"));
        params.put("endTime", DateUtils.format(new Date(), "yyyy-MM-dd"));
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoodsorder/listShappShopGoodsOrder", params, new SimpleCallback<ApiResponse<PagerBean<OrderDetailBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<OrderDetailBean>>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<OrderDetailBean>>> response) {
                PagerBean<OrderDetailBean> data = response.body().getData();
                // The result goes to prependOrders rather than onOrdersRefreshed, so the view
                // handles it separately from a normal page load.
                getView().prependOrders(data);
            }
        });
    }

    public void changeOrderState(Activity activity, String orderSn, String orderState, String riderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderSn", orderSn);
        params.put("orderState", orderState);
        // riderId is passed through as given, as in the activity presenter.
        params.put("riderId", riderId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoodsorder/changeOrderState", params, new SimpleCallback<ApiResponse>() {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // The view reloads its own list after a successful state change; no body data is
                // read.
                getView().refreshOrdersList();
            }
        });
    }

    public void loadRiders(Activity activity, String orderSn) {
        HashMap<String, Object> params = new HashMap<>();
        // orderSn stays out of the empty request map and is captured for the callback instead.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shoprider/selectShopRider", params, new ActivityCallback<ListResponse<RiderBean>>(activity) {
            @Override
            public void onError(Response<ListResponse<RiderBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ListResponse<RiderBean>> response) {
                List<RiderBean> riderList = response.body().getData();
                getView().showRiderDialog(riderList, orderSn);
            }
        });
    }

}

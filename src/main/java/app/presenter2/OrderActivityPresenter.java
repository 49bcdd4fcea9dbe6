/*
 * Drives the order manager activity. It fetches orders two ways from one list endpoint, fetches
 * order counts, changes an order's state and loads riders for assignment. loadOrderById and
 * loadOrdersByState post to the same URL with different filters and report to different view
 * methods. changeOrderState reports success only through refreshOrders, so the view does its own
 * reload. loadRiders carries the order number through its callback so the picker stays tied to one
 * order. Every failure ends in a toast after the base error handling.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.OrderManagerActivity;
import com.ixronix.MerchantEdition.entry.OrderCountBean;
import com.ixronix.MerchantEdition.entry.OrderDetailBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.RiderBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.constant.AppConstants;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;

public class OrderActivityPresenter extends BasePresenter<OrderManagerActivity> {
    /**
     * Looks up one order through the list endpoint, so the result still arrives as a page.
     */
    public void loadOrderById(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        // pageNum and pageSize are fixed at 0 and orderState is not sent; only orderId narrows the
        // result.
        params.put("pageNum", 0);
        params.put("pageSize", 0);
        params.put("orderId", id);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoodsorder/listShappShopGoodsOrder", params, new SimpleCallback<ApiResponse<PagerBean<OrderDetailBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<OrderDetailBean>>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<OrderDetailBean>>> response) {
                PagerBean<OrderDetailBean> data = response.body().getData();
                getView().showOrderList(data);
            }
        });
    }

    /**
     * The caller supplies the state and the page number; the page size is the shared constant.
     */
    public void loadOrdersByState(Activity activity, String orderState, int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        params.put("orderState", orderState);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoodsorder/listShappShopGoodsOrder", params, new SimpleCallback<ApiResponse<PagerBean<OrderDetailBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<OrderDetailBean>>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<OrderDetailBean>>> response) {
                PagerBean<OrderDetailBean> data = response.body().getData();
                // Unlike loadOrderById, these results go to showPagedOrders.
                getView().showPagedOrders(data);
            }
        });
    }

    public void loadWindowStatistics(Activity activity) {
        // The map stays empty, so the request carries no filters.
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoodsorder/getWindowOrderStatistics", params, new SimpleCallback<ApiResponse<OrderCountBean>>() {
            @Override
            public void onError(Response<ApiResponse<OrderCountBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<OrderCountBean>> response) {
                OrderCountBean counts = response.body().getData();
                getView().showOrderCounts(counts);
            }
        });
    }

    public void changeOrderState(Activity activity, String orderSn, String orderState, String riderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderSn", orderSn);
        params.put("orderState", orderState);
        // riderId is passed through as given, alongside the order number and the target state.
        params.put("riderId", riderId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoodsorder/changeOrderState", params, new SimpleCallback<ApiResponse>() {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // refreshOrders is called with no data; the view reloads the orders itself.
                getView().refreshOrders();
            }
        });
    }

    /**
     * orderSn is not part of the request; the callback captures it.
     */
    public void loadRiders(Activity activity, String orderSn) {
        HashMap<String, Object> params = new HashMap<>();
        // Riders arrive in a ListResponse, whose data is a plain list rather than a page.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shoprider/selectShopRider", params, new ActivityCallback<ListResponse<RiderBean>>(activity) {
            @Override
            public void onError(Response<ListResponse<RiderBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ListResponse<RiderBean>> response) {
                List<RiderBean> riderList = response.body().getData();
                // orderSn is returned with the list, which ties the picker to the order it was
                // opened for.
                getView().showRiderPicker(riderList, orderSn);
            }
        });
    }
}

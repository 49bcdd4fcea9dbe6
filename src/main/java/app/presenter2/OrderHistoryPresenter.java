/*
 * Backs an order-history screen with four server calls. A paged order list and an order-count
 * summary both use the same startTime and endTime keys. An order-state change ends by asking the
 * view to refreshOrders. A rider fetch carries an order number through to the rider picker. Every
 * call posts a JSON map through HttpHelper and touches the view only through getV() in its
 * callback. Each failure shows an error toast, and the list failure also switches the view to its
 * empty state.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.OrderHistoryActivity;
import com.ixronix.MerchantEdition.entry.OrderCountBean;
import com.ixronix.MerchantEdition.entry.OrderDetailBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.RiderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.constant.AppConstants;
import app.helper.AppUtils;
import app.http.HttpHelper;

public class OrderHistoryPresenter extends BasePresenter<OrderHistoryActivity> {

    /**
     * Only pageNum varies between calls; each request asks for AppConstants.PAGE_SIZE rows, and
     * the time bounds are passed on as the caller's strings.
     */
    public void listOrderHistory(Activity activity, String start, String end, int page) {
        Map<String, Object> args = new HashMap<>();
        args.put("startTime", start);
        args.put("endTime", end);
        args.put("pageNum", page);
        args.put("pageSize", AppConstants.PAGE_SIZE);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoodsorder/listShappShopGoodsOrder", args, new SimpleCallback<ApiResponse<PagerBean<OrderDetailBean>>>() {

            @Override
            public void onError(Response<ApiResponse<PagerBean<OrderDetailBean>>> response) {
                super.onError(response);
                // A failed list load switches the view to its empty state before the toast is
                // shown.
                getV().showEmpty();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<OrderDetailBean>>> response) {
                // The whole page object, not just its rows, is handed to showOrderList.
                PagerBean<OrderDetailBean> data = response.body().getData();
                getV().showOrderList(data);
            }
        });
    }

    /**
     * Only the time window is sent, with no paging keys, unlike listOrderHistory.
     */
    public void loadOrderStatistics(Activity activity, String start, String end) {
        Map<String, Object> args = new HashMap<>();
        args.put("startTime", start);
        args.put("endTime", end);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoodsorder/getWindowOrderStatistics", args, new SimpleCallback<ApiResponse<OrderCountBean>>() {

            @Override
            public void onError(Response<ApiResponse<OrderCountBean>> response) {
                // A statistics failure only shows a toast; no view method is called, so the view
                // keeps its current counts.
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<OrderCountBean>> response) {
                OrderCountBean data = response.body().getData();
                getV().showOrderCount(data);
            }
        });
    }

    /**
     * Posts to the same state-change endpoint with the same keys as the order-detail screen; only
     * the success hook, refreshOrders, differs.
     */
    public void changeOrderState(Activity activity, String orderSn, String state, String riderId) {
        Map<String, Object> args = new HashMap<>();
        args.put("orderSn", orderSn);
        args.put("orderState", state);
        args.put("riderId", riderId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoodsorder/changeOrderState", args, new SimpleCallback<ApiResponse>(){

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getV().refreshOrders();
            }
        });
    }

    /**
     * sn is never added to the request body; the callback captures it and returns it with the
     * rider list.
     */
    public void loadShopRiders(Activity activity, String sn) {
        Map<String, Object> args = new HashMap<>();
        // The map is empty, so the riders returned do not depend on sn.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shoprider/selectShopRider", args, new ActivityCallback<ListResponse<RiderBean>>(activity) {

            @Override
            public void onError(Response<ListResponse<RiderBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ListResponse<RiderBean>> response) {
                List<RiderBean> list = response.body().getData();
                // The view receives both the riders and the captured order number in a single
                // call.
                getV().showRiderPicker(list, sn);
            }
        });
    }
}

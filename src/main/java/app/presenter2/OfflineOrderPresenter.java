/*
 * Loads offline goods orders for the offline-order activity in two ways: a normal paged list, and
 * a list of new orders requested by order id. Both post JSON through HttpHelper with
 * SimpleCallbacks and give the returned page bean to different view methods. Only the paged list
 * tells the view to finish refreshing when it fails; the new-order request just toasts the
 * message.
 */
package app.presenter2;

import android.app.Activity;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.http.HttpHelper;
import app.helper.AppUtils;
import app.constant.AppConstants;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.OfflineOrderActivity;
import com.ixronix.MerchantEdition.entry.OrderDetailBean;
import com.ixronix.MerchantEdition.entry.PagerBean;

import java.util.HashMap;

public class OfflineOrderPresenter extends BasePresenter<OfflineOrderActivity> {
    /**
     * page is sent as "pageNum" with AppConstants.PAGE_SIZE as "pageSize"; the callback does not
     * pass page back to the view.
     */
    public void listOrders(Activity activity, final int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopofflinegoodsorder/listShappShopOfflineGoodsOrder", params, new SimpleCallback<ApiResponse<PagerBean<OrderDetailBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<OrderDetailBean>>> response) {
                super.onError(response);
                // finishRefresh is called before the toast so the view's refresh state ends even
                // when the request fails; on success onRefreshSuccess receives the page instead.
                OfflineOrderPresenter.this.getView().finishRefresh();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<OrderDetailBean>>> response) {
                PagerBean<OrderDetailBean> pagerBean = response.body().getData();
                OfflineOrderPresenter.this.getView().onRefreshSuccess(pagerBean);
            }
        });
    }

    /**
     * The request is keyed by orderId rather than by page number.
     */
    public void listNewOrders(Activity activity, String orderId) {
        HashMap<String, Object> params = new HashMap<>();
        // pageNum and pageSize are both sent as 0 instead of a page from the caller or
        // AppConstants.PAGE_SIZE.
        params.put("pageNum", 0);
        params.put("pageSize", 0);
        params.put("orderId", orderId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopofflinegoodsorder/listNewOfflineGoodsOrder", params, new SimpleCallback<ApiResponse<PagerBean<OrderDetailBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<OrderDetailBean>>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<OrderDetailBean>>> response) {
                PagerBean<OrderDetailBean> bean = response.body().getData();
                // The result is passed to onOrdersLoaded, a different view method from the one the
                // paged list uses.
                OfflineOrderPresenter.this.getView().onOrdersLoaded(bean);
            }
        });
    }
}

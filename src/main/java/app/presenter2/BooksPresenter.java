/*
 * Sends purchase-order and sales-order requests for BooksActivity and routes each reply back to
 * that view. Every public method builds a fresh parameter map, posts it as JSON through
 * HttpHelper, and passes an inner callback. On success the callback calls one view method, and on
 * failure it toasts the exception message. Paged loads end in showPagerData, deletes in
 * onDeleteSuccess, and audits in updateAuditStatus. The presenter keeps no state of its own, so
 * whatever a reply needs, such as the audited row, travels inside the callback instance.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.BooksActivity;
import com.ixronix.MerchantEdition.entry.BooksBean;
import com.ixronix.MerchantEdition.entry.PagerBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.constant.AppConstants;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BooksPresenter extends BasePresenter<BooksActivity> {
    /**
     * Deletes several purchase orders in one request. The whole id list goes under the single key
     * ids, so an empty list is still sent and the server decides what happens.
     */
    public void deletePurchaseOrders(Activity activity, List<String> orderIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("ids", orderIds);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/purchaseorder/deletePurchaseOrders", params, new DeletePurchaseCallback(activity));
    }

    /**
     * Sales counterpart of deletePurchaseOrders. Both replies end in the same onDeleteSuccess
     * call, so the callback alone does not tell the view which kind of order was deleted.
     */
    public void deleteSalesOrders(Activity activity, List<String> orderIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("ids", orderIds);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/salesorder/deleteSalesOrders", params, new DeleteSalesCallback(activity));
    }

    /**
     * The reason is sent under the key message, and passFlag is sent unchanged. passFlag and
     * position are also stored in the callback, so a successful reply can update that one list row
     * without reloading the page.
     */
    public void auditPurchaseOrder(Activity activity, String orderId, String reason, String passFlag, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        params.put("message", reason);
        params.put("passFlag", passFlag);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/purchaseorder/auditPurchaseOrder", params, new AuditCallback(activity, passFlag, position));
    }

    /**
     * pageNum comes from the caller, while the page size is always AppConstants.PAGE_SIZE, so the
     * view pages through results by raising pageNum. Null filters go into the map as they are.
     */
    public void loadPurchaseOrders(Activity activity, String supplierId, String tradeNo, String startTime, String endTime, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("supplierId", supplierId);
        params.put("tradeNo", tradeNo);
        params.put("dealDateBegin", startTime);
        params.put("dealDateEnd", endTime);
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/purchaseorder/listPurchaseOrder", params, new PurchasePageCallback());
    }

    /**
     * Matches loadPurchaseOrders, except that it filters by buyerId instead of supplierId and is
     * also scoped by orgId.
     */
    public void loadSalesOrders(Activity activity, String buyerId, String tradeNo, String startTime, String endTime, int pageNum, String orgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("buyerId", buyerId);
        params.put("tradeNo", tradeNo);
        params.put("dealDateBegin", startTime);
        params.put("dealDateEnd", endTime);
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        params.put("orgId", orgId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/salesorder/listSalesOrder", params, new SalesPageCallback());
    }

    /**
     * On error it calls onLoadFailed on the view first and then toasts the exception message. On
     * success it passes the page object straight to showPagerData.
     */
    class PurchasePageCallback extends SimpleCallback<ApiResponse<PagerBean<BooksBean>>> {
        PurchasePageCallback() {
        }

        @Override
        public void onError(Response<ApiResponse<PagerBean<BooksBean>>> response) {
            super.onError(response);
            BooksPresenter.this.getView().onLoadFailed();
            ToastUtils2.showToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse<PagerBean<BooksBean>>> response) {
            PagerBean<BooksBean> data = response.body().getData();
            BooksPresenter.this.getView().showPagerData(data);
        }
    }

    class SalesPageCallback extends SimpleCallback<ApiResponse<PagerBean<BooksBean>>> {
        SalesPageCallback() {
        }

        @Override
        public void onError(Response<ApiResponse<PagerBean<BooksBean>>> response) {
            super.onError(response);
            BooksPresenter.this.getView().onLoadFailed();
            ToastUtils2.showToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse<PagerBean<BooksBean>>> response) {
            PagerBean<BooksBean> data = response.body().getData();
            BooksPresenter.this.getView().showPagerData(data);
        }
    }

    /**
     * Unlike the page callbacks, a failed delete only toasts and never calls onLoadFailed.
     */
    class DeletePurchaseCallback extends ActivityCallback<ApiResponse> {
        DeletePurchaseCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void onError(Response<ApiResponse> response) {
            super.onError(response);
            ToastUtils2.showToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse> response) {
            BooksPresenter.this.getView().onDeleteSuccess();
        }
    }

    class DeleteSalesCallback extends ActivityCallback<ApiResponse> {
        DeleteSalesCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void onError(Response<ApiResponse> response) {
            super.onError(response);
            ToastUtils2.showToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse> response) {
            BooksPresenter.this.getView().onDeleteSuccess();
        }
    }

    /**
     * Carries passFlag (stored as state) and the row position from auditPurchaseOrder to
     * updateAuditStatus. The values are fixed when the callback is built, so overlapping audits on
     * different rows each update their own row.
     */
    class AuditCallback extends ActivityCallback<ApiResponse> {
        private int position;
        private String state;

        AuditCallback(Activity activity, String state, int position) {
            super(activity);
            this.state = state;
            this.position = position;
        }

        /**
         * A failed audit calls onLoadFailed, the same hook the page loads use, and leaves the
         * row's status untouched.
         */
        @Override
        public void onError(Response<ApiResponse> response) {
            super.onError(response);
            BooksPresenter.this.getView().onLoadFailed();
            ToastUtils2.showToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse> response) {
            BooksPresenter.this.getView().updateAuditStatus(this.state, this.position);
        }
    }
}

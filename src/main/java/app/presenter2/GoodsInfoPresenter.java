/*
 * Handles actions on purchase and sales orders for the goods info screen. Each action is one JSON
 * post with a new parameter map and an activity-bound callback. Every failure runs the base error
 * handling and then toasts the exception message. Deletes of both kinds report to the same
 * onDeleted, and detail loads of both kinds feed the same showBooksInfo with a BooksBean, so the
 * view gets no signal of which kind produced a result. Only purchase orders have an audit action
 * here.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.GoodsInfoActivity;
import com.ixronix.MerchantEdition.entry.BooksBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;

public class GoodsInfoPresenter extends BasePresenter<GoodsInfoActivity> {
    /**
     * 删除采购订单
     */
    public void deletePurchaseOrders(Activity activity, List<String> ids) {
        HashMap<String, Object> params = new HashMap<>();
        // The whole id list goes in one request, so several orders are deleted in a single call.
        params.put("ids", ids);
        // ApiResponse is used without a type argument because the body is never read; only success
        // or failure matters.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/purchaseorder/deletePurchaseOrders", params, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                ToastUtils2.show(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // onDeleted takes no argument, so the view has to keep track of which ids it asked
                // to remove.
                getView().onDeleted();
            }
        });
    }

    /**
     * 删除售卖订单
     */
    public void deleteSalesOrders(Activity activity, List<String> ids) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/salesorder/deleteSalesOrders", params, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                ToastUtils2.show(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onDeleted();
            }
        });
    }

    /**
     * 审核采购订单
     */
    public void auditPurchaseOrder(Activity activity, String goodsId, String text, String flag) {
        HashMap<String, Object> params = new HashMap<>();
        // The order id is sent as "id", the audit text as "message" and the decision as
        // "passFlag"; flag is a String and is sent unchanged.
        params.put("id", goodsId);
        params.put("message", text);
        params.put("passFlag", flag);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/purchaseorder/auditPurchaseOrder", params, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                ToastUtils2.show(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // onAuditComplete runs only after a successful response, and no body data is read.
                getView().onAuditComplete();
            }
        });
    }

    /**
     * 加载采购订单详情
     */
    public void getPurchaseOrder(Activity activity, String goodsId) {
        HashMap<String, Object> params = new HashMap<>();
        // Detail loads send only the order id.
        params.put("id", goodsId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/purchaseorder/getPurchaseOrder", params, new ActivityCallback<ApiResponse<BooksBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<BooksBean>> response) {
                super.onError(response);
                ToastUtils2.show(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<BooksBean>> response) {
                BooksBean bean = response.body().getData();
                // getSalesOrder uses the same view method, so both order kinds must map onto
                // BooksBean.
                getView().showBooksInfo(bean);
            }
        });
    }

    /**
     * 加载售卖订单详情
     */
    public void getSalesOrder(Activity activity, String goodsId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", goodsId);
        // Identical to getPurchaseOrder except for the endpoint; the "id" key and the BooksBean
        // response type are shared between the two.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/salesorder/getSalesOrder", params, new ActivityCallback<ApiResponse<BooksBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<BooksBean>> response) {
                super.onError(response);
                ToastUtils2.show(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<BooksBean>> response) {
                BooksBean bean = response.body().getData();
                getView().showBooksInfo(bean);
            }
        });
    }
}

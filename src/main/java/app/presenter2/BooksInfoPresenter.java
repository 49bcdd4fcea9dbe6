/*
 * Backs the books detail screen with four JSON POST requests. Two of them delete a batch of
 * purchase orders or sales orders by id list, and two fetch one product record by id into a
 * BooksInfoBean. Both deletions report through the same onDeleteSuccess, so the callback does not
 * tell the view which kind was removed. The purchase fetch feeds showSalesInfo and the sales fetch
 * feeds showPurchaseInfo, so each detail method pairs with the other-named view method. Every
 * request uses an ActivityCallback tied to the passed activity, and every failure shows the
 * exception message through ToastUtils2.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.BooksInfoActivity;
import com.ixronix.MerchantEdition.entry.BooksInfoBean;

import java.util.HashMap;
import java.util.List;

import app.helper.ToastUtils2;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;

public class BooksInfoPresenter extends BasePresenter<BooksInfoActivity> {

    /**
     * 删除
     * @param activity
     * @param ids
     */
    public void deletePurchaseOrders(Activity activity, List<String> ids) {
        HashMap<String, Object> params = new HashMap<>();
        // The whole list is stored under the single key ids, so deleting two orders is one request
        // carrying both ids, not two requests. The list is not checked here for being empty or for
        // duplicate entries.
        params.put("ids", ids);

        ActivityCallback<ApiResponse> callback = new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                ToastUtils2.showMessage(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onDeleteSuccess();
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/purchaseorder/deletePurchaseOrders", params, callback);
    }

    /**
     * 删除
     * @param activity
     * @param ids
     */
    public void deleteSalesOrders(Activity activity, List<String> ids) {
        HashMap<String, Object> params = new HashMap<>();
        // Same request shape as deletePurchaseOrders; only the endpoint differs. Success reaches
        // the same onDeleteSuccess.
        params.put("ids", ids);

        ActivityCallback<ApiResponse> callback = new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                ToastUtils2.showMessage(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onDeleteSuccess();
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/salesorder/deleteSalesOrders", params, callback);
    }

    /**
     * 获取采购商品详情
     * @param activity
     * @param id
     */
    public void loadPurchaseProduct(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        ActivityCallback<ApiResponse<BooksInfoBean>> callback = new ActivityCallback<ApiResponse<BooksInfoBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<BooksInfoBean>> response) {
                super.onError(response);
                ToastUtils2.showMessage(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<BooksInfoBean>> response) {
                BooksInfoBean data = response.body().getData();
                // The purchase-product detail goes to showSalesInfo, the opposite pairing from
                // loadYpymSalesProduct. Renaming or swapping either view method therefore changes
                // which display each record reaches.
                getView().showSalesInfo(data);
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/purchaseproduct/getProduct", params, callback);
    }

    /**
     * 获取销售商品详情
     * @param activity
     * @param id
     */
    public void loadYpymSalesProduct(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        ActivityCallback<ApiResponse<BooksInfoBean>> callback = new ActivityCallback<ApiResponse<BooksInfoBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<BooksInfoBean>> response) {
                super.onError(response);
                ToastUtils2.showMessage(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<BooksInfoBean>> response) {
                BooksInfoBean data = response.body().getData();
                // The sales-product record goes to showPurchaseInfo. Both detail loaders parse the
                // same BooksInfoBean type.
                getView().showPurchaseInfo(data);
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/ypymsalesproduct/getYpymSalesProduct", params, callback);
    }
}

/*
 * Drives the purchase-order edit screen through three separate requests: loading one order by id
 * for display, loading suppliers for a picker, and saving the edited order. Each request sends a
 * JSON map, unwraps the response data on success and calls the matching view method. Every failure
 * path calls the base handler and then toasts the exception message. None of the calls waits on
 * another inside this class, so the view decides the order in which they run.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.EditBooksListActivity;
import com.ixronix.MerchantEdition.entry.BooksBean;
import com.ixronix.MerchantEdition.entry.ProductBean;
import com.ixronix.MerchantEdition.entry.SupplyUnitBean;

import java.util.HashMap;
import java.util.List;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

public class PurchaseOrderPresenter extends BasePresenter<EditBooksListActivity> {
    public void loadPurchaseOrder(Activity activity,String id){
        HashMap<String,Object> map = new HashMap<>();
        // The order id is the only lookup key, and the returned BooksBean is passed to showBooks
        // unchanged.
        map.put("id", id);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/purchaseorder/getPurchaseOrder", map,
                new ActivityCallback<ApiResponse<BooksBean>>(activity) {
                    @Override
                    public void onError(Response<ApiResponse<BooksBean>> response) {
                        super.onError(response);
                        ToastUtils2.show(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<BooksBean>> response) {
                        BooksBean bean = response.body().getData();
                        getView().showBooks(bean);
                    }
                });
    }

    public void loadSuppliers(Activity activity){
        // The supplier request sends an empty map, so it carries no filters. Its ListResponse data
        // is already the list itself, with no paging wrapper to unwrap.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/supplier/selectOrgSupplier", new HashMap<>(),
                new ActivityCallback<ListResponse<SupplyUnitBean>>(activity) {
                    @Override
                    public void onError(Response<ListResponse<SupplyUnitBean>> response) {
                        super.onError(response);
                        ToastUtils2.show(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ListResponse<SupplyUnitBean>> response) {
                        List<SupplyUnitBean> list = response.body().getData();
                        getView().showSupplierPicker(list);
                    }
                });
    }

    /**
     * Saves the edited order in a single post. The deal date, the product list, the order and
     * supplier ids and the trade number all travel in the same JSON body.
     */
    public void updatePurchaseOrder(Activity activity,String dealDate,List<ProductBean> products,String purchaseOrderId,String supplierId,String tradeNo){
        HashMap<String,Object> map = new HashMap<>();
        map.put("dealDate", dealDate);
        // The products list object is put into the map as is and goes out as part of the JSON
        // body.
        map.put("products", products);
        map.put("purchaseOrderId", purchaseOrderId);
        map.put("supplierId", supplierId);
        map.put("tradeNo", tradeNo);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/purchaseorder/updatePurchaseOrder", map,
                new ActivityCallback<ApiResponse>(activity) {
                    @Override
                    public void onError(Response<ApiResponse> response) {
                        super.onError(response);
                        ToastUtils2.show(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        // Nothing is read from the success response. The view is only told that
                        // the save finished.
                        getView().onSaveSuccess();
                    }
                });
    }
}

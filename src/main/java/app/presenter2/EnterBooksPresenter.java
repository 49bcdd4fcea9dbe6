/*
 * Supports EnterBooksActivity in recording purchase entries. It loads the category list for a
 * picker and submits one purchase order built from an AddBooksBean. Errors in both requests are
 * shown with ToastUtils2 after the base error handler runs.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.EnterBooksActivity;
import com.ixronix.MerchantEdition.entry.AddBooksBean;
import com.ixronix.MerchantEdition.entry.CategoryBean;

import app.helper.ToastUtils2;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;

import java.util.HashMap;
import java.util.List;

public class EnterBooksPresenter extends BasePresenter<EnterBooksActivity> {
    /**
     * Copies eleven AddBooksBean getters one to one into the map. A field added to the bean is
     * therefore not sent until a matching put is added here. The getters are called directly, so
     * addBooksBean must not be null.
     */
    public void submitPurchaseOrder(Activity activity, AddBooksBean addBooksBean){
        HashMap<String, Object> params = new HashMap<>();
        params.put("categoryId", addBooksBean.getCategoryId());
        params.put("dealDate", addBooksBean.getDealDate());
        params.put("productCode", addBooksBean.getProductCode());
        params.put("productName", addBooksBean.getProductName());
        params.put("productTime", addBooksBean.getProductTime());
        params.put("specs", addBooksBean.getSpecs());
        params.put("supplierId", addBooksBean.getSupplierId());
        params.put("tradingNumber", addBooksBean.getTradingNumber());
        params.put("tradeNo", addBooksBean.getTradeNo());
        params.put("unit", addBooksBean.getUnit());
        params.put("warrantyExpireDate", addBooksBean.getWarrantyExpireDate());

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/purchaseorder/savePurchaseOrder", params, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // The response body is ignored; the view's finishOrReset decides what happens
                // after a saved order.
                getView().finishOrReset();
            }

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }
        });
    }

    /**
     * Sends an empty map and passes the returned category list unchanged to showCategoryPicker.
     */
    public void loadCategories(Activity activity){
        HashMap<String, Object> params = new HashMap<>();

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/category/selectCategoryByOrg", params, new ActivityCallback<ListResponse<CategoryBean>>(activity) {
            @Override
            public void onSuccess(Response<ListResponse<CategoryBean>> response) {
                List<CategoryBean> categoryBeanList = response.body().getData();
                getView().showCategoryPicker(categoryBeanList);
            }

            @Override
            public void onError(Response<ListResponse<CategoryBean>> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }
        });
    }
}

/*
 * Fetches a page of purchase products matching a name for SelectGoodsActivity. The result goes to
 * onDataLoaded; on failure the method calls onDataError and shows the message through ToastUtils2.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.SelectGoodsActivity;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.ProductBean;

import java.util.HashMap;

import app.helper.ToastUtils2;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.constant.AppConstants;

public class SelectGoodsPresenter extends BasePresenter<SelectGoodsActivity> {

    /**
     * 获取商品数据
     * @param activity
     * @param productName
     * @param pageNum
     */
    public void loadProducts(Activity activity, String productName, int pageNum){
        // productName is sent as given, so a null or empty name is passed on unchanged. pageNum
        // moves through the results; for example, 2 asks for the second block of PAGE_SIZE
        // products.
        HashMap<String, Object> params = new HashMap<>();
        params.put("productName",productName);
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);

        SimpleCallback<ApiResponse<PagerBean<ProductBean>>> callback = new SimpleCallback<ApiResponse<PagerBean<ProductBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<ProductBean>>> response) {
                super.onError(response);
                getView().onDataError();
                ToastUtils2.showMessage(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<ProductBean>>> response) {
                PagerBean<ProductBean> data = response.body().getData();
                getView().onDataLoaded(data);
            }
        };
        HttpHelper.httpPostJson(activity,"https://203.0.113.10:8901/mclz/api/ypym/app/purchaseproduct/listPage",params,callback);
    }
}

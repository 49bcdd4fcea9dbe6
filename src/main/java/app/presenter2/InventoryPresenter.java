/*
 * Fetches one page of purchase-order records for the inventory count screen, filtered by supplier,
 * category, product name and a deal-date range. It builds the query map, posts it and hands the
 * whole paged result to the view. On failure it puts the view into its empty state before toasting
 * the error.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.InventoryCountActivity;
import com.ixronix.MerchantEdition.entry.InventoryBean;
import com.ixronix.MerchantEdition.entry.PagerBean;

import java.util.HashMap;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.constant.AppConstants;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

public class InventoryPresenter extends BasePresenter<InventoryCountActivity> {
    public void loadInventoryPage(Activity activity,String supplierId,String categoryId,String productName,String dealDateBegin,String dealDateEnd,int pageNum){
        HashMap<String,Object> map = new HashMap<>();
        map.put("supplierId",supplierId);
        map.put("categoryId",categoryId);
        map.put("productName",productName);
        map.put("dealDateBegin",dealDateBegin);
        map.put("dealDateEnd",dealDateEnd);
        // The page number comes from the caller, while the page size is always the shared
        // AppConstants value. Paging in the view must use that same constant: page 3 starts after
        // two full pages of that size.
        map.put("pageNum",pageNum);
        map.put("pageSize",AppConstants.PAGE_SIZE);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/purchaseorder/listPurchaseOrder",map,
                new SimpleCallback<ApiResponse<PagerBean<InventoryBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<InventoryBean>>> response) {
                super.onError(response);
                // The view is switched to its empty state on every failed request, before the
                // toast appears.
                getView().showEmpty();
                ToastUtils2.show(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<InventoryBean>>> response) {
                // The full PagerBean goes to showList, not just its list.
                PagerBean<InventoryBean> list = response.body().getData();
                getView().showList(list);
            }
        });
    }
}

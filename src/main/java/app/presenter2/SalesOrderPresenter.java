/*
 * Backs OutBooksActivity: create and edit a sales order, load the buyer list for a picker, and
 * load one order's details. Create and edit send the same four fields, with edit adding
 * salesOrderId, and both report to onSubmitSuccess with a different message. loadCompanyShops
 * passes the buyers to showSupplierPicker, and loadSalesOrder passes the order's BooksBean to
 * fillFromBooks. Every request uses an ActivityCallback bound to the calling activity, and every
 * failure only toasts the exception message.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.OutBooksActivity;
import com.ixronix.MerchantEdition.entry.BooksBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.ProductBean;
import com.ixronix.MerchantEdition.entry.SelectBean;

import java.util.HashMap;
import java.util.List;

import app.helper.ToastUtils2;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;

public class SalesOrderPresenter extends BasePresenter<OutBooksActivity> {

    /**
     * 新增出货单
     */
    public void addSalesOrder(Activity activity, String buyerId, String dealDate, List<ProductBean> products, String tradeNo) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("buyerId", buyerId);
        paramsMap.put("dealDate", dealDate);
        // The ProductBean list is stored in the map by reference, not copied.
        paramsMap.put("products", products);
        paramsMap.put("tradeNo", tradeNo);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/salesorder/saveSalesOrder", paramsMap, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // The message for a new order differs from the edit message, so the view can show
                // which action succeeded.
                getView().onSubmitSuccess("新增成功");
            }
        });
    }

    /**
     * 编辑出货单
     */
    public void updateSalesOrder(Activity activity, String buyerId, String dealDate, List<ProductBean> products, String tradeNo, String salesOrderId) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("buyerId", buyerId);
        paramsMap.put("dealDate", dealDate);
        paramsMap.put("products", products);
        paramsMap.put("tradeNo", tradeNo);
        // This is the only field that differs from addSalesOrder: salesOrderId names the order
        // being edited.
        paramsMap.put("salesOrderId", salesOrderId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/salesorder/updateSalesOrder", paramsMap, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // Same callback as creation, except for the success message.
                getView().onSubmitSuccess("编辑成功");
            }
        });
    }

    /**
     * 加载买方列表
     */
    public void loadCompanyShops(Activity activity) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // pageNum and pageSize are both 0, as in DeviceInfoPresenter.loadFireRecords. Only the
        // list from this one response reaches the picker.
        paramsMap.put("pageNum", 0);
        paramsMap.put("pageSize", 0);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/company/ApplistCompanyShop", paramsMap, new ActivityCallback<ApiResponse<PagerBean<SelectBean>>>(activity) {
            @Override
            public void onError(Response<ApiResponse<PagerBean<SelectBean>>> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<SelectBean>>> response) {
                // The picker method is named for suppliers, but it receives this buyer list.
                List<SelectBean> list = response.body().getData().getList();
                getView().showSupplierPicker(list);
            }
        });
    }

    /**
     * 获取出货单详情
     */
    public void loadSalesOrder(Activity activity, String id) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/salesorder/getSalesOrder", paramsMap, new ActivityCallback<ApiResponse<BooksBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<BooksBean>> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<BooksBean>> response) {
                // The full BooksBean goes to fillFromBooks unchanged, without any check for a null
                // payload.
                BooksBean data = response.body().getData();
                getView().fillFromBooks(data);

            }
        });
    }
}

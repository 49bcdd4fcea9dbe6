/*
 * Drives a paged supplier list. listSuppliers fetches one page filtered by a name keyword.
 * deleteSuppliers and updateSupplierStatus change entries shown in that list. The two write calls
 * take a list position pos that is never sent to the server; their callbacks capture it and hand
 * it back to the view on success. The read uses a plain callback and the writes use activity-bound
 * ones, and every failure shows a toast through ToastUtils2.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.SupplyActivity;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SupplyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.constant.AppConstants;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

public class SupplyPresenter extends BasePresenter<SupplyActivity> {

    /**
     * pos keeps the value it had at call time and is passed back unchanged, even if the list has
     * changed before the reply arrives.
     */
    public void deleteSuppliers(Activity activity, List<String> list, int pos) {
        Map<String, Object> args = new HashMap<>();
        args.put("ids", list);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/supplier/deleteSuppliers", args, new ActivityCallback<ApiResponse>(activity) {

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // The view gets only the position back; the ids that were sent are not returned.
                getV().onDeleteSuccess(pos);
            }
        });
    }

    public void updateSupplierStatus(Activity activity, String id, String msg, String flag, int pos) {
        Map<String, Object> args = new HashMap<>();
        args.put("id", id);
        args.put("message", msg);
        args.put("passFlag", flag);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/supplier/updateSupplierStatus", args, new ActivityCallback<ApiResponse>(activity) {

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // The flag that was sent is handed back with pos, so the view applies the status
                // the caller requested, not one read from the reply.
                getV().updateAuditStatus(flag, pos);
            }
        });
    }

    public void listSuppliers(Activity activity, String keyword, int pageNum) {
        Map<String, Object> args = new HashMap<>();
        // keyword goes out as supplierName; pageSize is fixed at AppConstants.PAGE_SIZE, and only
        // pageNum varies between pages.
        args.put("supplierName", keyword);
        args.put("pageNum", pageNum);
        args.put("pageSize", AppConstants.PAGE_SIZE);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/supplier/listSupplier", args, new SimpleCallback<ApiResponse<PagerBean<SupplyBean>>>() {

            @Override
            public void onError(Response<ApiResponse<PagerBean<SupplyBean>>> response) {
                super.onError(response);
                // On failure onLoadFinished is called before the toast; on success onListLoaded is
                // the only view call.
                getV().onLoadFinished();
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<SupplyBean>>> response) {
                PagerBean<SupplyBean> pager = response.body().getData();
                getV().onListLoaded(pager);
            }
        });
    }
}

/*
 * Serves a single-supplier screen. It can load one supplier by id or load the supplier data tied
 * to the current request, update a supplier's status, and delete suppliers by a list of ids. All
 * four calls post JSON maps through HttpHelper with activity-bound callbacks and report failures
 * through ToastUtils2. Both load calls end in showSupplyInfo with one SupplyBean, so the view
 * renders them the same way. A status update ends in reload rather than in new data.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.SupplyInfoActivity;
import com.ixronix.MerchantEdition.entry.SupplyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

public class SupplyInfoPresenter extends BasePresenter<SupplyInfoActivity> {

    public void deleteSuppliers(Activity activity, List<String> list) {
        Map<String, Object> args = new HashMap<>();
        // The whole id list goes in one request under ids, so one call covers every id in the
        // list.
        args.put("ids", list);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/supplier/deleteSuppliers", args, new ActivityCallback<ApiResponse>(activity) {

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getV().onDeleteSuccess();
            }
        });
    }

    public void updateSupplierStatus(Activity activity, String id, String msg, String flag) {
        Map<String, Object> args = new HashMap<>();
        args.put("id", id);
        args.put("message", msg);
        // passFlag and message are forwarded as the caller gives them; nothing here checks them.
        args.put("passFlag", flag);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/supplier/updateSupplierStatus", args, new ActivityCallback<ApiResponse>(activity) {

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // The raw ApiResponse carries no typed payload, so the view is asked to reload
                // instead of being handed updated data.
                getV().reload();
            }
        });
    }

    /**
     * This call and loadUserSuppliers share the same callback shape and end in the same view
     * method; they differ only in endpoint and body.
     */
    public void loadSupplier(Activity activity, String id) {
        Map<String, Object> args = new HashMap<>();
        args.put("id", id);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/supplier/getSupplier", args, new ActivityCallback<ApiResponse<SupplyBean>>(activity) {

            @Override
            public void onError(Response<ApiResponse<SupplyBean>> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<SupplyBean>> response) {
                SupplyBean bean = response.body().getData();
                getV().showSupplyInfo(bean);
            }
        });
    }

    public void loadUserSuppliers(Activity activity) {
        // The body is empty, so this request carries no id or filter.
        Map<String, Object> args = new HashMap<>();

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/supplier/getUserSuppliers", args, new ActivityCallback<ApiResponse<SupplyBean>>(activity) {

            @Override
            public void onError(Response<ApiResponse<SupplyBean>> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<SupplyBean>> response) {
                // The data is read as a single SupplyBean and shown through the same
                // showSupplyInfo that loadSupplier uses.
                SupplyBean bean = response.body().getData();
                getV().showSupplyInfo(bean);
            }
        });
    }
}

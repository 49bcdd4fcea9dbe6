/*
 * Fetches the already-selected picture lists for one supplier, either reports or tickets of a
 * given type, and passes the result to the same view method. Each request is a JSON post built
 * from a new parameter map. Each callback is an ActivityCallback bound to the calling activity. On
 * failure the base callback's error handling runs first and then the exception message is shown as
 * a toast. On success the paged body is reduced to its list before it reaches the view.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.CloudImageActivity;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.PicUrlListBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;

public class CloudImagePresenter extends BasePresenter<CloudImageActivity> {

    /**
     * 加载已选报告图片列表
     */
    public void loadSelectedReports(Activity activity, String supplierId) {
        // pageNum and pageSize are fixed at 0 here, unlike the paged loaders that take a page
        // argument; only supplierId varies between calls.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", 0);
        params.put("pageSize", 0);
        params.put("supplierId", supplierId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/report/listSelectedReport", params, new ActivityCallback<ApiResponse<PagerBean<PicUrlListBean>>>(activity) {
            @Override
            public void onError(Response<ApiResponse<PagerBean<PicUrlListBean>>> response) {
                // super.onError runs before the toast, so the base callback's own error handling
                // always happens first.
                super.onError(response);
                ToastUtils2.show(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<PicUrlListBean>>> response) {
                // Only the list goes on to the view; the rest of the PagerBean is dropped.
                List<PicUrlListBean> picList = response.body().getData().getList();
                getView().setPicList(picList);
            }
        });
    }

    /**
     * 加载已选票据图片列表
     */
    public void loadSelectedTickets(Activity activity, String supplierId, String ticketType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", 0);
        params.put("pageSize", 0);
        params.put("supplierId", supplierId);
        // Same map as loadSelectedReports, with ticketType added as a second filter next to
        // supplierId.
        params.put("ticketType", ticketType);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/ticket/listSelectedTicket", params, new ActivityCallback<ApiResponse<PagerBean<PicUrlListBean>>>(activity) {
            @Override
            public void onError(Response<ApiResponse<PagerBean<PicUrlListBean>>> response) {
                super.onError(response);
                ToastUtils2.show(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<PicUrlListBean>>> response) {
                List<PicUrlListBean> ticketList = response.body().getData().getList();
                // Tickets reach the view through the same setPicList as reports, so one view
                // method renders both kinds of list.
                getView().setPicList(ticketList);
            }
        });
    }
}

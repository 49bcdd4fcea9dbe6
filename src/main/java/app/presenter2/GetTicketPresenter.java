/*
 * Serves a ticket screen with two requests that filter on the same five values: category, product
 * name, supplier and a begin/end time range. countTicketMoney returns a TicketCountBean summary
 * through showCount. listTicketsByTime returns one page of pictures through showList. The two
 * calls are independent, so the caller must pass the same filters to both for the total to
 * describe the listed tickets. The count uses an activity-bound callback and the list uses a
 * SimpleCallback.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.GetTicketActivity;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.PicUrlListBean;
import com.ixronix.MerchantEdition.entry.TicketCountBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.constant.AppConstants;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

import java.util.HashMap;

public class GetTicketPresenter extends BasePresenter<GetTicketActivity> {

    /**
     * 统计时间段内的票据金额
     */
    public void countTicketMoney(Activity activity, String categoryId, String productName, String supplierId, String startTime, String endTime) {
        HashMap<String, Object> params = new HashMap<>();
        // The caller's startTime is sent under the key beginTime.
        params.put("beginTime", startTime);
        params.put("categoryId", categoryId);
        params.put("endTime", endTime);
        params.put("productName", productName);
        params.put("supplierId", supplierId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/ticket/countTicketMoney", params, new ActivityCallback<ApiResponse<TicketCountBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<TicketCountBean>> response) {
                super.onError(response);
                ToastUtils2.show(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<TicketCountBean>> response) {
                TicketCountBean data = response.body().getData();
                getView().showCount(data);
            }
        });
    }

    /**
     * 按时间分页加载票据列表
     */
    public void listTicketsByTime(Activity activity, String categoryId, String productName, String supplierId, String startTime, String endTime, int pageNum) {
        // Uses the same five filter keys as countTicketMoney plus paging; keep the keys matched
        // between the two methods when editing either.
        HashMap<String, Object> params = new HashMap<>();
        params.put("beginTime", startTime);
        params.put("categoryId", categoryId);
        params.put("endTime", endTime);
        params.put("productName", productName);
        params.put("supplierId", supplierId);
        params.put("pageNum", pageNum);
        // The page size is the shared constant; only pageNum changes from call to call.
        params.put("pageSize", AppConstants.PAGE_SIZE);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/ticket/listTicketByTime", params, new SimpleCallback<ApiResponse<PagerBean<PicUrlListBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<PicUrlListBean>>> response) {
                super.onError(response);
                // A failure leaves the view's list as it was; only a toast is shown.
                ToastUtils2.show(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<PicUrlListBean>>> response) {
                PagerBean<PicUrlListBean> data = response.body().getData();
                getView().showList(data);
            }
        });
    }
}

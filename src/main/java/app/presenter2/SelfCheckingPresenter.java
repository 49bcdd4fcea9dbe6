/*
 * Pages through self-check task executions for SelfCheckingActivity, filtered by shop name, shop
 * id and task name. Each page goes to showList. A failure calls showLoadFailure and then toasts
 * through ToastUtils2, rather than the AppUtils.showErrorToast that most other presenters here
 * use.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.SelfCheckingActivity;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SelfCheckingBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.constant.AppConstants;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class SelfCheckingPresenter extends BasePresenter<SelfCheckingActivity> {
    /**
     * The parameters arrive as (shopName, shopId, taskName), in a different order from the map
     * puts, which does not matter because the values are stored by key. Page size is always
     * AppConstants.PAGE_SIZE, and pageNum comes from the caller.
     */
    public void loadCheckingExecutes(Activity activity, String shopName, String shopId, String taskName, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopName", shopName);
        params.put("taskName", taskName);
        params.put("shopId", shopId);
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/check/shapp/checkzjzcexecute/listShappZjzcTaskExecute", params, new ExecuteCallback());
    }

    class ExecuteCallback extends SimpleCallback<ApiResponse<PagerBean<SelfCheckingBean>>> {
        ExecuteCallback() {
        }

        @Override
        public void onError(Response<ApiResponse<PagerBean<SelfCheckingBean>>> response) {
            super.onError(response);
            SelfCheckingPresenter.this.getView().showLoadFailure();
            ToastUtils2.showToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse<PagerBean<SelfCheckingBean>>> response) {
            PagerBean<SelfCheckingBean> data = response.body().getData();
            SelfCheckingPresenter.this.getView().showList(data);
        }
    }
}

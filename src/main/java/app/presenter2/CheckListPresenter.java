/*
 * Loads data for the check-list activity: the dictionary of task states that fills its menu, and
 * one page of tasks filtered by state and organisation. Both methods post JSON through HttpHelper
 * and pass the unwrapped data to the view. The dictionary call uses a callback built from the
 * activity, while the task list uses a SimpleCallback built without it.
 */
package app.presenter2;

import android.app.Activity;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.http.HttpHelper;
import app.helper.AppUtils;
import app.constant.AppConstants;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.CheckListActivity;
import com.ixronix.MerchantEdition.entry.AllDistBean;
import com.ixronix.MerchantEdition.entry.DistInfoBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.RecheckListBean;

import java.util.HashMap;
import java.util.List;

public class CheckListPresenter extends BasePresenter<CheckListActivity> {
    public void loadAllDicts(Activity activity) {
        // null is passed in place of a parameter map, so this code sets no request fields for the
        // dictionary call.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/sysdict/getAllDict", null, new ActivityCallback<ApiResponse<AllDistBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<AllDistBean>> response) {
                // Only the base error handling runs; unlike every other call in these presenters,
                // no toast is shown on failure.
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<ApiResponse<AllDistBean>> response) {
                // Of the whole dictionary response only the task-state list is used; any other
                // dictionaries it carries are ignored here.
                List<DistInfoBean> data = response.body().getData().getTaskstate();
                CheckListPresenter.this.getView().showMenuData(data);
            }
        });
    }

    /**
     * page is sent as "pageNum" with AppConstants.PAGE_SIZE as "pageSize"; although final, page is
     * not read in the callback, so the view is not told which page the result belongs to.
     */
    public void listTasks(Activity activity, final int page, String state, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        params.put("taskState", state);
        params.put("orgId", orgId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/listAppTaskInfo", params, new SimpleCallback<ApiResponse<PagerBean<RecheckListBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<RecheckListBean>>> response) {
                super.onError(response);
                // Failures toast the message but call nothing on the view, so any loading state
                // there is left as it was.
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<RecheckListBean>>> response) {
                PagerBean<RecheckListBean> data = response.body().getData();
                CheckListPresenter.this.getView().onRecheckDataLoaded(data);
            }
        });
    }
}

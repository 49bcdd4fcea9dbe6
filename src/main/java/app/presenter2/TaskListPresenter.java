/*
 * Loads one page of patrol task executions for an organisation, filtered by exeStatus, and hands
 * the page to the task list fragment. The caller supplies the page number and the page size is the
 * shared constant. On failure the fragment's finishLoading is called before the error toast, since
 * no showList call will follow. On success the whole PagerBean goes to showList.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.TaskListBean;
import com.ixronix.MerchantEdition.fragment.TaskListFragment;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.constant.AppConstants;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;

public class TaskListPresenter extends BasePresenter<TaskListFragment> {

    /**
     * exeStatus is a String and is forwarded unchanged to the request.
     */
    public void loadPatrolTasks(Activity activity, String orgId, String exeStatus, int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("exeStatus", exeStatus);
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/patroltaskexecute/listAppPatrolTaskExecute", params, new SimpleCallback<ApiResponse<PagerBean<TaskListBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<TaskListBean>>> response) {
                super.onError(response);
                // Without this call an error would reach the fragment through neither
                // finishLoading nor showList.
                getView().finishLoading();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<TaskListBean>>> response) {
                PagerBean<TaskListBean> data = response.body().getData();
                getView().showList(data);
            }
        });
    }

}

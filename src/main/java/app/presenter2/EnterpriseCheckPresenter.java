/*
 * Drives the enterprise check-task list screen through three JSON POST requests, each of whose
 * replies goes straight to one view method. loadAllDict fetches the dictionaries and passes on
 * only the execute-result entries. loadDepartments fetches the department list for a given id.
 * listExecuteTasks fetches one page of execution records filtered by shop name, execute result,
 * time range and department. Only the task list's failure path also calls finishLoading on the
 * view.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.EnterpriseCheckActivity;
import com.ixronix.MerchantEdition.entry.AllDistBean;
import com.ixronix.MerchantEdition.entry.DepartBean;
import com.ixronix.MerchantEdition.entry.EnterpriseBean;
import com.ixronix.MerchantEdition.entry.PagerBean;

import java.util.HashMap;
import java.util.List;

import app.helper.ToastUtils2;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.constant.AppConstants;

public class EnterpriseCheckPresenter extends BasePresenter<EnterpriseCheckActivity> {

    /**
     * 获取执行结果的所用字典
     * @param activity
     */
    public void loadAllDict(Activity activity){
        // Posted with null params, so no body fields are supplied. The error path adds nothing to
        // the base handling: no toast and no view call.
        ActivityCallback<ApiResponse<AllDistBean>> callback = new ActivityCallback<ApiResponse<AllDistBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<AllDistBean>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<ApiResponse<AllDistBean>> response) {
                AllDistBean data = response.body().getData();
                //执行结果
                getView().onDistInfoLoaded(data.getExecuteResult());
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/sysdict/getAllDict", null, callback);
    }

    /**
     * 企业端检查任务执行列表
     * @param activity
     * @param shopName
     * @param executeResult
     * @param startTime
     * @param endTime
     * @param deptId
     * @param page
     */
    public void listExecuteTasks(Activity activity, String shopName, String executeResult,
                                 String startTime, String endTime, String deptId, int page){
        // Every filter is put even when null, so the map always holds the five filter keys plus
        // the two paging keys. pageNum is the page argument and pageSize comes from
        // AppConstants.PAGE_SIZE. For example, page 3 with a PAGE_SIZE of 10 asks for the third
        // page of ten records.
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopName", shopName);
        params.put("executeResult", executeResult);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("deptId", deptId);
        params.put("pageNum", page);
        params.put("pageSize", AppConstants.PAGE_SIZE);

        SimpleCallback<ApiResponse<PagerBean<EnterpriseBean>>> callback = new SimpleCallback<ApiResponse<PagerBean<EnterpriseBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<EnterpriseBean>>> response) {
                super.onError(response);
                // finishLoading is called only on this failure path. The success path calls only
                // showEnterprises.
                getView().finishLoading();
                ToastUtils2.showMessage(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<EnterpriseBean>>> response) {
                PagerBean<EnterpriseBean> data = response.body().getData();
                getView().showEnterprises(data);
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/check/shapp/checktaskexecute/listShappCheckTaskExecute", params, callback);
    }

    public void loadDepartments(Activity activity, String id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        // The reply is a ListResponse, so getData yields a plain List of DepartBean rather than a
        // paged object.
        SimpleCallback<ListResponse<DepartBean>> callback = new SimpleCallback<ListResponse<DepartBean>>() {
            @Override
            public void onError(Response<ListResponse<DepartBean>> response) {
                super.onError(response);
                ToastUtils2.showMessage(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ListResponse<DepartBean>> response) {
                List<DepartBean> data = response.body().getData();
                getView().onDepartsLoaded(data);
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/sysdept/selectSysDept", params, callback);
    }
}

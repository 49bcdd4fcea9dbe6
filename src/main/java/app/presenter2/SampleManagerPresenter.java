/*
 * Loads one page of sample-management records for SampleManagerActivity, filtered by greens name
 * and organization id. The PagerBean goes to onDataLoaded; on failure the method calls onDataError
 * and shows an error toast.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.SampleManagerActivity;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SampleManagerBean;

import java.util.HashMap;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.constant.AppConstants;

public class SampleManagerPresenter extends BasePresenter<SampleManagerActivity> {

    public void loadSamples(Activity activity, String greensName, String orgId, int page){
        // Both filters are put even when null or empty, and paging combines the page argument with
        // AppConstants.PAGE_SIZE. For page 1 with a PAGE_SIZE of 10, the request asks for the
        // first ten matches.
        HashMap<String, Object> params = new HashMap<>();
        params.put("greensName",greensName);
        params.put("orgId",orgId);
        params.put("pageNum", page);
        params.put("pageSize", AppConstants.PAGE_SIZE);

        SimpleCallback<ApiResponse<PagerBean<SampleManagerBean>>> callback = new SimpleCallback<ApiResponse<PagerBean<SampleManagerBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<SampleManagerBean>>> response) {
                super.onError(response);
                getView().onDataError();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<SampleManagerBean>>> response) {
                PagerBean<SampleManagerBean> data = response.body().getData();
                getView().onDataLoaded(data);
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/samplemanagement/listSampleManagement", params, callback);
    }
}

/*
 * Builds paged query bodies for two list endpoints, posts them through HttpHelper.httpPostJson,
 * and hands the decoded PagerBean of ConnectListBean to the attached ConnectListFragment. Both
 * methods decode the same result type and use the same two view methods. On success the fragment
 * gets the page through showPageData, and on failure it is told to leave its loading state through
 * finishLoading. The page size is always AppConstants.PAGE_SIZE, so the caller only tracks the
 * page number.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.entry.ConnectListBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.fragment.ConnectListFragment;

import java.util.HashMap;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.constant.AppConstants;

public class ConnectListPresenter extends BasePresenter<ConnectListFragment> {

    /**
     * 获取机构联网视频列表
     */
    public void loadConnectList(Activity activity, String videoState, int pageNum, String orgId) {
        // The keys are the JSON field names of the request. HashMap accepts null values, so a null
        // videoState or orgId is still put under its key.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("videoState", videoState);
        paramsMap.put("pageNum", pageNum);
        paramsMap.put("pageSize", AppConstants.PAGE_SIZE);
        paramsMap.put("orgId", orgId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/baseorgvideo/getOrgVideoListOfWL", paramsMap, new SimpleCallback<ApiResponse<PagerBean<ConnectListBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<ConnectListBean>>> response) {
                // The base error handling runs first. Then finishLoading ends the view's loading
                // state, since no page will arrive to do it.
                super.onError(response);
                getView().finishLoading();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<ConnectListBean>>> response) {
                // getData unwraps the ApiResponse envelope. The whole pager object goes to the
                // view, so the fragment does the paging bookkeeping.
                PagerBean<ConnectListBean> pagerBean = response.body().getData();
                getView().showPageData(pagerBean);
            }
        });
    }

    /**
     * 获取设备列表
     */
    public void loadEquipmentList(Activity activity, String equiState, String equiSysId, String warnState, int currentPage, String orgId) {
        // Uses the same paging keys as loadConnectList, plus the device filters equiState,
        // equiSysId and warnState. currentPage is sent as pageNum.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("equiState", equiState);
        paramsMap.put("equiSysId", equiSysId);
        paramsMap.put("pageNum", currentPage);
        paramsMap.put("pageSize", AppConstants.PAGE_SIZE);
        paramsMap.put("warnState", warnState);
        paramsMap.put("orgId", orgId);
        // The result decodes into the same PagerBean<ConnectListBean> type as the video list, so
        // both lists feed the same showPageData.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseequi/listBaseEqui", paramsMap, new SimpleCallback<ApiResponse<PagerBean<ConnectListBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<ConnectListBean>>> response) {

                super.onError(response);
                getView().finishLoading();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<ConnectListBean>>> response) {
                PagerBean<ConnectListBean> pagerBean = response.body().getData();
                getView().showPageData(pagerBean);
            }
        });
    }
}

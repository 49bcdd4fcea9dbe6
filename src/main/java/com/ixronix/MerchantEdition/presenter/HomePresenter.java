/*
 * Loads the data for the home screen's HomeFragment: notices, the latest version record, weekly
 * task statistics, per-category counts, the home summary and an organisation QR code. Each public
 * method builds a parameter map and posts it through ApiInterface.postRequest. The callback then
 * hands the unwrapped data field of the reply to one setter on the view reached through
 * getContext(), so results arrive through callbacks rather than return values. On failure the
 * callback's own onError runs first, and most methods then pass the exception message to
 * Utils.showError. No state is kept between calls, so the methods can be called in any order.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.base.BaseListResponse;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.HomeCountBean;
import com.ixronix.MerchantEdition.entry.HomeDataBean;
import com.ixronix.MerchantEdition.entry.HomeTimeBean;
import com.ixronix.MerchantEdition.entry.NoticeBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.VersionBean;
import com.ixronix.MerchantEdition.fragment.HomeFragment;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;
import com.ixronix.MerchantEdition.widget.DialogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The type parameter fixes what getContext() returns, so every setter called in the callbacks
 * below must exist on HomeFragment.
 */
public class HomePresenter extends BasePresenter<HomeFragment> {
    /**
     * 通知公告列表
     *
     * @param activity
     * @param pageNum
     * @param orgId
     */
    public void getNoticeList(Activity activity, int pageNum, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // Page size is fixed at 20, so stepping pageNum by one moves the list along twenty notices
        // at a time; only pageNum and orgId vary per call.
        params.put("pageSize", 20);
        params.put("orgId", orgId);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/tnotice/listUserNotice", params, new JsonCallback<BaseResponse<PagerBean<NoticeBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PagerBean<NoticeBean>>> response) {
                // The whole PagerBean goes to setData, so the view, not this presenter, takes the
                // page apart.
                PagerBean<NoticeBean> result = response.body().getData();
                getContext().setData(result);
            }

            @Override
            public void onError(Response<BaseResponse<PagerBean<NoticeBean>>> response) {
                // The base handler runs first; the text shown to the user comes from the exception
                // carried on the response.
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 版本更新
     *
     * @param activity
     */
    public void getVersionInfo(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        // One Integer value 1 is sent under both system and projectType, so changing the value for
        // one key means splitting this variable.
        Integer defaultType = 1;
        params.put("system", defaultType);
        params.put("projectType", defaultType);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/sys/manager/tandroidupdate/getLastUpdate", params, new JsonCallback<BaseResponse<VersionBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<VersionBean>> response) {
                VersionBean result = response.body().getData();
                getContext().setVersion(result);
            }

            @Override
            public void onError(Response<BaseResponse<VersionBean>> response) {
                // Unlike the other requests here, a failed version check reaches only the base
                // onError: no message is shown and the view is not told.
                super.onError(response);
            }
        });
    }

    /**
     * 首页本周任务
     *
     * @param activity
     */
    public void getTime(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        // The caller's id is sent under the key "id"; getHomeCount and getHomeData post the same
        // single-key map to their own endpoints.
        params.put("id", id);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/zjzctaskinfo/homeWeekTaskStatics", params, new JsonCallback<BaseListResponse<HomeTimeBean>>() {
            @Override
            public void onSuccess(Response<BaseListResponse<HomeTimeBean>> response) {
                // BaseListResponse unwraps to a List, so setTime receives the weekly entries
                // unchanged, with no paging wrapper.
                List<HomeTimeBean> result = response.body().getData();
                getContext().setTime(result);
            }

            @Override
            public void onError(Response<BaseListResponse<HomeTimeBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 各个客户的数量
     *
     * @param activity
     * @param id
     */
    public void getHomeCount(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/orgDetailNumber", params, new JsonCallback<BaseResponse<HomeCountBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<HomeCountBean>> response) {
                HomeCountBean result = response.body().getData();
                // setCount gets the single HomeCountBean in one call rather than a list.
                getContext().setCount(result);
            }

            @Override
            public void onError(Response<BaseResponse<HomeCountBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 初始化数据
     *
     * @param activity
     * @param id
     */
    public void getHomeData(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/getHomeData", params, new JsonCallback<BaseResponse<HomeDataBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<HomeDataBean>> response) {
                HomeDataBean data = response.body().getData();
                getContext().setHomeData(data);
            }

            @Override
            public void onError(Response<BaseResponse<HomeDataBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * Fetches a QR code string for the organisation id and shows it in a dialog instead of passing
     * it to the view.
     */
    public void getScannerCode(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/getQRCodeOfOrg", params, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                String data = response.body().getData();
                // The activity passed in is captured by the callback and hosts the dialog, and
                // HomeFragment gets no setter call on this path.
                DialogUtils.dialogOneKey(activity, data);
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }
}

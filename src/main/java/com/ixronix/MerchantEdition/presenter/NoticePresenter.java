/*
 * Pages through notices for an organisation and deletes selected ones for NoticeActivity.
 * getNoticeList sends the page number, a fixed page size of 20 and orgId. It delivers a PagerBean
 * to setData, or calls setError before showing the message. deleteNotice posts the whole id list
 * in one request and reports only setDeleteResult on success, leaving any reload to the activity.
 * The delete uses a DialogCallback built with the activity, while the list load uses JsonCallback.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.NoticeActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.NoticeBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticePresenter extends BasePresenter<NoticeActivity> {

    public void getNoticeList(Activity activity, int pageNum, String orgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        // The organisation goes under "orgId" here, whereas MyCommentPresenter sends its
        // organisation id as "id"; the key depends on the endpoint.
        params.put("orgId", orgId);
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/tnotice/listUserNotice", params,
                new JsonCallback<BaseResponse<PagerBean<NoticeBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<PagerBean<NoticeBean>>> response) {
                        PagerBean<NoticeBean> data = response.body().getData();
                        getContext().setData(data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<PagerBean<NoticeBean>>> response) {
                        super.onError(response);
                        getContext().setError();
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }

    /**
     * ids is sent as given, so an empty list still produces a request and duplicates are passed
     * through unchanged.
     */
    public void deleteNotice(Activity activity, List<String> ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", ids);
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/tnotice/deleteTNotices", params,
                new DialogCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        getContext().setDeleteResult();
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        // A failed delete calls neither setError nor setDeleteResult, so the
                        // activity is not notified beyond the shown message.
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }
}

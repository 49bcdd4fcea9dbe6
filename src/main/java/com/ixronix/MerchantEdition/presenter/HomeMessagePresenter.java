/*
 * Serves the message screen: it pages through the user's notification records, loads the task
 * behind a message and marks a record read, with each result going to HomeMessageActivity through
 * getContext(). On failure the list request calls setError, the task request only shows the
 * message, and the read request reports nothing to the view.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.HomeMessageActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.MessageBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class HomeMessagePresenter extends BasePresenter<HomeMessageActivity> {

    /**
     * Unlike the other list requests here, no organisation ID is sent; only paging values and a
     * pushType of 2.
     */
    public void getMessage(Activity mActivity, int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);//当前页码
        params.put("pageSize", 20);//每页行数
        params.put("pushType", 2);//推送类型
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/sysinformrecord/getInformRecordByUserId", params, new JsonCallback<BaseResponse<PagerBean<MessageBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PagerBean<MessageBean>>> response) {
                PagerBean<MessageBean> data = response.body().getData();
                // The PagerBean goes whole to setData, and the presenter keeps no page state.
                getContext().setData(data);
            }

            @Override
            public void onError(Response<BaseResponse<PagerBean<MessageBean>>> response) {
                super.onError(response);
                getContext().setError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * businessId is sent under the key id.
     */
    public void getTaskDetail(Activity mActivity, String businessId) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", businessId);
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/getTaskInfoDetailById", params, new DialogCallback<BaseResponse<SaveHandleBean>>(mActivity) {
            @Override
            public void onSuccess(Response<BaseResponse<SaveHandleBean>> response) {
                SaveHandleBean data = response.body().getData();
                // setJump receives the loaded SaveHandleBean.
                getContext().setJump(data);
            }

            @Override
            public void onError(Response<BaseResponse<SaveHandleBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 标记消息已读
     */
    public void getRead(Activity mActivity, int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The response is read as a PagerBean with no item type, because only its total is used.
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/sysinformrecord/readRecord", params, new JsonCallback<BaseResponse<PagerBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PagerBean>> response) {
                PagerBean data = response.body().getData();
                // The total from the read response is passed to refreshRead as returned; nothing
                // is counted here.
                getContext().refreshRead(data.getTotal());
            }

            @Override
            public void onError(Response<BaseResponse<PagerBean>> response) {
                // Only super.onError runs: there is no view call and no error message, so the user
                // is not told when a read fails.
                super.onError(response);
            }
        });
    }

}

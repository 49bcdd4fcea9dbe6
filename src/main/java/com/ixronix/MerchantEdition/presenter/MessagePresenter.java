/*
 * Backs MessageFragment's message list: it loads messages page by page filtered by read state,
 * marks one message read, and loads a task's detail for navigation. Each method posts a small map
 * through ApiInterface.postRequest and passes the unwrapped data to a view setter. getRead passes
 * on only the total field of its reply. getMessage calls setError on failure before showing the
 * message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.MessageBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.fragment.MessageFragment;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class MessagePresenter extends BasePresenter<MessageFragment> {

    /**
     * 消息列表
     *
     * @param activity
     * @param pageNum
     * @param read
     */
    public void getMessage(Activity activity, int pageNum, String read) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // As with the notice list, page size is fixed at 20 and only pageNum changes between
        // pages; readState is sent as the caller's string.
        params.put("pageSize", 20);
        params.put("readState", read);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/sysinformrecord/getInformRecordByUserId", params, new JsonCallback<BaseResponse<PagerBean<MessageBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PagerBean<MessageBean>>> response) {
                PagerBean<MessageBean> result = response.body().getData();
                getContext().setData(result);
            }

            @Override
            public void onError(Response<BaseResponse<PagerBean<MessageBean>>> response) {
                super.onError(response);
                // setError tells the view that this page request failed, and it runs before the
                // message is shown.
                getContext().setError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 已读
     *
     * @param activity
     * @param id
     */
    public void getRead(Activity activity, int id) {
        HashMap<String, Object> params = new HashMap<>();
        // The id here is an int, unlike the string ids the other requests take.
        params.put("id", id);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/sysinformrecord/readRecord", params, new JsonCallback<BaseResponse<PagerBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PagerBean>> response) {
                PagerBean result = response.body().getData();
                // Only getTotal of the reply's PagerBean reaches the view, as the single count
                // handed to refreshRead.
                getContext().refreshRead(result.getTotal());
            }

            @Override
            public void onError(Response<BaseResponse<PagerBean>> response) {
                // A failed mark-read call reaches only the base onError, so no message is shown
                // and the view is not told.
                super.onError(response);
            }
        });
    }

    /**
     * 跳转页面
     *
     * @param activity
     * @param id
     */
    public void getTaskDetail(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The task id goes under "id", and setJump receives the whole SaveHandleBean.
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/getTaskInfoDetailById", params, new DialogCallback<BaseResponse<SaveHandleBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<SaveHandleBean>> response) {
                SaveHandleBean result = response.body().getData();
                getContext().setJump(result);
            }

            @Override
            public void onError(Response<BaseResponse<SaveHandleBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }
}

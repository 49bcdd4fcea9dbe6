/*
 * Fetches the event list for RecodeListActivity one page at a time. getEventList posts the page
 * number, a fixed page size and the organisation id. The PagerBean it gets back is handed whole to
 * the activity's setList. On failure the activity's setError is called and the exception message
 * is shown.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.RecodeListActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.EventListBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class RecodePresenter  extends BasePresenter<RecodeListActivity> {

    /**
     * pageNum is passed through exactly as given, so the caller must track which page it asked for
     * and merge or replace the list itself. The page size is fixed at 20 here, so asking for more
     * items per page means changing this method.
     */
    public void getEventList(Activity context, int pageNum, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("orgId", orgId);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/tevent/listShAppEvent",params, new JsonCallback<BaseResponse<PagerBean<EventListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PagerBean<EventListBean>>> response) {
                PagerBean<EventListBean> data = response.body().getData();
                getContext().setList(data);
            }

            @Override
            public void onError(Response<BaseResponse<PagerBean<EventListBean>>> response) {
                super.onError(response);
                getContext().setError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }


}

/*
 * Loads a paged task list and the task-state choices for the CheckListActivity view.
 * getRecheckList passes each page's PagerBean to the view as it arrives, and getAllDict takes just
 * the task-state part of a larger dictionary response.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.CheckListActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.AllDistBean;
import com.ixronix.MerchantEdition.entry.DistInfoBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.RecheckListBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class CheckListPresenter extends BasePresenter<CheckListActivity> {

    /**
     * The state string is sent as taskState and id as orgId, so the caller chooses the filter and
     * the page number only.
     */
    public void getRecheckList(Activity activity,int pageNum,String state,String id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // The page size is fixed at 20, so callers cannot change how many items a page holds.
        params.put("pageSize",20);
        params.put("taskState", state);
        params.put("orgId",id);

        ApiInterface.postRequest(activity,"https://203.0.113.10:8901/mclz/api/shapp/taskinfo/listAppTaskInfo", params, new JsonCallback<BaseResponse<PagerBean<RecheckListBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PagerBean<RecheckListBean>>> response) {
                PagerBean<RecheckListBean> bean =response.body().getData();
                // The whole PagerBean goes to setRecheckList, leaving the view to merge pages and
                // detect the last one.
                getContext().setRecheckList(bean);
            }

            @Override
            public void onError(Response<BaseResponse<PagerBean<RecheckListBean>>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }


    public void getAllDict(Activity activity){

        // Passes null instead of a parameter map, because this request sends no values.
        ApiInterface.postRequest(activity,"https://203.0.113.10:8901/mclz/api/shapp/sysdict/getAllDict", null, new DialogCallback<BaseResponse<AllDistBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<AllDistBean>> response) {
                // Only the task-state list is taken from the AllDistBean; the rest of the
                // dictionary is discarded.
                List<DistInfoBean> list = response.body().getData().getTaskstate();
                getContext().setTaskState(list);
            }

            @Override
            public void onError(Response<BaseResponse<AllDistBean>> response) {
                // Unlike the other handlers, this one shows no message itself and relies only on
                // the superclass handler.
                super.onError(response);
            }
        });
    }

}

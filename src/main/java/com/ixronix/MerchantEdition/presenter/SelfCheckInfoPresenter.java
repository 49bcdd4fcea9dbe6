/*
 * Feeds SelfCheckInfoActivity with self-check data for an organisation. getMonthTime fetches task
 * statistics for a date range and passes them to setTime. getSelfList fetches the tasks for one
 * check time and passes them to setList. The two requests share no state and may be issued in any
 * order. A failure in either shows the exception message without notifying the activity.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.SelfCheckInfoActivity;
import com.ixronix.MerchantEdition.base.BaseListResponse;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.entry.SelfCheckListBean;
import com.ixronix.MerchantEdition.entry.SelfTimeBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class SelfCheckInfoPresenter extends BasePresenter<SelfCheckInfoActivity> {

    /**
     * startTime, endTime and orgId are sent as given under keys of the same names. The
     * SelfTimeBean from the response goes unchanged to setTime.
     */
    public void getMonthTime(Activity context, String startTime, String endTime, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("orgId", orgId);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/zjzctaskinfo/getMonthTaskStatics",
                params, new DialogCallback<BaseResponse<SelfTimeBean>>(context) {
            @Override
            public void onSuccess(Response<BaseResponse<SelfTimeBean>> response) {
                SelfTimeBean data = response.body().getData();
                getContext().setTime(data);
            }

            @Override
            public void onError(Response<BaseResponse<SelfTimeBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * The time argument is sent under the key "checkTime". The callback is typed with
     * BaseListResponse, so getData yields a List of SelfCheckListBean rather than a single object,
     * and that list goes straight to setList.
     */
    public void getSelfList(Activity context, String time, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("checkTime", time);
        params.put("orgId", orgId);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/zjzctaskinfo/listZjzcTaskInfoByTime", params,
                new DialogCallback<BaseListResponse<SelfCheckListBean>>(context) {
            @Override
            public void onSuccess(Response<BaseListResponse<SelfCheckListBean>> response) {
                List<SelfCheckListBean> data = response.body().getData();
                getContext().setList(data);
            }

            @Override
            public void onError(Response<BaseListResponse<SelfCheckListBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }


}

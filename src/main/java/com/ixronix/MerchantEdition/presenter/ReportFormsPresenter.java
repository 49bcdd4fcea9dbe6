/*
 * Supplies ReportFormsActivity with two unrelated pieces of data for one organisation.
 * getReportForm fetches report totals for a chosen time flag and passes them to setData.
 * getAiJudge fetches a settings flag object and passes it to setDefault. Both show the exception
 * message on failure and never notify the activity of the error, so the activity keeps whatever it
 * showed before.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.ReportFormsActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.AiSettingBean;
import com.ixronix.MerchantEdition.entry.ReportBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class ReportFormsPresenter extends BasePresenter<ReportFormsActivity> {

    /**
     * The organisation id is sent under the key "id", not "orgId". timeFlag is passed through
     * unchanged, so its valid values are set by the caller and the server. The ReportBean from the
     * response goes to setData as is.
     */
    public void getReportForm(Activity context, int timeFlag, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("timeFlag", timeFlag);
        params.put("id", orgId);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/tvideoviolation/msgTotleByTime", params,
                new DialogCallback<BaseResponse<ReportBean>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ReportBean>> response) {
                        ReportBean data = response.body().getData();
                        getContext().setData(data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<ReportBean>> response) {
                        super.onError(response);
                        Utils.showError(response.getException().getMessage());
                    }
                }
        );
    }

    /**
     * Like getReportForm, this sends the organisation id under "id". The AiSettingBean from the
     * response is handed unchanged to setDefault.
     */
    public void getAiJudge(Activity context, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orgId);
        ApiInterface.postRequest(context, "https://203.0.113.10:8901/mclz/api/shapp/baseorgvideo/judgeVideoFlag", params, new JsonCallback<BaseResponse<AiSettingBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<AiSettingBean>> response) {
                AiSettingBean data = response.body().getData();
                getContext().setDefault(data);
            }

            @Override
            public void onError(Response<BaseResponse<AiSettingBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

}

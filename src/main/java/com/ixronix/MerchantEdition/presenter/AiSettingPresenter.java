/*
 * Updates a flag setting for one id and reads back its current settings for the AiSettingActivity
 * view. getAiSetting only reports success, so the view gets fresh values only by calling
 * getAiJudge, which passes the returned AiSettingBean to setDefault.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.AiSettingActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.AiSettingBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class AiSettingPresenter extends BasePresenter<AiSettingActivity> {

    /**
     * All three values are sent as given; state and type are ints and id is a string.
     */
    public void getAiSetting(Activity activity,String id,int state,int type){
        HashMap<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("type", type);
        params.put("id", id);
        ApiInterface.postRequest(activity,"https://203.0.113.10:8901/mclz/api/shapp/baseorgvideo/updateBaseOrgVideoFlag", params, new DialogCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // setUserInfo receives no response data, so any refresh of the shown values has to
                // come from the view itself.
                getContext().setUserInfo();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * Posts only the id and hands the returned AiSettingBean unchanged to setDefault.
     */
    public void getAiJudge(Activity activity,String id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorgvideo/judgeVideoFlag", params, new JsonCallback<BaseResponse<AiSettingBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<AiSettingBean>> response) {
                AiSettingBean bean =response.body().getData();
                    getContext().setDefault(bean);
            }

            @Override
            public void onError(Response<BaseResponse<AiSettingBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

}

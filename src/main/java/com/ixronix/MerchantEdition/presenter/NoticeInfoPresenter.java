/*
 * Loads a single notice by id and hands the NoticeBean to NoticeInfoActivity.setData, after
 * stripping the BaseResponse wrapper in onSuccess. The method is named getNoticeList but requests
 * and delivers exactly one notice. On failure the exception message is shown and the activity gets
 * no callback, so it keeps whatever it displayed before.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.NoticeInfoActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.NoticeBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class NoticeInfoPresenter extends BasePresenter<NoticeInfoActivity> {

    public void getNoticeList(Activity activity, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/tnotice/getTNotice", params,
                new JsonCallback<BaseResponse<NoticeBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<NoticeBean>> response) {
                        NoticeBean data = response.body().getData();
                        getContext().setData(data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<NoticeBean>> response) {
                        super.onError(response);
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }
}

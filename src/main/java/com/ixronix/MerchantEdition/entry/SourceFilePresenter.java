/*
 * Sends a code to the server and hands the result to the attached SourceFileActivity view.
 * queryCodeDetail passes a one-key map to HttpHelper.httpPostJson with a fixed endpoint. The
 * callback then either forwards the unwrapped CodeInfoBean to the view's fillInfo or shows the
 * error message as a toast.
 */
package com.ixronix.MerchantEdition.entry;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.SourceFileActivity;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.http.HttpHelper;
import app.helper.ToastUtils2;

import java.util.HashMap;

public class SourceFilePresenter extends BasePresenter<SourceFileActivity> {

    public void queryCodeDetail(Activity activity, String code){
        HashMap<String,Object> hashMap=new HashMap<>();
        hashMap.put("code",code);
        HttpHelper.httpPostJson(activity,"https://203.0.113.10:8901/mclz/api/ypym/app/traceability/getQrCodeDetail", hashMap,new ActivityCallback<ApiResponse<CodeInfoBean>>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse<CodeInfoBean>> response) {
                CodeInfoBean data = response.body().getData();
                getView().fillInfo(data);
            }

            @Override
            public void onError(Response<ApiResponse<CodeInfoBean>> response) {
                // The base error handling runs first, and only then is the exception's message
                // shown.
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }
        });
    }
}

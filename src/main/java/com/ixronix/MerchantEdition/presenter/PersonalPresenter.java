/*
 * Changes the user's picture for PersonalActivity through two chained requests. uploadFile posts
 * the local file. When the returned URL is non-empty, it calls uploadImage itself, which posts
 * that URL under "value". On success uploadImage passes the same URL to setUploadSuccess. The
 * activity therefore only calls uploadFile and hears back once both requests have succeeded. A
 * failure in either step only shows the exception message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.PersonalActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class PersonalPresenter extends BasePresenter<PersonalActivity> {

    public void uploadFile(Activity activity, String filePath) {
        ApiInterface.postUploadFile("http://203.0.113.1:8901/mclz/api/file/upload", activity, filePath,
                new DialogCallback<BaseResponse<UploadBean>>(activity) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UploadBean>> response) {
                        UploadBean data = response.body().getData();
                        String url = data.getUrl();
                        // An empty or null URL ends the chain quietly, because TextUtils.isEmpty
                        // treats both as empty: no second request is made, no success callback
                        // fires and no message is shown.
                        if (!TextUtils.isEmpty(url)) uploadImage(activity, url);
                    }

                    @Override
                    public void onError(Response<BaseResponse<UploadBean>> response) {
                        super.onError(response);
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }

    /**
     * Can also be called directly with an already uploaded URL, which skips the file upload.
     */
    public void uploadImage(Activity activity, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("value", value);
        ApiInterface.postRequest(activity, "http://203.0.113.1:8901/mclz/api/shapp/updateUserPicture", params,
                new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        // value is the method argument captured by the callback, not data read
                        // from the response, so the activity receives exactly the URL that was
                        // sent.
                        getContext().setUploadSuccess(value);
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        Utils.showError(response.getException().getMessage());
                    }
                });
    }
}

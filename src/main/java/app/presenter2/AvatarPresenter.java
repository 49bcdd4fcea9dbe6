/*
 * Changes the user's avatar in two chained network steps. uploadAvatar sends the image file found
 * at a local path, and only when that upload answers with a non-empty URL does it call
 * updateAvatar, which posts the URL to the user's profile. The view is told through
 * onUploadSuccess only after both requests succeed. A failure at either step shows the exception
 * message as a toast instead.
 */
package app.presenter2;

import android.app.Activity;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.PersonalActivity;
import com.ixronix.MerchantEdition.entry.UploadBean;

import java.util.HashMap;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

public class AvatarPresenter extends BasePresenter<PersonalActivity> {
    public void uploadAvatar(Activity activity, final String path){
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload", activity, path, new ActivityCallback<ApiResponse<UploadBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<UploadBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<UploadBean>> response) {
               // The URL comes from the upload response data. A null or empty URL ends the chain
               // quietly, so the view gets no callback in that case.
               String url = response.body().getData().getUrl();
               if(!TextUtils.isEmpty(url)){
                   updateAvatar(activity,url);
               }
            }
        });
    }
    public void updateAvatar(Activity activity, final String url){
        HashMap<String,Object> map = new HashMap<>();
        // The server receives the new picture URL under the generic key "value".
        map.put("value",url);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/updateUserPicture", map,
                new SimpleCallback<ApiResponse>() {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
               // The URL handed back to the view is the method argument captured by this callback,
               // not a value read from this response.
               getView().onUploadSuccess(url);
            }
        });
    }
}

/*
 * Manages food sample records for a shop: saving a new sample, updating one, uploading its photo
 * and deleting a batch. All four methods post JSON through HttpHelper with an ActivityCallback and
 * show the exception message on failure. The three write calls all report success through the
 * view's onDeleteSuccess, each with its own message text. uploadSamplePic does not save anything
 * itself; it hands the uploaded picture URL back to the view through saveWithImage.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.EditSampleActivity;
import com.ixronix.MerchantEdition.entry.UploadBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;

public class EditSamplePresenter extends BasePresenter<EditSampleActivity> {
    /**
     * Uses the same five keys as updateSample. The difference is that sampleId is fixed at 0 here.
     */
    public void saveSample(Activity activity, String name, String sampleTime, String picUrl, String shopId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("greensName", name);
        map.put("sampleTime", sampleTime);
        map.put("sampletUrl", picUrl);
        map.put("sampleId", 0);
        map.put("orgId", shopId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/samplemanagement/saveSampleManagement", map, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse> resp) {
                // The message text is the only thing that tells the view whether an add, an edit
                // or a delete succeeded.
                getView().onDeleteSuccess("添加成功");
            }

            @Override
            public void onError(Response<ApiResponse> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }
        });
    }

    public void updateSample(Activity activity, String name, String sampleTime, String picUrl, String sampleId, String shopId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("greensName", name);
        map.put("sampleTime", sampleTime);
        map.put("sampletUrl", picUrl);
        // sampleId is a String here, while saveSample puts the int 0, so the JSON type of this
        // field differs between the two calls.
        map.put("sampleId", sampleId);
        map.put("orgId", shopId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/samplemanagement/updateSampleManagement", map, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse> resp) {
                getView().onDeleteSuccess("修改成功");
            }

            @Override
            public void onError(Response<ApiResponse> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }
        });
    }

    public void uploadSamplePic(Activity activity, String path){
        // Unlike the uploads in the other presenters, this one passes the Activity to an
        // ActivityCallback.
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload", activity, path, new ActivityCallback<ApiResponse<UploadBean>>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse<UploadBean>> resp) {
                UploadBean bean = resp.body().getData();
                String picPath = bean.getUrl();
                // Only the URL is handed on. Whether it is then saved as a new sample or an update
                // is decided by the view.
                getView().saveWithImage(picPath);
            }

            @Override
            public void onError(Response<ApiResponse<UploadBean>> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }
        });
    }

    public void deleteSamples(Activity activity, List<String> ids) {
        HashMap<String, Object> map = new HashMap<>();
        // All ids go in one request, so a batch delete either succeeds or fails as a whole from
        // the view's side.
        map.put("ids", ids);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/samplemanagement/deleteSampleManagements", map, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse> resp) {
                getView().onDeleteSuccess("删除成功");
            }

            @Override
            public void onError(Response<ApiResponse> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }
        });
    }
}

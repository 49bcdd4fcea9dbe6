/*
 * Serves UploadRectifyActivity in two steps. uploadFile sends an image by file path and returns
 * its URL through onImageUploaded. saveRectifyHandle then submits the handle record with the
 * handlePic value and the result text. The two requests are not chained here, so the activity
 * decides their order and what it puts in handlePic.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.UploadRectifyActivity;
import com.ixronix.MerchantEdition.entry.UploadBean;

import java.util.HashMap;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;

/**
 * 上传整改单
 */
public class RectifyUploadPresenter extends BasePresenter<UploadRectifyActivity> {

    /**
     * 保存整改单
     */
    public void saveRectifyHandle(Activity activity, String handlePic, String checkTaskId, String resultDesc) {
        HashMap<String, Object> params = new HashMap<>();
        // checkTaskId is sent under the key executeId.
        params.put("executeId", checkTaskId);
        params.put("handlePic", handlePic);
        // handleType 206, an empty handleVido and taskHandleId 0 are fixed for each submission.
        // Only the picture, task id and description vary.
        params.put("handleType", 206);
        params.put("handleVido", "");
        params.put("taskHandleId", 0);
        params.put("resultDesc", resultDesc);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/check/shapp/checkhandle/saveShopCheckHandle", params, new SimpleCallback<ApiResponse>() {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onSubmitSuccess();
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadFile(Activity activity, String imagePath) {
        // The upload goes through uploadFileByPath with the file path rather than a JSON body.
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload", activity, imagePath, new SimpleCallback<ApiResponse<UploadBean>>() {
            @Override
            public void onError(Response<ApiResponse<UploadBean>> response) {
                super.onError(response);
                // onUploadFailed tells the activity the image did not upload, before the toast.
                getView().onUploadFailed();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                // The uploaded file's URL is taken from the UploadBean and handed to the activity.
                String downloadUrl = response.body().getData().getUrl();
                getView().onImageUploaded(downloadUrl);
            }
        });
    }
}

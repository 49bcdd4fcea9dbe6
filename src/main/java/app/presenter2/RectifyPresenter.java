/*
 * Supports a rectification task through three calls that share only the view. loadRectifyTask
 * fetches the task by id. uploadRectifyImage sends a local file and passes back its URL.
 * submitTaskHandle posts the handling record with a picture reference and a description. Nothing
 * in this class passes the uploaded URL on to submitTaskHandle; the caller supplies pic. Each
 * failure shows an error toast through AppUtils.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.fragment.OnlineHistoryFragment;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;
import com.blankj.utilcode.util.TimeUtils;

public class RectifyPresenter extends BasePresenter<OnlineHistoryFragment> {

    //待整改详情
    public void loadRectifyTask(Activity activity, String id) {
        Map<String, Object> args = new HashMap<>();
        args.put("id", id);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/getRectifyTaskInfoById", args, new ActivityCallback<ApiResponse<SaveHandleBean>>(activity) {

            @Override
            public void onError(Response<ApiResponse<SaveHandleBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<SaveHandleBean>> response) {
                // The task data is handed to showSaveHandle as parsed, with no checks here.
                SaveHandleBean bean = response.body().getData();
                getV().showSaveHandle(bean);
            }
        });
    }

    public void submitTaskHandle(Activity activity, String pic, String id, String desc) {
        Map<String, Object> args = new HashMap<>();
        args.put("handlePic", pic);
        // handleType, taskHandleId and handleState are fixed values on every submission; only the
        // picture, task id and description come from the caller.
        args.put("handleType", 206);
        args.put("taskHandleId", 0);
        // handleTime is the device's current date formatted as year-month-day with no time of day,
        // taken when the map is built.
        args.put("handleTime", TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
        args.put("handleState", 0);
        args.put("taskId", id);
        args.put("resultDesc", desc);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/saveTaskHandle", args, new SimpleCallback<ApiResponse>(){

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getV().onSubmitSuccess();
            }
        });
    }
    
    //上传图片
    public void uploadRectifyImage(Activity activity, String path) {
        // The upload goes through uploadFileByPath with the local path, so no JSON map is built
        // for it.
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload", activity, path,new SimpleCallback<ApiResponse<UploadBean>>() {

            @Override
            public void onError(Response<ApiResponse<UploadBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                // Only the URL string from the upload result reaches the view; the rest of
                // UploadBean is not passed on.
                String url = response.body().getData().getUrl();
                getV().onImageUploaded(url);
            }
        });
    }
}

/*
 * Backs a patrol-task detail screen. loadPatrolTaskExecute fetches a task execution by id.
 * uploadTaskImage uploads one local image and returns the result with a position tag.
 * updatePatrolExecutePoint submits the result for one execution point. A failed upload and a
 * failed update both call clearUploadedImages on the view. updatePatrolExecutePoint copies fields
 * out of an UpdateCheckBean into a JSON map, so the bean has to be filled before the call.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.TaskDetailActivity;
import com.ixronix.MerchantEdition.entry.CheckDetailBean;
import com.ixronix.MerchantEdition.entry.UpdateCheckBean;
import com.ixronix.MerchantEdition.entry.UploadBean;

import java.util.HashMap;
import java.util.Map;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

public class TaskDetailPresenter extends BasePresenter<TaskDetailActivity> {

    /**
     * entity must not be null, because its getters are called while the map is built, before any
     * request is sent.
     */
    public void updatePatrolExecutePoint(Activity activity, UpdateCheckBean entity) {
        Map<String, Object> args = new HashMap<>();
        args.put("executePointId", entity.getExecutePointId());
        // itemList and troubleImgList are put in as the objects the bean returns, not as copies
        // built here.
        args.put("itemList", entity.getItemList());
        args.put("troubleAddress", entity.getTroubleAddress());
        args.put("troubleId", entity.getTroubleId());
        args.put("troubleImgList", entity.getTroubleImgList());
        args.put("troubleNote", entity.getTroubleNote());

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/patroltaskexecute/updatePatrolExecutePoint", args, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                // A failed update clears the view's uploaded images in addition to showing the
                // toast.
                getV().clearUploadedImages();
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getV().onUpdateSuccess();
            }
        });
    }

    public void loadPatrolTaskExecute(Activity activity, String id) {
        Map<String, Object> args = new HashMap<>();
        args.put("id", id);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/patroltaskexecute/getPatrolTaskExecute", args, new ActivityCallback<ApiResponse<CheckDetailBean>>(activity) {

            @Override
            public void onError(Response<ApiResponse<CheckDetailBean>> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<CheckDetailBean>> response) {
                CheckDetailBean bean = response.body().getData();
                getV().showTaskDetail(bean);
            }
        });
    }

    //上传图片
    public void uploadTaskImage(Activity activity, String path, String pos) {
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload", activity, path,new SimpleCallback<ApiResponse<UploadBean>>() {

            @Override
            public void onError(Response<ApiResponse<UploadBean>> response) {
                super.onError(response);
                // A failed upload also calls clearUploadedImages, the same as a failed update.
                getV().clearUploadedImages();
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                // The whole UploadBean is passed on with pos, whereas RectifyPresenter keeps only
                // the URL.
                UploadBean bean = response.body().getData();
                getV().onImageUploaded(bean, pos);
            }
        });
    }
}

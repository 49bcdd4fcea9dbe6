/*
 * Backs a fragment that shows a rectify task and records its handling. It loads the task's handle
 * info, uploads images tagged with a parent and child position, and saves the handle with an item
 * list. The load uses an ActivityCallback built on the passed activity, while the save and the
 * uploads use a SimpleCallback. When a save or upload fails, the view's dismissLoading runs before
 * the error toast, so the fragment can end a loading state it started.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.entry.DetailBean;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.fragment.RecheckHistoryFragment;

import app.helper.AppUtils;
import app.http.HttpHelper;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecheckHistoryPresenter extends BasePresenter<RecheckHistoryFragment> {
    /**
     * Posts the task id and passes the SaveHandleBean to showHandleInfo. On failure the view is
     * not called; only the toast is shown.
     */
    public void loadRectifyInfo(Activity activity, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/getRectifyTaskInfoById", params, new ActivityCallback<ApiResponse<SaveHandleBean>>(activity) {

            @Override
            public void onSuccess(Response<ApiResponse<SaveHandleBean>> response) {
                SaveHandleBean data = response.body().getData();
                getView().showHandleInfo(data);
            }

            @Override
            public void onError(Response<ApiResponse<SaveHandleBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }

    /**
     * Builds a handle record in which handleType, taskHandleId and handleState are fixed
     * constants. Only taskId, the child list and the date vary between calls.
     */
    public void saveTaskHandle(Activity activity, String id, List<DetailBean> list) {
        Map<String, Object> params = new HashMap<>();
        params.put("handleType", 206);
        params.put("taskHandleId", 0);
        // handleTime is read from the device clock at call time and formatted as yyyy-MM-dd. Only
        // the calendar day is sent, as seen in the device's default time zone.
        params.put("handleTime", TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
        params.put("handleState", 0);
        params.put("taskId", id);
        params.put("childList", list);

        // The activity goes to the request but not to this callback, unlike loadRectifyInfo.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/saveTaskHandle", params, new SimpleCallback<ApiResponse>() {

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().showSubmitSuccess();
            }

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                getView().dismissLoading();
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }

    /**
     * parentPos and childPos are captured by the callback and returned unchanged with the
     * UploadBean to onUploadSuccess, so each result reaches the item that started it.
     */
    public void uploadImage(Activity activity, String path, int parentPos, int childPos) {
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload",
                activity,
                path,
                new SimpleCallback<ApiResponse<UploadBean>>(true) {
                    @Override
                    public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                        UploadBean body = response.body().getData();
                        getView().onUploadSuccess(body,parentPos,childPos);
                    }

                    @Override
                    public void onError(Response<ApiResponse<UploadBean>> response) {
                        super.onError(response);

                        getView().dismissLoading();
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }
                });
    }
}

/*
 * Handles the network work for the screen that adds a fire extinguisher. uploadImage posts a local
 * file and passes the parsed UploadBean to the view. savePatrolPoint posts the entered equipment
 * fields as a JSON map and tells the view when the save succeeds. Both requests run through
 * HttpHelper, and results reach the screen only through getView() inside their callbacks. If
 * either request fails, the view's uploads are reset and the exception message is shown as a
 * toast.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.AddExtinguisherActivity;
import com.ixronix.MerchantEdition.entry.UploadBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no fields of its own. Each call is independent, and the view supplies every value the
 * requests need.
 */
public class AddExtinguisherPresenter extends BasePresenter<AddExtinguisherActivity> {
    public void uploadImage(Activity act, String path) {
        // Uses a SimpleCallback, which is built without the Activity, while savePatrolPoint below
        // uses an ActivityCallback that is given the Activity.
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload", act, path, new SimpleCallback<ApiResponse<UploadBean>>() {
            @Override
            public void onSuccess(Response<ApiResponse<UploadBean>> resp) {
                // The whole UploadBean goes to the view, not just its URL. The screen decides
                // which part of it to keep.
                UploadBean uploadBean = resp.body().getData();
                getView().onUploadSuccess(uploadBean);
            }

            @Override
            public void onError(Response<ApiResponse<UploadBean>> resp) {
                super.onError(resp);
                // Runs before the toast, so the view's upload state is cleared even if showing the
                // message fails.
                getView().resetUploads();
                ToastUtils2.showToast(resp.getException().getMessage());
            }


        });
    }

    public void savePatrolPoint(Activity act, String address, String facilityModel, String facilityNo, String facilityPic,
                        String facilityType, String maintenanceDate, String manufacturer, String orgId,
                        String produceDate, String scrapDate) {
        // Thirteen entries are sent. Ten come from the arguments; patrolType, pointId and
        // pointStatus are fixed here, with pointId always 0.
        Map<String, Object> map = new HashMap<>();
        //地址
        map.put("address", address);
        //型号
        map.put("facilityModel", facilityModel);
        //编号
        map.put("facilityNo", facilityNo);
        //消防器材照片
        map.put("facilityPic", facilityPic);
        //消防器材类型
        map.put("facilityType", facilityType);
        //最后检修日期
        map.put("maintenanceDate", maintenanceDate);
        //生产厂家
        map.put("manufacturer", manufacturer);
        //店铺id
        map.put("orgId", orgId);
        //类型
        map.put("patrolType", 299);
        //哨点id
        map.put("pointId", 0);
        //哨点状态
        map.put("pointStatus", 304);
        //生产日期
        map.put("produceDate", produceDate);
        //报废日期
        map.put("scrapDate", scrapDate);
        // The response body is never read on success. Only the outcome matters, and it triggers
        // onSaveSuccess.
        HttpHelper.httpPostJson(act, "https://203.0.113.10:8901/mclz/api/shapp/patrolpoint/savePatrolPoint", map, new ActivityCallback<ApiResponse>(act) {
            @Override
            public void onError(Response<ApiResponse> resp) {
                super.onError(resp);
                getView().resetUploads();
                ToastUtils2.showToast(resp.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> resp) {
                getView().onSaveSuccess();

            }
        });
    }
}

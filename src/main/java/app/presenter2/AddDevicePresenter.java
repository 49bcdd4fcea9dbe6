/*
 * Drives the add-device screen by sending JSON requests and a file upload through HttpHelper, then
 * handing the parsed results to the AddDeviceActivity view. Each public method builds a parameter
 * map and starts an asynchronous call. Results arrive later in a callback, so nothing is returned
 * to the caller. loadProtocols and loadDeviceTypes fill the two pickers, uploadImage returns a
 * server URL through onImageUploaded, and saveDevice submits the collected SubmitAddBean. Failures
 * show the exception message as a toast, and the save and upload paths also call dismissLoading.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.AddDeviceActivity;
import com.ixronix.MerchantEdition.entry.DeviceTypeBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.ProtocolBean;
import com.ixronix.MerchantEdition.entry.SubmitAddBean;
import com.ixronix.MerchantEdition.entry.UploadBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;

public class AddDevicePresenter extends BasePresenter<AddDeviceActivity> {
    /**
     * Requests the protocol list with zero for both paging fields and gives the rows of the paged
     * payload to the protocol picker.
     */
    public void loadProtocols(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", 0);
        params.put("pageSize", 0);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/baseprotocol/listBaseProtocol",
                params, new ActivityCallback<ApiResponse<PagerBean<ProtocolBean>>>(activity) {
                    @Override
                    public void onError(Response<ApiResponse<PagerBean<ProtocolBean>>> response) {
                        // The base handler runs first, then the toast shows the message of the
                        // exception attached to the response.
                        super.onError(response);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<PagerBean<ProtocolBean>>> response) {
                        // The rows sit two levels down: ApiResponse wraps a PagerBean, and its
                        // getList() holds the list.
                        List<ProtocolBean> list = response.body().getData().getList();
                        AddDevicePresenter.this.getView().showProtocolPicker(list);
                    }
                });
    }

    /**
     * The request map holds only the given manuId; the paged list that comes back fills the
     * manufacturer picker.
     */
    public void loadDeviceTypes(Activity activity, String manuId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("manuId", manuId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/baseequimanu/listBaseEquiManu",
                params, new ActivityCallback<ApiResponse<PagerBean<DeviceTypeBean>>>(activity) {
                    @Override
                    public void onError(Response<ApiResponse<PagerBean<DeviceTypeBean>>> response) {
                        super.onError(response);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<PagerBean<DeviceTypeBean>>> response) {
                        AddDevicePresenter.this.getView().showManuPicker(response.body().getData().getList());
                    }
                });
    }

    /**
     * Copies twelve fields of the bean one by one into the request map. A field added to
     * SubmitAddBean is not sent until it gets its own put here.
     */
    public void saveDevice(Activity activity, SubmitAddBean bean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("equiNo", bean.getEquiNo());
        params.put("equiName", bean.getEquiName());
        params.put("orgId", bean.getOrgId());
        params.put("dateManufacture", bean.getDateManufacture());
        params.put("equiAddress", bean.getEquiAddress());
        params.put("equiSysId", bean.getEquiSysId());
        params.put("equiTypeId", bean.getEquiTypeId());
        params.put("equiImgUrl", bean.getEquiImgUrl());
        params.put("manuId", bean.getManuId());
        params.put("protocolId", bean.getProtocolId());
        params.put("state", bean.getState());
        params.put("warrantyPeriod", bean.getWarrantyPeriod());
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseequi/saveBaseEqui",
                params, new ActivityCallback<ApiResponse>(activity) {
                    @Override
                    public void onError(Response<ApiResponse> response) {
                        super.onError(response);
                        // Loading is cleared here on failure only; on success just onAddSuccess is
                        // called, so any cleanup after a save belongs to that view method.
                        AddDevicePresenter.this.getView().dismissLoading();
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        AddDevicePresenter.this.getView().onAddSuccess();
                    }
                });
    }

    /**
     * Uploads the local file at path and passes the URL from the returned UploadBean to
     * onImageUploaded. Unlike the JSON calls above, it uses SimpleCallback, which is built without
     * the activity.
     */
    public void uploadImage(Activity activity, String path) {
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload",
                activity, path, new SimpleCallback<ApiResponse<UploadBean>>() {
                    @Override
                    public void onError(Response<ApiResponse<UploadBean>> response) {
                        super.onError(response);
                        AddDevicePresenter.this.getView().dismissLoading();
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                        String url = response.body().getData().getUrl();
                        AddDevicePresenter.this.getView().onImageUploaded(url);
                    }
                });
    }
}

/*
 * Backs the device query screen with two independent lookups. loadDeviceTypes posts a system id
 * and gives the returned type list to the view's dialog. queryDeviceByIot posts a device number
 * together with a type id and passes the resulting record to the view so it can open the
 * add-device flow. Each failure calls the base callback first and then toasts the exception
 * message.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.QueryDeviceActivity;
import com.ixronix.MerchantEdition.entry.DeviceTypeBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SubmitAddBean;

import java.util.HashMap;
import java.util.List;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

public class DeviceQueryPresenter extends BasePresenter<QueryDeviceActivity> {
    public void loadDeviceTypes(Activity activity,String sysId){
        HashMap<String,Object> map = new HashMap<>();
        // The caller's sysId is sent under the key equiSysId.
        map.put("equiSysId", sysId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/baseequitype/listBaseEquiType", map,
                new ActivityCallback<ApiResponse<PagerBean<DeviceTypeBean>>>(activity) {
                    @Override
                    public void onError(Response<ApiResponse<PagerBean<DeviceTypeBean>>> response) {
                        super.onError(response);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<PagerBean<DeviceTypeBean>>> response) {
                        // Only the inner list is taken out of the paged wrapper before it is shown
                        // in the dialog.
                        List<DeviceTypeBean> list = response.body().getData().getList();
                        getView().showDeviceTypeDialog(list);
                    }
                });
    }

    public void queryDeviceByIot(Activity activity,String equiNo,String equiTypeId){
        HashMap<String,Object> map = new HashMap<>();
        // The number and the type id are sent together, so the lookup is keyed on the pair. The
        // same device number with a different type id is a different query.
        map.put("equiNo", equiNo);
        map.put("equiTypeId", equiTypeId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseequi/getEquipmentInfoByIot", map,
                new ActivityCallback<ApiResponse<SubmitAddBean>>(activity) {
                    @Override
                    public void onError(Response<ApiResponse<SubmitAddBean>> response) {
                        super.onError(response);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<SubmitAddBean>> response) {
                        SubmitAddBean bean = response.body().getData();
                        // The bean is passed straight to the view, which moves on to adding the
                        // device with it.
                        getView().goToAddDevice(bean);
                    }
                });
    }
}

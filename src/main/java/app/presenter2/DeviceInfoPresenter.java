/*
 * Loads detail data for DeviceInfoActivity: basic info of a networked device, basic info of a
 * non-networked fire facility, and that facility's fault records. Each method posts an id-keyed
 * JSON body and hands the unwrapped payload to a matching show method on the view. The two info
 * requests use an ActivityCallback bound to the calling activity, while the records request uses a
 * SimpleCallback. All three only toast the exception message on failure and make no view call.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.DeviceInfoActivity;
import com.ixronix.MerchantEdition.entry.DeviceInfoBean;
import com.ixronix.MerchantEdition.entry.FireInfoBean;
import com.ixronix.MerchantEdition.entry.FireRecodeBean;
import com.ixronix.MerchantEdition.entry.PagerBean;

import java.util.HashMap;
import java.util.List;

import app.helper.ToastUtils2;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;

public class DeviceInfoPresenter extends BasePresenter<DeviceInfoActivity> {

    /**
     * 加载设备基础信息
     */
    public void loadDeviceInfo(Activity activity, String id) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The device id goes under "id".
        paramsMap.put("id", id);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseequi/getBaseEquiInfo", paramsMap, new ActivityCallback<ApiResponse<DeviceInfoBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<DeviceInfoBean>> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<DeviceInfoBean>> response) {
                DeviceInfoBean data = response.body().getData();
                getView().showDeviceInfo(data);
            }
        });
    }

    /**
     * 加载非联网消防设施基础信息
     */
    public void loadFireInfo(Activity activity, String id) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Same request shape as loadDeviceInfo, but a different endpoint, decoded into
        // FireInfoBean.
        paramsMap.put("id", id);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/facilitynonnet/getFacilityNonNet", paramsMap, new ActivityCallback<ApiResponse<FireInfoBean>>(activity) {

            @Override
            public void onError(Response<ApiResponse<FireInfoBean>> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<FireInfoBean>> response) {
                FireInfoBean bean = response.body().getData();
                getView().showFireInfo(bean);
            }
        });
    }

    /**
     * 获取设备故障记录
     */
    public void loadFireRecords(Activity activity, String id) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Here the facility id goes under "facilityId" rather than "id".
        paramsMap.put("facilityId", id);
        // pageNum and pageSize are both sent as 0, not AppConstants.PAGE_SIZE. No page number is
        // tracked, and only the list from this one response is shown.
        paramsMap.put("pageNum", 0);
        paramsMap.put("pageSize", 0);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/facilitynonnet/getFacilityNonNetProuble", paramsMap, new SimpleCallback<ApiResponse<PagerBean<FireRecodeBean>>>() {

            @Override
            public void onError(Response<ApiResponse<PagerBean<FireRecodeBean>>> response) {

                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<FireRecodeBean>>> response) {
                // Only getList is taken from the PagerBean; its paging fields are dropped before
                // reaching the view.
                List<FireRecodeBean> list = response.body().getData().getList();
                getView().showFireRecords(list);
            }
        });
    }
}

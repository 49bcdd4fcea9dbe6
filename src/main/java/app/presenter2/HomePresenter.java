/*
 * Serves HomeFragment with four independent requests: the home summary for a company, the
 * company's QR code, the latest app version, and a live-session start. Results go to the view
 * through showHomeData, checkUpdate and startCheckLive. The QR code is the exception: it is shown
 * directly in a dialog built from the calling activity. Failures toast the exception message,
 * except the version check, which makes no toast. The methods share no state, so they can be
 * called in any order.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.entry.CheckLiveBean;
import com.ixronix.MerchantEdition.entry.HomeDataBean;
import com.ixronix.MerchantEdition.entry.VersionBean;
import com.ixronix.MerchantEdition.fragment.HomeFragment;

import java.util.HashMap;

import app.helper.AppUtils;
import app.helper.ToastUtils2;
import app.http.HttpHelper;
import app.ui.dialog.DialogUtils;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;

public class HomePresenter extends BasePresenter<HomeFragment> {
    /**
     * 获取首页信息
     */
    public void loadHomeData(Activity activity, String companyId) {
        HashMap<String, Object> params = new HashMap<>();
        // The company id is sent under "id", as in loadQrCode.
        params.put("id", companyId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/getHomeData", params, new SimpleCallback<ApiResponse<HomeDataBean>>() {
            @Override
            public void onError(Response<ApiResponse<HomeDataBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<HomeDataBean>> response) {
                HomeDataBean data = response.body().getData();
                getView().showHomeData(data);
            }
        });
    }

    /**
     * 加载二维码
     */
    public void loadQrCode(Activity activity, String companyId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", companyId);
        // The payload is a plain String inside the ApiResponse envelope, not a bean.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/getQRCodeOfOrg", params, new SimpleCallback<ApiResponse<String>>() {
            @Override
            public void onError(Response<ApiResponse<String>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<String>> response) {
                ApiResponse<String> apiResponse = response.body();
                String data = apiResponse.getData();
                // The string is passed unchanged as the dialog content, with a fixed title, so
                // HomeFragment is not called at all.
                DialogUtils.createOneKeyDialog(activity, "一店一码", data);
            }
        });
    }

    /**
     * 检查更新
     */
    public void loadVersion(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        // system and projectType are both fixed at 1. VersionPresenter.checkVersion sends the same
        // body to the same endpoint.
        params.put("system", 1);
        params.put("projectType", 1);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/sys/manager/tandroidupdate/getLastUpdate", params, new SimpleCallback<ApiResponse<VersionBean>>() {
            @Override
            public void onError(Response<ApiResponse<VersionBean>> response) {
                // Only the base handling runs, with no toast and no view call, so a failed update
                // check shows nothing.
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<ApiResponse<VersionBean>> response) {
                VersionBean data = response.body().getData();
                getView().checkUpdate(data);
            }
        });
    }

    /**
     * 启动直播
     */
    public void checkLive(Activity activity) {
        // The body is an empty map here, whereas InformationPresenter passes null when it has no
        // parameters.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/app/live/saveLive", new HashMap<>(), new ActivityCallback<ApiResponse<CheckLiveBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<CheckLiveBean>> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<CheckLiveBean>> response) {
                CheckLiveBean data = response.body().getData();
                // The returned CheckLiveBean goes unchanged to startCheckLive, which receives it
                // whenever the request succeeds.
                getView().startCheckLive(data);
            }
        });
    }
}

/*
 * Asks the update endpoint for the latest app version and passes the VersionBean, together with
 * the caller's isClick flag, to VersionActivity.checkVersion.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.VersionActivity;
import com.ixronix.MerchantEdition.entry.VersionBean;

import java.util.HashMap;

import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;

public class VersionPresenter extends BasePresenter<VersionActivity> {

    public void checkVersion(Activity activity, boolean isClick) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Uses the same fixed body and endpoint as HomePresenter.loadVersion.
        paramsMap.put("system", 1);
        paramsMap.put("projectType", 1);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/sys/manager/tandroidupdate/getLastUpdate", paramsMap, new SimpleCallback<ApiResponse<VersionBean>>() {
            @Override
            public void onError(Response<ApiResponse<VersionBean>> response) {
                // Only the base handling runs, so a failed check makes no toast and no view call.
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<ApiResponse<VersionBean>> response) {
                VersionBean versionBean = response.body().getData();
                // isClick is captured by the anonymous callback, since it is effectively final,
                // and is passed back unchanged when the response arrives.
                getView().checkVersion(versionBean, isClick);
            }
        });
    }
}

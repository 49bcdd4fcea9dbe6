/*
 * Feeds LiveActivity with video data. loadVideoList and loadOrgVideos both deliver a LiveBean to
 * bindLiveInfo: the first sends an empty request, the second sends an organization id.
 * loadVideoUrlCheck posts an id and passes the LiveResultBean it gets back to handleLiveResult.
 * downloadVideo obtains a path string for openRectify. All four requests are asynchronous and show
 * the exception message on failure; the download path also calls dismissDialog when it fails.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.LiveActivity;
import com.ixronix.MerchantEdition.entry.LiveBean;
import com.ixronix.MerchantEdition.entry.LiveResultBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;

public class LivePresenter extends BasePresenter<LiveActivity> {

    /**
     * Sends an empty map and binds the returned LiveBean with the same view method that
     * loadOrgVideos uses.
     */
    public void loadVideoList(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/shop/shapp/shopwindowvideo/AppVideoList",
                params, new ActivityCallback<ApiResponse<LiveBean>>(activity) {
                    @Override
                    public void onError(Response<ApiResponse<LiveBean>> response) {
                        super.onError(response);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<LiveBean>> response) {
                        LiveBean liveBean = response.body().getData();
                        LivePresenter.this.getView().bindLiveInfo(liveBean);
                    }
                });
    }

    /**
     * Posts the id and gives the LiveResultBean to handleLiveResult; any decision based on it is
     * made in the view.
     */
    public void loadVideoUrlCheck(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/shapp/baseorgvideo/checkVideoUrl",
                params, new ActivityCallback<ApiResponse<LiveResultBean>>(activity) {
                    @Override
                    public void onError(Response<ApiResponse<LiveResultBean>> response) {
                        super.onError(response);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<LiveResultBean>> response) {
                        LiveResultBean resultBean = response.body().getData();
                        LivePresenter.this.getView().handleLiveResult(resultBean);
                    }
                });
    }

    /**
     * The reply carries only a string, which goes to openRectify as a path. The callback is a
     * SimpleCallback, built without the activity.
     */
    public void downloadVideo(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/shapp/baseorgvideo/orgVideoDownload",
                params, new SimpleCallback<ApiResponse<String>>() {
                    @Override
                    public void onError(Response<ApiResponse<String>> response) {
                        super.onError(response);
                        // The dialog is dismissed here on failure. On success only openRectify is
                        // called, so closing the dialog is left to that view method.
                        LivePresenter.this.getView().dismissDialog();
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<String>> response) {
                        String path = response.body().getData();
                        LivePresenter.this.getView().openRectify(path);
                    }
                });
    }

    /**
     * Same reply type and view method as loadVideoList, but the request is narrowed to the given
     * id.
     */
    public void loadOrgVideos(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/shapp/baseorg/listOrgVideoByOrgId",
                params, new ActivityCallback<ApiResponse<LiveBean>>(activity) {
                    @Override
                    public void onError(Response<ApiResponse<LiveBean>> response) {
                        super.onError(response);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<LiveBean>> response) {
                        LiveBean liveBean = response.body().getData();
                        LivePresenter.this.getView().bindLiveInfo(liveBean);
                    }
                });
    }
}

/*
 * Checks a video source before playback by posting its id and handing the returned live result to
 * the player view through onLiveResult. If the request fails, the base handler runs and the
 * exception message is toasted, and the view gets no callback.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.VideoPlayActivity;
import com.ixronix.MerchantEdition.entry.LiveResultBean;

import java.util.HashMap;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

public class VideoCheckPresenter extends BasePresenter<VideoPlayActivity> {
    public void checkVideoUrl(Activity activity,String id){
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",id);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorgvideo/checkVideoUrl", map,
                new ActivityCallback<ApiResponse<LiveResultBean>>(activity) {
                    @Override
                    public void onError(Response<ApiResponse<LiveResultBean>> response) {
                        super.onError(response);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<LiveResultBean>> response) {
                        // The bean is passed on without any checks. Deciding whether the stream
                        // can play is left to onLiveResult.
                        LiveResultBean bean = response.body().getData();
                        getView().onLiveResult(bean);
                    }
                });
    }
}

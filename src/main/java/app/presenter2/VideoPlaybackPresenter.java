/*
 * Loads the recorded playback segments of one video for one day. The day string and the video id
 * are posted, and the returned list goes to the view's updateVideoList. On failure the view's list
 * is cleared first and then the error is toasted.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.VideoPlayBackActivity;
import com.ixronix.MerchantEdition.entry.VideoPlayBackBean;

import java.util.HashMap;
import java.util.List;

import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

public class VideoPlaybackPresenter extends BasePresenter<VideoPlayBackActivity> {
    public void loadPlaybackForDay(Activity activity,String day,String videoId){
        HashMap<String,Object> map = new HashMap<>();
        // The chosen day is sent under the key startTime, next to the videoId.
        map.put("startTime", day);
        map.put("videoId", videoId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/app/baseorgvideo/getVideoBackPlayOneDay", map,
                new ActivityCallback<ListResponse<VideoPlayBackBean>>(activity){
            @Override
            public void onError(Response<ListResponse<VideoPlayBackBean>> response) {
                super.onError(response);
                // clearVideoList runs before the toast, so the view's list is reset on every
                // failed request rather than keeping the result of an earlier one.
                getView().clearVideoList();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ListResponse<VideoPlayBackBean>> response) {
                // The list is taken directly from the ListResponse data and passed on without
                // filtering.
                List<VideoPlayBackBean> list = response.body().getData();
                getView().updateVideoList(list);
            }
        });
    }
}

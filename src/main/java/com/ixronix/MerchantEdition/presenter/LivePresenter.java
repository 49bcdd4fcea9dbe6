/*
 * Serves LiveActivity's video screen: it loads the organisation's video list, checks a video
 * before playback, and fetches a download URL. Each method posts an id through
 * ApiInterface.postRequest and passes the unwrapped data to one view setter, and failures show the
 * exception message. The list and check requests use a DialogCallback built with the activity. The
 * download request uses JsonCallback and also calls setError on failure.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.LiveActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.LiveBean;
import com.ixronix.MerchantEdition.entry.LiveResultBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;

public class LivePresenter extends BasePresenter<LiveActivity> {

    /**
     * 获取视频列表
     *
     * @param activity
     * @param orgId
     */
    public void getVideoList(Activity activity, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        // The organisation id goes under the key "id"; the reply is a single LiveBean, not a list,
        // and goes whole to setVideoList.
        params.put("id", orgId);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/listOrgVideoByOrgId", params, new DialogCallback<BaseResponse<LiveBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<LiveBean>> response) {
                LiveBean result = response.body().getData();
                getContext().setVideoList(result);
            }

            @Override
            public void onError(Response<BaseResponse<LiveBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 设备在线,视频播放
     *
     * @param activity
     * @param id
     */
    public void getCheckPlay(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // setPlay receives the LiveResultBean whole, and nothing about it is checked here.
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorgvideo/checkVideoUrl", params, new DialogCallback<BaseResponse<LiveResultBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<LiveResultBean>> response) {
                LiveResultBean result = response.body().getData();
                getContext().setPlay(result);
            }

            @Override
            public void onError(Response<BaseResponse<LiveResultBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 直播下载
     *
     * @param activity
     * @param id
     */
    public void getOneKey(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The data field of the reply is read as a plain string and passed to setUrl.
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorgvideo/orgVideoDownload", params, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                String url = response.body().getData();
                getContext().setUrl(url);
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                // setError tells the view that no URL will come for this request, and it runs
                // before the message is shown.
                getContext().setError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }
}

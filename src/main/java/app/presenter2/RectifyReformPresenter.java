/*
 * Supports recording a rectification event for a video. saveEvent posts the event fields and
 * notifies the view on success. loadEventTitles fetches the shared dictionary and passes only its
 * event title list to the view. The save request shows a toast on failure, while the title request
 * fails silently.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.RectifyReformActivity;
import com.ixronix.MerchantEdition.entry.AllDistBean;
import com.ixronix.MerchantEdition.entry.DistInfoBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;

public class RectifyReformPresenter extends BasePresenter<RectifyReformActivity> {
    public void saveEvent(Activity act, String content, String eventVideo, String time, String title,String spId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("eventDesc", content);
        // eventId is fixed at 0 on every save. The spId argument is sent under videoId, separately
        // from the eventVideo value.
        map.put("eventId", 0);
        map.put("eventVideo", eventVideo);
        map.put("eventTime", time);
        map.put("eventTitle", title);
        map.put("videoId", spId);
        HttpHelper.httpPostJson(act, "https://203.0.113.10:8901/mclz/api/shapp/tevent/saveTEvent", map, new ActivityCallback<ApiResponse>(act) {
            @Override
            public void onSuccess(Response<ApiResponse> resp) {
                getView().onRecordSuccess();
            }

            @Override
            public void onError(Response<ApiResponse> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }
        });
    }

    public void loadEventTitles(Activity act) {

        // Same dictionary endpoint and null body as AddFoodPresenter.loadAllDicts, but here only
        // one list is used.
        HttpHelper.httpPostJson(act, "https://203.0.113.10:8901/mclz/api/shapp/sysdict/getAllDict", null, new SimpleCallback<ApiResponse<AllDistBean>>() {
            @Override
            public void onSuccess(Response<ApiResponse<AllDistBean>> resp) {
                // getData() is chained directly into getEventtitle(), so the title list is pulled
                // straight out of the dictionary bean.
                List<DistInfoBean> titleList = resp.body().getData().getEventtitle();
                getView().setEventTitles(titleList);
            }

            @Override
            public void onError(Response<ApiResponse<AllDistBean>> resp) {
                // Failure makes no view call and shows no toast, so the title choices stay as they
                // were.
                super.onError(resp);
            }


        });
    }
}

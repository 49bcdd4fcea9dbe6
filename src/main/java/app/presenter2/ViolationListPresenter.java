/*
 * Drives a paged list of video violations for one organisation, and playback of the video linked
 * to a single violation. The list request sends the page number with the shared
 * AppConstants.PAGE_SIZE and passes each returned PagerBean to showList. Playback fetches a string
 * for a violation id and passes it to playVideo. Both failure paths call finishLoading before the
 * error toast, so it is reached on errors as well.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.ViolationBean;
import com.ixronix.MerchantEdition.fragment.ViolationListFragment;

import app.constant.AppConstants;
import app.helper.AppUtils;
import app.http.HttpHelper;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;

import java.util.HashMap;
import java.util.Map;

public class ViolationListPresenter extends BasePresenter<ViolationListFragment> {
    /**
     * The server answers with a bare string as data, which is handed to playVideo with no null or
     * empty check.
     */
    public void loadVideoPlayback(Activity activity, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/app/baseorgvideo/BackPlayByViolationId", params, new ActivityCallback<ApiResponse<String>>(activity) {

            @Override
            public void onSuccess(Response<ApiResponse<String>> response) {
                String data = response.body().getData();
                getView().playVideo(data);
            }

            @Override
            public void onError(Response<ApiResponse<String>> response) {
                super.onError(response);
                getView().finishLoading();
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }

    /**
     * page is sent unchanged as pageNum, so the caller must count pages from the same base as the
     * server. timeFlag is always 1 here.
     */
    public void loadViolationList(Activity activity, int page, int violationType, String orgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        params.put("timeFlag", 1);
        params.put("violationType", violationType);
        params.put("orgId", orgId);

        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/shapp/tvideoviolation/getVideoViolationList",
                params,
                new SimpleCallback<ApiResponse<PagerBean<ViolationBean>>>() {
                    @Override
                    public void onSuccess(Response<ApiResponse<PagerBean<ViolationBean>>> response) {
                        PagerBean<ViolationBean> body =
                                response.body().getData();

                        // Each call delivers one PagerBean; whether it is appended or replaces
                        // earlier rows is up to showList.
                        getView().showList(body);
                    }

                    @Override
                    public void onError(Response<ApiResponse<PagerBean<ViolationBean>>> response) {
                        super.onError(response);
                        getView().finishLoading();
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }
                });
    }
}

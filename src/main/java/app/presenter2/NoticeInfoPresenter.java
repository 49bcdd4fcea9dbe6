/*
 * Fetches a single notice by its string id and hands the NoticeBean from the reply to
 * NoticeInfoActivity.showNotice. A failure only toasts the exception message and does not call the
 * view.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.NoticeInfoActivity;
import com.ixronix.MerchantEdition.entry.NoticeBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class NoticeInfoPresenter extends BasePresenter<NoticeInfoActivity> {
    public void loadNotice(Activity activity, String noticeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", noticeId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/tnotice/getTNotice", params, new InfoCallback());
    }

    /**
     * Reads getData() from the ApiResponse body and passes it on unchecked, so showNotice gets
     * whatever the body holds, null included.
     */
    class InfoCallback extends SimpleCallback<ApiResponse<NoticeBean>> {
        InfoCallback() {
        }

        @Override
        public void onError(Response<ApiResponse<NoticeBean>> response) {
            super.onError(response);
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse<NoticeBean>> response) {
            NoticeBean data = response.body().getData();
            NoticeInfoPresenter.this.getView().showNotice(data);
        }
    }
}

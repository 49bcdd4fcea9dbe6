/*
 * Serves MessageFragment with three requests. loadMessages fetches one page of
 * AppConstants.PAGE_SIZE messages and falls back to showEmpty on failure. markRead reports the
 * total from its response to postUnreadCount. loadTaskDetail hands the detail bean to
 * openTaskPage. The view is a fragment, so the Activity argument is used only by HttpHelper and by
 * loadTaskDetail's ActivityCallback.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.entry.MessageBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.fragment.MessageFragment;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.constant.AppConstants;

import java.util.HashMap;

public class MessagePresenter extends BasePresenter<MessageFragment> {
    /**
     * pageNum comes from the caller and is sent as is, so the fragment has to track which page to
     * ask for next. readState and pushType are passed through unchanged.
     */
    public void loadMessages(Activity activity,int pageNum,String readState,String pushType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        params.put("readState", readState);
        params.put("pushType", pushType);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/sysinformrecord/getInformRecordByUserId", params, new SimpleCallback<ApiResponse<PagerBean<MessageBean>>>() {
            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<MessageBean>>> response) {
                PagerBean<MessageBean> messageBeanPagerBean = response.body().getData();
                getView().showList(messageBeanPagerBean);
            }

            @Override
            public void onError(Response<ApiResponse<PagerBean<MessageBean>>> response) {
                super.onError(response);
                // showEmpty runs before the toast, so a failed load puts the list into its empty
                // state.
                getView().showEmpty();

                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }

    public void markRead(Activity activity,int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        // The response is read as a PagerBean, and its total is what the fragment receives as the
        // unread count. Errors only reach the base handler, with no toast and no view call.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/sysinformrecord/readRecord", params, new SimpleCallback<ApiResponse<PagerBean>>() {
            @Override
            public void onSuccess(Response<ApiResponse<PagerBean>> response) {
                PagerBean pagerBean = response.body().getData();
                getView().postUnreadCount(pagerBean.getTotal());
            }

            @Override
            public void onError(Response<ApiResponse<PagerBean>> response) {
                super.onError(response);
            }
        });
    }

    public void loadTaskDetail(Activity activity, String id){
        HashMap<String, Object> params =  new HashMap<>();
        params.put("id", id);

        // Uses ActivityCallback(activity), unlike the two SimpleCallback requests above it.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/taskinfo/getTaskInfoDetailById", params, new ActivityCallback<ApiResponse<SaveHandleBean>>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse<SaveHandleBean>> response) {
                SaveHandleBean detailBean = response.body().getData();
                getView().openTaskPage(detailBean);
            }

            @Override
            public void onError(Response<ApiResponse<SaveHandleBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }
}

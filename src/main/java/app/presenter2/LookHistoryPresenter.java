/*
 * Fetches the user's viewing history with one post and passes the parsed list to the view, or
 * shows the exception message on failure.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.LookHistoryActivity;
import com.ixronix.MerchantEdition.entry.LookHistoryBean;

import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;

public class LookHistoryPresenter extends BasePresenter<LookHistoryActivity> {
    public void loadLookHistory(Activity act){
        // An empty map is sent with no paging fields, so the whole list comes back in a single
        // response.
        HttpHelper.httpPostJson(act, "https://203.0.113.10:8901/mclz/api/shapp/tinformation/listUserInformation", new HashMap<>(), new SimpleCallback<ListResponse<LookHistoryBean>>() {
            @Override
            public void onSuccess(Response<ListResponse<LookHistoryBean>> resp) {
                // The list is passed straight through with no filtering or sorting.
                List<LookHistoryBean> list = resp.body().getData();
                getView().showHistory(list);
            }

            @Override
            public void onError(Response<ListResponse<LookHistoryBean>> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }
        });
    }
}

/*
 * Manages the list of organizations the user applied to join. loadJoinOrgs posts an empty
 * parameter map and passes the returned list to onDataLoaded. deleteOrg removes one organization
 * and signals onCancelSuccess. Both failure paths show an error toast; only the list load also
 * calls onLoadFailed.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.MyJoinActivity;
import com.ixronix.MerchantEdition.entry.OrgListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.SimpleCallback;

public class MyJoinPresenter extends BasePresenter<MyJoinActivity> {

    public void deleteOrg(Activity activity, String id){
        HashMap<String, Object> param = new HashMap<>();
        // The single id is wrapped in a one-element list stored under the key id. Deleting org
        // "42" therefore sends the list ["42"] to the batch delete endpoint.
        List<String> ids = new ArrayList<>();
        ids.add(id);
        param.put("id", ids);
        SimpleCallback<ApiResponse> callback = new SimpleCallback<ApiResponse>() {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onCancelSuccess();
            }
        };

        HttpHelper.httpPostJson(activity,"https://203.0.113.10:8901/mclz/api/shapp/baseorg/deleteBaseOrgs",param,callback);
    }

    public void loadJoinOrgs(Activity activity){
        // An empty map is sent here, whereas some other presenters pass null params. The reply is
        // a ListResponse, whose list goes to onDataLoaded.
        HashMap<String, Object> params = new HashMap<>();
        SimpleCallback<ListResponse<OrgListBean>> callback = new SimpleCallback<ListResponse<OrgListBean>>() {
            @Override
            public void onError(Response<ListResponse<OrgListBean>> response) {
                super.onError(response);
                getView().onLoadFailed();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ListResponse<OrgListBean>> response) {
                List<OrgListBean> list = response.body().getData();
                getView().onDataLoaded(list);
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/applyEnterOrgList", params, callback);
    }
}

/*
 * Fetches the user's organization list by posting an empty parameter map, and gives the result to
 * MyShopActivity through onDataLoaded.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.MyShopActivity;
import com.ixronix.MerchantEdition.entry.OrgListBean;

import java.util.HashMap;
import java.util.List;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.SimpleCallback;

public class MyShopPresenter extends BasePresenter<MyShopActivity> {

    public void loadUserOrgs(Activity activity){
        HashMap<String, Object> params = new HashMap<>();

        // Unlike the list load in MyJoinPresenter, a failure here makes no view call; only an
        // error toast shows the exception message.
        SimpleCallback<ListResponse<OrgListBean>> callback = new SimpleCallback<ListResponse<OrgListBean>>() {
            @Override
            public void onError(Response<ListResponse<OrgListBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ListResponse<OrgListBean>> response) {
                List<OrgListBean> data = response.body().getData();
                getView().onDataLoaded(data);
            }
        };
        HttpHelper.httpPostJson(activity,"https://203.0.113.10:8901/mclz/api/shapp/baseorg/listUserOrg",params,callback);
    }
}

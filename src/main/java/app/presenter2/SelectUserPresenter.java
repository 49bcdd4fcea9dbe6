/*
 * Fills SelectUserActivity's selection list from one of two company endpoints, one returning shops
 * and one returning users, each posted with null params. Both parse a ListResponse of SelectBean
 * and call the same setUsers. Shops and users therefore reach the view through one method, and the
 * call itself does not tell them apart. Failures only show a toast.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.SelectUserActivity;
import com.ixronix.MerchantEdition.entry.SelectBean;

import java.util.List;

import app.helper.ToastUtils2;
import app.http.HttpHelper;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;

public class SelectUserPresenter extends BasePresenter<SelectUserActivity> {

    public void loadCompanyShops(Activity activity){
        // Both loaders use an ActivityCallback bound to the passed activity and send null params;
        // the endpoint path is the only difference between them.
        ActivityCallback<ListResponse<SelectBean>> callback = new ActivityCallback<ListResponse<SelectBean>>(activity) {
            @Override
            public void onError(Response<ListResponse<SelectBean>> response) {
                super.onError(response);
                ToastUtils2.showMessage(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ListResponse<SelectBean>> response) {
                List<SelectBean> data = response.body().getData();
                getView().setUsers(data);
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/companyuser/listCompanyShop", null, callback);
    }

    public void loadCompanyUsers(Activity activity){
        ActivityCallback<ListResponse<SelectBean>> callback = new ActivityCallback<ListResponse<SelectBean>>(activity) {
            @Override
            public void onError(Response<ListResponse<SelectBean>> response) {
                super.onError(response);
                ToastUtils2.showMessage(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ListResponse<SelectBean>> response) {
                List<SelectBean> data = response.body().getData();
                getView().setUsers(data);
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/companyuser/SelectCompanyUser", null, callback);
    }
}

/*
 * Loads the shop user list for an organization and shows it on HealthyListActivity through
 * showList. On failure it switches the activity to showEmpty and toasts the exception message.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.HealthyListActivity;
import com.ixronix.MerchantEdition.entry.ShopUserListBean;

import java.util.HashMap;
import java.util.List;

import app.http.HttpHelper;
import app.helper.AppUtils;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.SimpleCallback;

public class ShopUserPresenter extends BasePresenter<HealthyListActivity> {

    public void loadShopUsers(Activity activity, String orgId) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // orgId is the only key sent; there are no paging keys, so the list comes back in one
        // ListResponse.
        paramsMap.put("orgId", orgId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/shop/user/listShopUser", paramsMap, new SimpleCallback<ListResponse<ShopUserListBean>>() {
            @Override
            public void onError(Response<ListResponse<ShopUserListBean>> response) {
                super.onError(response);
                // A failure shows the empty state rather than a separate error state, then the
                // toast.
                getView().showEmpty();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ListResponse<ShopUserListBean>> response) {
                // ListResponse.getData yields the list directly, with no pager to unwrap.
                List<ShopUserListBean> firstList = response.body().getData();
                getView().showList(firstList);
            }
        });
    }
}

/*
 * Manages the users of one shop organisation. listShopUsers fetches the users for an orgId, and
 * deleteShopUserOrg removes one user from that organisation. Each method posts a JSON map through
 * HttpHelper and reports back to the view from getV() inside its callback. The delete uses an
 * activity-bound callback, while the list uses a plain one. The delete callback only calls
 * onDeleteSuccess and never calls listShopUsers, so any reload happens outside this class.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.FunctionaryActivity;
import com.ixronix.MerchantEdition.entry.ShopUserListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

public class FunctionaryPresenter extends BasePresenter<FunctionaryActivity> {

    /**
     * userId is an int and orgId a String; both go into the same map under their own keys.
     */
    public void deleteShopUserOrg(Activity activity, int userId, String orgId) {
        Map<String, Object> args = new HashMap<>();
        args.put("userId", userId);
        args.put("orgId", orgId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/shop/user/deleteShopUserOrg", args, new ActivityCallback<ApiResponse>(activity) {

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getV().onDeleteSuccess();
            }
        });
    }

    public void listShopUsers(Activity activity, String orgId) {
        Map<String, Object> args = new HashMap<>();
        args.put("orgId", orgId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/shop/user/listShopUser", args, new SimpleCallback<ListResponse<ShopUserListBean>>() {

            @Override
            public void onError(Response<ListResponse<ShopUserListBean>> response) {
                super.onError(response);
                // On failure the view hears onLoadFailed before the error toast; the success path
                // calls only showList.
                getV().onLoadFailed();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ListResponse<ShopUserListBean>> response) {
                // The list from getData is passed on as it is, so an empty result reaches showList
                // unchanged.
                List<ShopUserListBean> list = response.body().getData();
                getV().showList(list);
            }
        });
    }
}

/*
 * Backs the goods-search activity: searching goods by name and changing one listed item's
 * recommended flag or status. Both update methods send the item's id and the new value under the
 * key "state"; on success they tell the view the list position and that value, so it can change
 * one row rather than reloading the list. Search results arrive as a ListResponse whose data is a
 * plain list, not a paged bean. Every call builds its callback from the activity and toasts the
 * exception message on failure.
 */
package app.presenter2;

import android.app.Activity;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.http.HttpHelper;
import app.helper.AppUtils;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.FoodSearchActivity;
import com.ixronix.MerchantEdition.entry.GoodsBean;

import java.util.HashMap;
import java.util.List;

public class FoodSearchPresenter extends BasePresenter<FoodSearchActivity> {

    /**
     * state and position are final because the anonymous callback reads them later; the view only
     * learns the new state after the server accepts it, and on failure it is told nothing.
     */
    public void updateRecommended(Activity activity, String id, final int state, final int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("state", state);
        // The raw ApiResponse type is used because the data of this response is never read.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoods/updateGoodsRecommended", params, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                FoodSearchPresenter.this.getView().updateRecommendState(position, state);
            }
        });
    }

    public void searchGoods(Activity activity, String keyword) {
        HashMap<String, Object> params = new HashMap<>();
        // The keyword is sent unchanged under "goodsName"; this code does no trimming or empty
        // check.
        params.put("goodsName", keyword);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoods/appSearchGoods", params, new ActivityCallback<ListResponse<GoodsBean>>(activity) {
            @Override
            public void onError(Response<ListResponse<GoodsBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ListResponse<GoodsBean>> response) {
                List<GoodsBean> list = response.body().getData();
                FoodSearchPresenter.this.getView().showGoodsList(list);
            }
        });
    }

    /**
     * The status is sent under "state", the same key updateRecommended uses; only the endpoint and
     * the view method called differ.
     */
    public void updateGoodsStatus(Activity activity, String id, final int status, final int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("state", status);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoods/updateGoodsStatus", params, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // For example, position 3 and status 1 make the view update row 3 to status 1,
                // using the values captured when the request was made.
                FoodSearchPresenter.this.getView().updateGoodsState(position, status);
            }
        });
    }
}

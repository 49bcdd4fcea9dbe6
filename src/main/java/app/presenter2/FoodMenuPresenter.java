/*
 * Loads the recipes linked to an organisation for one day of the week, and deletes selected recipe
 * links, for FoodMenuActivity. A load ends in showMenus, or on failure in showEmptyMenus plus a
 * toast. A delete ends in onDeleteSuccess or a toast.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.FoodMenuActivity;
import com.ixronix.MerchantEdition.entry.FoodBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodMenuPresenter extends BasePresenter<FoodMenuActivity> {
    /**
     * The id list is sent under the singular key id, not under ids as the order deletes in
     * BooksPresenter use. This endpoint receives the list under that key.
     */
    public void deleteRecipes(Activity activity, List<String> goodsIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", goodsIds);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/recipeorgrelate/deleteRecipeOrgRelates", params, new DeleteCallback(activity));
    }

    /**
     * dayOfWeek is passed through as given. Nothing here maps or range-checks it, so its numbering
     * is whatever the caller and the server agree on.
     */
    public void loadRecipeOrgRelates(Activity activity, int dayOfWeek, String orgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("dayOfWeek", dayOfWeek);
        params.put("orgId", orgId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/recipeorgrelate/getRecipeOrgRelate", params, new RecipeListCallback());
    }

    class DeleteCallback extends ActivityCallback<ApiResponse> {
        DeleteCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void onError(Response<ApiResponse> response) {
            super.onError(response);
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse> response) {
            FoodMenuPresenter.this.getView().onDeleteSuccess();
        }
    }

    /**
     * The reply is a ListResponse rather than a page, so a day's recipes come in one response and
     * there is no pageNum to track.
     */
    class RecipeListCallback extends SimpleCallback<ListResponse<FoodBean>> {
        RecipeListCallback() {
        }

        @Override
        public void onError(Response<ListResponse<FoodBean>> response) {
            super.onError(response);
            FoodMenuPresenter.this.getView().showEmptyMenus();
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ListResponse<FoodBean>> response) {
            List<FoodBean> data = response.body().getData();
            FoodMenuPresenter.this.getView().showMenus(data);
        }
    }
}

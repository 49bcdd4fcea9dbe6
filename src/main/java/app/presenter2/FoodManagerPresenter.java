/*
 * Loads the shop's goods categories and the paged goods in each category for FoodManagerActivity.
 * It also switches a single goods item's recommended flag or its sale status. Each call posts a
 * JSON map through HttpHelper, and a matching inner callback reports to one view method. The two
 * toggle callbacks keep the new value and the list position from the request, so a success updates
 * that row in place. Load failures call an error hook on the view as well as toasting, while
 * toggle failures only toast.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.FoodManagerActivity;
import com.ixronix.MerchantEdition.entry.GoodsBean;
import com.ixronix.MerchantEdition.entry.GoodsListBean;
import com.ixronix.MerchantEdition.entry.PagerBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.constant.AppConstants;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodManagerPresenter extends BasePresenter<FoodManagerActivity> {
    /**
     * Posts an empty map, because the category list takes no filters from the client.
     */
    public void loadShopCategories(Activity activity) {
        Map<String, Object> params = new HashMap<>();
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopcategory/selectList", params, new CategoryCallback(activity));
    }

    /**
     * Both toggles send the new value under the same key state, and only the endpoint tells the
     * recommended flag apart from the sale status. The int is not checked here, so whatever the
     * caller passes is sent and, on success, handed back to the view.
     */
    public void setGoodsRecommended(Activity activity, String goodsId, int isRecommended, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", goodsId);
        params.put("state", isRecommended);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoods/updateGoodsRecommended", params, new SetRecommendCallback(activity, isRecommended, position));
    }

    public void setGoodsStatus(Activity activity, String goodsId, int status, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", goodsId);
        params.put("state", status);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoods/updateGoodsStatus", params, new SetStateCallback(activity, status, position));
    }

    /**
     * categoryId is sent under the key goodsCatagory exactly as written here, and changing that
     * key changes the JSON the server receives. Page size is fixed at AppConstants.PAGE_SIZE.
     */
    public void loadCategoryGoods(Activity activity, String categoryId, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsCatagory", categoryId);
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shop/shapp/shopgoods/catagoryGoodsList", params, new GoodsCallback());
    }

    /**
     * Typed as ListResponse rather than a paged ApiResponse, so all categories arrive as one plain
     * list. A failure calls showCategoriesError before the toast.
     */
    class CategoryCallback extends ActivityCallback<ListResponse<GoodsListBean>> {
        CategoryCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void onError(Response<ListResponse<GoodsListBean>> response) {
            super.onError(response);
            FoodManagerPresenter.this.getView().showCategoriesError();
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ListResponse<GoodsListBean>> response) {
            List<GoodsListBean> data = response.body().getData();
            FoodManagerPresenter.this.getView().showCategories(data);
        }
    }

    /**
     * The constructor takes (activity, isRecommend, position), but updateRecommendState takes
     * (position, isRecommend). Mixing up that order would change the wrong row.
     */
    class SetRecommendCallback extends ActivityCallback<ApiResponse> {
        private int isRecommend;
        private int position;

        SetRecommendCallback(Activity activity, int isRecommend, int position) {
            super(activity);
            this.isRecommend = isRecommend;
            this.position = position;
        }

        @Override
        public void onError(Response<ApiResponse> response) {
            super.onError(response);
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse> response) {
            FoodManagerPresenter.this.getView().updateRecommendState(this.position, this.isRecommend);
        }
    }

    /**
     * Follows the same pattern as SetRecommendCallback and reports through
     * updateGoodsState(position, status).
     */
    class SetStateCallback extends ActivityCallback<ApiResponse> {
        private int position;
        private int status;

        SetStateCallback(Activity activity, int status, int position) {
            super(activity);
            this.status = status;
            this.position = position;
        }

        @Override
        public void onError(Response<ApiResponse> response) {
            super.onError(response);
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse> response) {
            FoodManagerPresenter.this.getView().updateGoodsState(this.position, this.status);
        }
    }

    class GoodsCallback extends SimpleCallback<ApiResponse<PagerBean<GoodsBean>>> {
        GoodsCallback() {
        }

        @Override
        public void onError(Response<ApiResponse<PagerBean<GoodsBean>>> response) {
            super.onError(response);
            FoodManagerPresenter.this.getView().showGoodsError();
            AppUtils.showErrorToast(response.getException().getMessage());
        }

        @Override
        public void onSuccess(Response<ApiResponse<PagerBean<GoodsBean>>> response) {
            PagerBean<GoodsBean> data = response.body().getData();
            FoodManagerPresenter.this.getView().showGoodsPage(data);
        }
    }
}

/*
 * Serves the goods-editing screen with two independent lookups: the category list for a picker,
 * and the stored product record for a given id. Each posts a small JSON map and passes the
 * response data straight to the view on success. On failure the base error handling runs before
 * the exception message is toasted. The two calls share no state and can be made in either order.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.EditGoodsActivity;
import com.ixronix.MerchantEdition.entry.BooksInfoBean;
import com.ixronix.MerchantEdition.entry.CategoryBean;

import app.helper.ToastUtils2;
import app.http.HttpHelper;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditGoodsPresenter extends BasePresenter<EditGoodsActivity> {
    /**
     * Takes no filter, though the empty map is still sent as the JSON body. The returned list goes
     * to showCategoryPicker with no null or empty check.
     */
    public void loadCategories(Activity activity) {
        Map<String, Object> params = new HashMap<>();
        HttpHelper.httpPostJson(activity, "http://203.0.113" +
                        ".10:8901/mclz/api/ypym/app/category/selectCategoryByOrg",
                params,
                new ActivityCallback<ListResponse<CategoryBean>>(activity) {
                    @Override
                    public void onSuccess(Response<ListResponse<CategoryBean>> response) {
                        List<CategoryBean> list = response.body().getData();

                        getView().showCategoryPicker(list);
                    }

                    @Override
                    public void onError(Response<ListResponse<CategoryBean>> response) {
                        super.onError(response);

                        ToastUtils2.show(response.getException().getMessage());
                    }
                });
    }

    /**
     * Fetches one product by id and passes the BooksInfoBean to onBooksInfoLoaded. A null id is
     * still put into the map and sent.
     */
    public void loadBookInfo(Activity activity, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/purchaseproduct/getProduct", params, new ActivityCallback<ApiResponse<BooksInfoBean>>(activity) {

            @Override
            public void onSuccess(Response<ApiResponse<BooksInfoBean>> response) {
                BooksInfoBean data = response.body().getData();
                getView().onBooksInfoLoaded(data);
            }

            @Override
            public void onError(Response<ApiResponse<BooksInfoBean>> response) {
                super.onError(response);

                ToastUtils2.show(response.getException().getMessage());
            }
        });
    }
}

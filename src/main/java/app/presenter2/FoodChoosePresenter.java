/*
 * Fetches the food-info dropdown list for one organization id and hands it to FoodChooseActivity
 * through a single JSON POST.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.FoodChooseActivity;
import com.ixronix.MerchantEdition.entry.FoodBean;

import java.util.HashMap;
import java.util.List;

import app.helper.ToastUtils2;
import app.http.HttpHelper;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;

public class FoodChoosePresenter extends BasePresenter<FoodChooseActivity> {

    public void loadFoods(Activity activity, String orgId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);

        // The reply is a ListResponse, so getData gives the list that is passed straight to
        // showFoods. On failure, showEmptyView runs before the toast.
        ActivityCallback<ListResponse<FoodBean>> callback = new ActivityCallback<ListResponse<FoodBean>>(activity) {
            @Override
            public void onError(Response<ListResponse<FoodBean>> response) {
                super.onError(response);
                getView().showEmptyView();
                ToastUtils2.showMessage(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ListResponse<FoodBean>> response) {
                List<FoodBean> foods = response.body().getData();
                getView().showFoods(foods);
            }
        };
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/recipefoodinfo/foodInfoDownBox", params, callback);
    }
}

/*
 * Fetches a shop's recipe detail for one day of the week and one meal slot and shows it in the
 * food-message activity. The three arguments are posted as JSON fields, and the returned detail
 * goes to showFoodDetail; failures show the exception message through ToastUtils2.
 */
package app.presenter2;

import android.app.Activity;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.http.HttpHelper;
import app.helper.ToastUtils2;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.FoodMessageActivity;
import com.ixronix.MerchantEdition.entry.FoodDetailBean;

import java.util.HashMap;

public class FoodMessagePresenter extends BasePresenter<FoodMessageActivity> {
    /**
     * The argument names differ from the request keys: week is sent as "dayOfWeek", meal as
     * "timeSlot" and shopId as "orgId".
     */
    public void getFoodDetail(Activity activity, String week, String meal, String shopId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dayOfWeek", week);
        params.put("orgId", shopId);
        params.put("timeSlot", meal);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/recipeorgrelate/getRecipeOrgRelateDetail", params, new ActivityCallback<ApiResponse<FoodDetailBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<FoodDetailBean>> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<FoodDetailBean>> response) {
                FoodDetailBean bean = response.body().getData();
                // The detail bean is passed on as it comes from the response, with no check or
                // transformation.
                FoodMessagePresenter.this.getView().showFoodDetail(bean);
            }
        });
    }
}

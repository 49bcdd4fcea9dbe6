/*
 * Serves the screen that adds dishes to a shop's menu. loadAllDicts fetches the shared dictionary
 * bean and hands it to the view to build its time options. saveRecipeOrgRelate posts the chosen
 * food ids for a weekday and time slot. Failures fall back to the callback's own handling; the
 * save request also shows the exception message as a toast.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.AddFoodActivity;
import com.ixronix.MerchantEdition.entry.AllDistBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;

public class AddFoodPresenter extends BasePresenter<AddFoodActivity> {
    public void loadAllDicts(Activity act) {
        // The request is sent with a null body. RectifyReformPresenter calls the same dictionary
        // endpoint but reads only its event title list, while this method passes the whole bean
        // on.
        HttpHelper.httpPostJson(act, "https://203.0.113.10:8901/mclz/api/shapp/sysdict/getAllDict", null, new ActivityCallback<ApiResponse<AllDistBean>>(act) {
            @Override
            public void onSuccess(Response<ApiResponse<AllDistBean>> resp) {
                AllDistBean bean = resp.body().getData();
                getView().loadTimeOptions(bean);
            }

            @Override
            public void onError(Response<ApiResponse<AllDistBean>> resp) {
                // No toast and no view call on failure, so the screen keeps whatever options it
                // already had.
                super.onError(resp);
            }
        });
    }

    public void saveRecipeOrgRelate(Activity activity, String dayOfWeek, List<String> foodIds, String timeSlot, String orgId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dayOfWeek", dayOfWeek);
        // The List object itself is put into the map, so the caller's list becomes part of the
        // request body.
        map.put("foodIds", foodIds);
        map.put("orgId", orgId);
        map.put("timeSlot", timeSlot);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/recipeorgrelate/saveRecipeOrgRelate", map, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse> resp) {
                // The response data is ignored. Success only notifies the view.
                getView().onAddSuccess();
            }

            @Override
            public void onError(Response<ApiResponse> resp) {
                super.onError(resp);
                ToastUtils2.showToast(resp.getException().getMessage());
            }
        });
    }
}

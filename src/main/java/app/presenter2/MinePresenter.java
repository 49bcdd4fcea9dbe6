/*
 * Loads the counts shown on MineFragment for a given id in a single request and passes the
 * returned CountBean to showCount. It uses SimpleCallback. On failure it runs the base error
 * handler and shows the exception message as an error toast, and the fragment is not told.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.entry.CountBean;
import com.ixronix.MerchantEdition.fragment.MineFragment;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;

import java.util.HashMap;

public class MinePresenter extends BasePresenter<MineFragment> {
    public void loadHomeCount(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/getMyHomeNumberMsg", params, new SimpleCallback<ApiResponse<CountBean>>() {
            @Override
            public void onSuccess(Response<ApiResponse<CountBean>> response) {
                CountBean countBean = response.body().getData();

                getView().showCount(countBean);
            }

            @Override
            public void onError(Response<ApiResponse<CountBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }
}

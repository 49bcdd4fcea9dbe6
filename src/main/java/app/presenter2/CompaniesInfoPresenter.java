/*
 * Fetches the detail record of one organisation by id and passes the unwrapped CompaniesDetailBean
 * to the view. Failures show a toast after the base callback's error handling and make no view
 * call, so the screen keeps what it already showed.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.CompaniesInfoActivity;
import com.ixronix.MerchantEdition.entry.CompaniesDetailBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;

public class CompaniesInfoPresenter extends BasePresenter<CompaniesInfoActivity> {

    /**
     * 加载归属机构详情
     */
    public void loadCompanyDetail(Activity activity, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        // The organisation id is sent under the key "id".
        params.put("id", orgId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/orgDetail", params, new SimpleCallback<ApiResponse<CompaniesDetailBean>>() {
            @Override
            public void onError(Response<ApiResponse<CompaniesDetailBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<CompaniesDetailBean>> response) {
                CompaniesDetailBean bean = response.body().getData();
                getView().showCompanyDetail(bean);
            }
        });
    }

}

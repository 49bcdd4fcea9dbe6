/*
 * Fetches one page of non-networked fire facilities for an organization, filtered by facility
 * state and type. The PagerBean goes to OutFireListFragment through onFireListLoaded. On failure
 * the fragment gets onLoadFailed and the exception message is toasted.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.entry.FireInfoBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.fragment.OutFireListFragment;

import java.util.HashMap;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;
import app.constant.AppConstants;

public class FireListPresenter extends BasePresenter<OutFireListFragment> {

    public void loadFireList(Activity activity, String orgId, String state, String styles, int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        // The parameter names differ from the JSON keys: state is sent as facilityState and styles
        // as facilityType.
        params.put("facilityState", state);
        params.put("facilityType", styles);//类型
        params.put("orgId", orgId);
        params.put("pageNum", pageNum);
        // The page size is fixed, so callers supply only pageNum to move between pages.
        params.put("pageSize", AppConstants.PAGE_SIZE);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/facilitynonnet/listFacilityNonNet", params, new SimpleCallback<ApiResponse<PagerBean<FireInfoBean>>>() {
            @Override
            public void onError(Response<ApiResponse<PagerBean<FireInfoBean>>> response) {
                super.onError(response);
                // onLoadFailed is called before the toast, so the fragment is told about the
                // failure even though no page arrives.
                getView().onLoadFailed();
                AppUtils.showErrorToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<PagerBean<FireInfoBean>>> response) {
                PagerBean<FireInfoBean> pagerBean = response.body().getData();
                getView().onFireListLoaded(pagerBean);
            }
        });
    }
}

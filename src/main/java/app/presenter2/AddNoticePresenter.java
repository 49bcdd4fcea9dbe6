/*
 * Backs AddNoticeActivity with two independent requests: loading regions for an address dialog and
 * saving a new notice. Each posts a parameter map through HttpHelper and reports to the activity
 * via getView(). On failure, each runs the base error handler and then shows the exception message
 * in an error toast.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.AddNoticeActivity;
import com.ixronix.MerchantEdition.entry.AddressEntity;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;

import java.util.HashMap;
import java.util.List;

public class AddNoticePresenter extends BasePresenter<AddNoticeActivity> {

    /**
     * Asks for regions with type fixed at 3, the same request EditSupplyPresenter.loadRegions
     * sends. The list goes to showAddressDialog exactly as returned.
     */
    public void loadRegions(Activity activity){
        HashMap<String, Object> params =  new HashMap<>();
        params.put("type", 3);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/sysregion/listSysRegion", params, new ActivityCallback<ListResponse<AddressEntity>>(activity) {
            @Override
            public void onSuccess(Response<ListResponse<AddressEntity>> response) {
                List<AddressEntity> address = response.body().getData();

                getView().showAddressDialog(address);

            }

            @Override
            public void onError(Response<ListResponse<AddressEntity>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }

    /**
     * noticeId is always 0 here, so this method only submits new notices and never edits an
     * existing one. On success the view's onSaveSuccess receives no message.
     */
    public void saveNotice(Activity activity, String noticeContent, String noticeTitle) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeContent", noticeContent);
        params.put("noticeId", 0);
        params.put("noticeTitle", noticeTitle);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/tnotice/saveTNotice", params, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onSaveSuccess();
            }

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }
}

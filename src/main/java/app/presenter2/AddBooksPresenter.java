/*
 * Fetches the supply units for the add-books screen and hands them to that screen so it can show a
 * picker. The request posts an empty JSON body. On success the response's data list goes to
 * showSupplyPicker. On failure the base callback's onError runs first, then the exception message
 * is shown as a toast.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.AddBooksActivity;
import com.ixronix.MerchantEdition.entry.SupplyUnitBean;

import app.helper.ToastUtils2;
import app.http.HttpHelper;

import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBooksPresenter extends BasePresenter<AddBooksActivity> {
    /**
     * The request takes no filter, but the empty map is still sent as the JSON body.
     */
    public void loadSupplyUnits(Activity activity) {
        Map<String, Object> params = new HashMap<>();
        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/ypym/app/supplier/selectOrgSupplier",
                params,
                new ActivityCallback<ListResponse<SupplyUnitBean>>(activity) {
                    @Override
                    public void onSuccess(Response<ListResponse<SupplyUnitBean>> response) {
                        // The list is passed on as returned, with no null or empty check, so the
                        // picker gets whatever the server sent.
                        List<SupplyUnitBean> list = response.body().getData();

                        getView().showSupplyPicker(list);
                    }

                    @Override
                    public void onError(Response<ListResponse<SupplyUnitBean>> response) {
                        super.onError(response);

                        ToastUtils2.show(response.getException().getMessage());
                    }
                });
    }
}

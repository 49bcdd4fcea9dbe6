/*
 * Fetches every dictionary in one request and gives only the information-type entries to
 * InformationFragment through showDistInfos.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.entry.AllDistBean;
import com.ixronix.MerchantEdition.entry.DistInfoBean;
import com.ixronix.MerchantEdition.fragment.InformationFragment;

import java.util.List;

import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.SimpleCallback;

public class InformationPresenter extends BasePresenter<InformationFragment> {

    public void loadDictionaries(Activity activity) {
        // null is passed as params because this request sends no filters.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/sysdict/getAllDict", null, new SimpleCallback<ApiResponse<AllDistBean>>() {
            @Override
            public void onError(Response<ApiResponse<AllDistBean>> response) {
                // There is no toast and no view call, so a failure leaves the fragment without its
                // list.
                super.onError(response);

            }

            @Override
            public void onSuccess(Response<ApiResponse<AllDistBean>> response) {
                // Only getInformationtype is kept from the AllDistBean; the other dictionaries are
                // discarded.
                List<DistInfoBean> infoLists = response.body().getData().getInformationtype();
                getView().showDistInfos(infoLists);
            }
        });
    }
}

/*
 * Saves a notice and loads a region list for the AddNoticeActivity view. Both requests post a
 * parameter map and report back through getContext() in a callback; failures run the superclass
 * handler and then show the exception message.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.AddNoticeActivity;
import com.ixronix.MerchantEdition.base.BaseListResponse;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.entry.AddressEntity;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class AddNoticePresenter extends BasePresenter<AddNoticeActivity> {

    public void saveNotice(Activity activity, String content, String title){
        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeContent", content);
        // The notice id is always sent as 0, so the caller supplies only the title and content.
        params.put("noticeId", 0);
        params.put("noticeTitle", title);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/tnotice/saveTNotice", params, new DialogCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // No data from the response is used; the view is only told that the save
                // succeeded.
                getContext().saveSuccess();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    public void getArea(Activity activity){
        HashMap<String, Object> params = new HashMap<>();
        // The type value is fixed, so every call asks for the same kind of region list.
        params.put("type",3);

        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/sysregion/listSysRegion", params, new DialogCallback<BaseListResponse<AddressEntity>>(activity) {
            @Override
            public void onSuccess(Response<BaseListResponse<AddressEntity>> response) {
                List<AddressEntity> list = response.body().getData();
                // The whole list of AddressEntity items goes to setShowChoose unchanged.
                getContext().setShowChoose(list);
            }

            @Override
            public void onError(Response<BaseListResponse<AddressEntity>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

}

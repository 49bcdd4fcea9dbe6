/*
 * Backs the shop editing screen. It loads the lookup lists (the shop type tree and regions) and
 * the existing shop details, uploads a logo, sends and checks an SMS code, and submits the edited
 * organisation. Each method builds a parameter map, posts it with HttpHelper, and forwards the
 * parsed data to a matching view method. Every failure shows the exception message through
 * AppUtils.showErrorToast. The class holds no state between calls, so any required order, such as
 * verifying the code before updating, is up to the screen.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.EditRoomActivity;
import com.ixronix.MerchantEdition.entry.AddressEntity;
import com.ixronix.MerchantEdition.entry.ShopDetailBean;
import com.ixronix.MerchantEdition.entry.ShopTypeListBean;
import com.ixronix.MerchantEdition.entry.SubmitOrgBean;
import com.ixronix.MerchantEdition.entry.UploadBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.HashMap;
import java.util.List;

public class EditRoomPresenter extends BasePresenter<EditRoomActivity> {
    public void loadShopTypes(Activity activity) {
        // Sends an empty map rather than null, unlike the dictionary requests in the other
        // presenters.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/basemanagetype/listManageTypeTree", new HashMap<>(), new ActivityCallback<ListResponse<ShopTypeListBean>>(activity) {
            @Override
            public void onSuccess(Response<ListResponse<ShopTypeListBean>> resp) {
                // ListResponse.getData returns the list directly, so the view receives the tree's
                // top-level entries as parsed.
                List<ShopTypeListBean> data = resp.body().getData();
                getView().showRoomTypes(data);
            }

            @Override
            public void onError(Response<ListResponse<ShopTypeListBean>> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }
        });
    }

    public void loadRegions(Activity activity) {
        HashMap<String, Object> param = new HashMap<>();
        // type is the only filter sent and is fixed at 3, so every call asks for the same set of
        // regions.
        param.put("type", 3);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/sysregion/listSysRegion", param, new ActivityCallback<ListResponse<AddressEntity>>(activity) {
            @Override
            public void onSuccess(Response<ListResponse<AddressEntity>> resp) {
                List<AddressEntity> list = resp.body().getData();
                getView().showAddresses(list);
            }

            @Override
            public void onError(Response<ListResponse<AddressEntity>> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }
        });
    }

    public void uploadLogo(Activity activity, String path) {
        // Uses a SimpleCallback without the Activity, like the other upload methods that use
        // SimpleCallback.
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload", activity, path, new SimpleCallback<ApiResponse<UploadBean>>() {

            @Override
            public void onError(Response<ApiResponse<UploadBean>> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<UploadBean>> resp) {
                UploadBean bean = resp.body().getData();
                // Only the URL string from the upload result reaches the view.
                String picPath = bean.getUrl();
                getView().onPicUploaded(picPath);
            }
        });
    }

    public void updateOrg(Activity activity, SubmitOrgBean bean, String orgId) {
        HashMap<String, Object> map = new HashMap<>();
        // type is fixed at 1. The whole SubmitOrgBean is nested under baseOrg, and orgId is sent
        // beside it rather than inside the bean.
        map.put("type", 1);
        map.put("baseOrg", bean);
        map.put("orgId", orgId);
        // Uses a SimpleCallback; most other requests in this class use an ActivityCallback built
        // with the Activity.
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/updateByType", map, new SimpleCallback<ApiResponse>() {

            @Override
            public void onError(Response<ApiResponse> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> resp) {
                // The success text is fixed here and not taken from the server response.
                getView().onSubmitSuccess("编辑成功");
            }
        });
    }

    public void sendSmsCode(Activity activity, String phone) {
        HashMap<String, Object> pm = new HashMap<>();
        // Only the phone number is sent. Success just tells the view the code went out.
        pm.put("phone", phone);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/getSmsCode", pm, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> resp) {
                getView().onCodeSent();
            }
        });
    }

    public void checkSmsCode(Activity activity, String code) {
        HashMap<String, Object> pm = new HashMap<>();
        // Only the entered code is sent, under the key value, with no phone number alongside it.
        pm.put("value", code);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/checkSmsCode", pm, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onError(Response<ApiResponse> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse> resp) {
                // The view is told of success only after the server accepts the code. A failure
                // shows the error instead.
                getView().onVerifySuccess();
            }


        });
    }

    public void loadCompanyOrg(Activity activity, String orgId) {
        HashMap<String, Object> map = new HashMap<>();
        // The organisation id goes under the key id, not orgId as in updateOrg.
        map.put("id", orgId);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/getCompanyOrg", map, new ActivityCallback<ApiResponse<ShopDetailBean>>(activity) {
            @Override
            public void onError(Response<ApiResponse<ShopDetailBean>> resp) {
                super.onError(resp);
                AppUtils.showErrorToast(resp.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<ApiResponse<ShopDetailBean>> resp) {
                ShopDetailBean data = resp.body().getData();
                getView().showShopDetail(data);
            }
        });
    }
}

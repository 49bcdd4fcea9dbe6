/*
 * Supplies the shop join-application screen. It loads what the form needs (shop types, the region
 * list, and an earlier application by id), uploads images, and submits the filled form.
 * uploadImage returns its URL through setCoverPicUrl, while uploadImageWithIndex returns it
 * through onImageUploaded together with a slot index. submitJoinApply takes orgPic and orgPicList
 * from the caller as already-built values. Every call is asynchronous: the upload and submit paths
 * call onUploadFinished on failure, and every error shows the exception message.
 */
package app.presenter2;

import android.app.Activity;
import android.util.Log;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.JoinShopActivity;
import com.ixronix.MerchantEdition.entry.AddressEntity;
import com.ixronix.MerchantEdition.entry.JoinShopBean;
import com.ixronix.MerchantEdition.entry.OrgPicListBean;
import com.ixronix.MerchantEdition.entry.ShopTypeListBean;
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

public class JoinShopPresenter extends BasePresenter<JoinShopActivity> {
    /**
     * Posts an empty parameter map and hands the returned list of ShopTypeListBean straight to
     * showShopTypes.
     */
    public void loadShopTypes(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/shapp/basemanagetype/listManageTypeTree",
                params, new ActivityCallback<ListResponse<ShopTypeListBean>>(activity) {
                    @Override
                    public void onError(Response<ListResponse<ShopTypeListBean>> response) {
                        super.onError(response);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ListResponse<ShopTypeListBean>> response) {
                        List<ShopTypeListBean> data = response.body().getData();
                        JoinShopPresenter.this.getView().showShopTypes(data);
                    }
                });
    }

    /**
     * Fetches an earlier application by id and fills the form through fillShopData.
     */
    public void loadJoinApply(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/shapp/baseorg/applyFormReturn",
                params, new ActivityCallback<ApiResponse<JoinShopBean>>(activity) {
                    @Override
                    public void onError(Response<ApiResponse<JoinShopBean>> response) {
                        super.onError(response);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<JoinShopBean>> response) {
                        JoinShopBean data = response.body().getData();
                        JoinShopPresenter.this.getView().fillShopData(data);
                    }
                });
    }

    public void loadRegions(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        // The request always carries the fixed value 3 for type; nothing else is sent.
        params.put("type", 3);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/sysregion/listSysRegion",
                params, new ActivityCallback<ListResponse<AddressEntity>>(activity) {
                    @Override
                    public void onError(Response<ListResponse<AddressEntity>> response) {
                        super.onError(response);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ListResponse<AddressEntity>> response) {
                        List<AddressEntity> list = response.body().getData();
                        // A null or empty region list returns early, so showAddressList is never
                        // called with nothing and the view keeps what it had. The other loaders
                        // here pass their data on without this check.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        JoinShopPresenter.this.getView().showAddressList(list);
                    }
                });
    }

    /**
     * Every form value is put in the map as given, with no checks. orgPicList goes in as the list
     * of beans itself, and the JSON post serialises it.
     */
    public void submitJoinApply(Activity activity, String countyId,
                                String manageType, String openStartTime1, String openEndTime1,
                                String openStartTime2, String openEndTime2, String orgAddress,
                                int orgAttr, String orgId, double orgLatitude, double orgLongitude,
                                String orgName, String orgPic, List<OrgPicListBean> orgPicList, String orgTelephone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("countyId", countyId);
        params.put("streetId", countyId);
        params.put("cityId", countyId);
        params.put("provinceId", countyId);
        params.put("manageType", manageType);
        params.put("openEndTime1", openEndTime1);
        params.put("openEndTime2", openEndTime2);
        params.put("openStartTime1", openStartTime1);
        params.put("openStartTime2", openStartTime2);
        params.put("orgAddress", orgAddress);
        params.put("orgAttr", orgAttr);
        params.put("orgId", orgId);
        params.put("orgLatitude", orgLatitude);
        params.put("orgLongitude", orgLongitude);
        params.put("orgName", orgName);
        params.put("orgPic", orgPic);
        params.put("orgPicList", orgPicList);
        params.put("orgTelephone", orgTelephone);
        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/shapp/baseorg/applyForEnter",
                params, new SimpleCallback<ApiResponse<String>>() {
                    @Override
                    public void onError(Response<ApiResponse<String>> response) {
                        super.onError(response);
                        // A failed submit calls onUploadFinished too, the same call the upload
                        // methods make on failure.
                        JoinShopPresenter.this.getView().onUploadFinished();
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<String>> response) {
                        String data = response.body().getData();
                        JoinShopPresenter.this.getView().onSubmitSuccess(data);
                    }
                });
    }

    public void uploadImage(Activity activity, String path) {
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload",
                activity, path, new SimpleCallback<ApiResponse<UploadBean>>() {
                    @Override
                    public void onError(Response<ApiResponse<UploadBean>> response) {
                        super.onError(response);
                        JoinShopPresenter.this.getView().onUploadFinished();
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                        String url = response.body().getData().getUrl();
                        JoinShopPresenter.this.getView().setCoverPicUrl(url);
                    }
                });
    }

    /**
     * path and index are final because the callbacks read them. index travels back with the URL so
     * that uploads finishing out of order still land in the right slot.
     */
    public void uploadImageWithIndex(Activity activity, final String path, final int index) {
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload",
                activity, path, new SimpleCallback<ApiResponse<UploadBean>>() {
                    @Override
                    public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                        String url = response.body().getData().getUrl();
                        JoinShopPresenter.this.getView().onImageUploaded(url, index);
                    }

                    @Override
                    public void onError(Response<ApiResponse<UploadBean>> response) {
                        super.onError(response);
                        JoinShopPresenter.this.getView().onUploadFinished();
                        // Logs the failing path and index before the toast so a failed item can be
                        // traced; uploadImage has no such log.
                        Log.e("failed_image", path + "--------" + index);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }
                });
    }
}

/*
 * Loads and saves an organization's picture sets for EditImageActivity. loadShopDetail and
 * loadHealthList fetch the current pictures. uploadImage sends one file and returns its server URL
 * together with the slot index it was chosen for. savePicsByType and saveHealthPics post the URLs
 * gathered on screen, sorted by each OrgPicListBean's picType. Every call is asynchronous and
 * reports through view methods: upload and save failures call onUploadFailed before the toast, and
 * a successful save calls onUploadFinished with a code for which save completed.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.EditImageActivity;
import com.ixronix.MerchantEdition.entry.OrgPicListBean;
import com.ixronix.MerchantEdition.entry.ShopDetailBean;
import com.ixronix.MerchantEdition.entry.UploadBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.http.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditImagePresenter extends BasePresenter<EditImageActivity> {
    /**
     * Sends the id and hands the returned list of URL strings straight to setEnvironmentUrls;
     * there is no paging wrapper around the list.
     */
    public void loadHealthList(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/SelectOrgHealthList",
                params, new ActivityCallback<ListResponse<String>>(activity) {
                    @Override
                    public void onError(Response<ListResponse<String>> response) {
                        super.onError(response);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ListResponse<String>> response) {
                        List<String> data = response.body().getData();
                        EditImagePresenter.this.getView().setEnvironmentUrls(data);
                    }
                });
    }

    /**
     * Fetches the organization detail by id and passes the whole ShopDetailBean to loadPictures
     * unchanged.
     */
    public void loadShopDetail(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/getCompanyOrg",
                params, new ActivityCallback<ApiResponse<ShopDetailBean>>(activity) {
                    @Override
                    public void onError(Response<ApiResponse<ShopDetailBean>> response) {
                        super.onError(response);
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<ShopDetailBean>> response) {
                        ShopDetailBean detail = response.body().getData();
                        EditImagePresenter.this.getView().loadPictures(detail);
                    }
                });
    }

    /**
     * index is final so the anonymous callback can capture it. It is sent back with the URL
     * because several uploads may finish in any order, and the view needs to know which slot each
     * URL belongs to.
     */
    public void uploadImage(Activity activity, String path, final int index) {
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload",
                activity, path, new SimpleCallback<ApiResponse<UploadBean>>() {
                    @Override
                    public void onError(Response<ApiResponse<UploadBean>> response) {
                        super.onError(response);
                        EditImagePresenter.this.getView().onUploadFailed();
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                        String url = response.body().getData().getUrl();
                        EditImagePresenter.this.getView().onImageUploaded(url, index);
                    }

                });
    }

    /**
     * The request shape depends on picType. For 2 it sends two URL lists, zzPics and xkzPics,
     * split by each item's own picType; for any other value it sends environmentPics only.
     * Example: items with picTypes 1, 2 and 3 give zzPics [url1] and xkzPics [url3] when picType
     * is 2, but environmentPics [url2] when picType is 0. Items that match none of the branch's
     * tests are dropped.
     */
    public void savePicsByType(Activity activity, final int picType, String orgId, List<OrgPicListBean> list) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", picType);
        params.put("orgId", orgId);
//        单独环境图片
        List<String> environmentPics = null;
//        证照图片
        List<String> zzPics = new ArrayList<>();
        // Created before the switch, but put in the map only when picType is 2.
        List<String> xkzPics = new ArrayList<>();
        switch (picType) {
            case 2:
//                证照图片
                for (int j = 0; j < list.size(); j++) {
                    OrgPicListBean orgPicListBean = list.get(j);
                    if (orgPicListBean.getPicType() == 1) {
                        zzPics.add(orgPicListBean.getPicUrl());
                    } else if (orgPicListBean.getPicType() == 3) {
                        xkzPics.add(orgPicListBean.getPicUrl());
                    }
                }
                params.put("zzPics", zzPics);
                params.put("xkzPics", xkzPics);
                break;
            default:
//                环境图片
                environmentPics = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getPicType() == 2) {
                        environmentPics.add(list.get(j).getPicUrl());
                    }
                }
                // This key is used for every picType other than 2, so all of those saves send
                // environmentPics.
                params.put("environmentPics", environmentPics);
                break;
        }
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/updateByType",
                params, new ActivityCallback<ApiResponse>(activity) {
                    @Override
                    public void onError(Response<ApiResponse> response) {
                        super.onError(response);
                        EditImagePresenter.this.getView().onUploadFailed();
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        // picType is final so it can be passed back here, telling the view which
                        // save completed.
                        EditImagePresenter.this.getView().onUploadFinished(picType);
                    }
                });
    }

    /**
     * Unlike savePicsByType, this sends every item's URL in list order, whatever its picType.
     */
    public void saveHealthPics(Activity activity, String orgId, List<OrgPicListBean> list) {
//        传输到后台数据
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        List<String> healthUrlList = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            healthUrlList.add(list.get(j).getPicUrl());
        }
        params.put("healthUrlList", healthUrlList);
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/updateHealth",
                params, new ActivityCallback<ApiResponse>(activity) {
                    @Override
                    public void onError(Response<ApiResponse> response) {
                        super.onError(response);
                        EditImagePresenter.this.getView().onUploadFailed();
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        // Reports the fixed code 5 instead of a caller-supplied picType, so
                        // onUploadFinished in the view has to recognise that value for this save.
                        EditImagePresenter.this.getView().onUploadFinished(5);
                    }
                });
    }
}

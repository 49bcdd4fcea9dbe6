/*
 * Drives the shop-joining form of JoinShopActivity: it uploads a licence image and gallery images,
 * reloads a stored application, loads the business-type tree and region choices, and submits the
 * application. Uploads go through ApiInterface.postUploadFile and return a URL, and the other
 * requests go through ApiInterface.postRequest with a parameter map. Uploaded URLs are handed to
 * the activity, and joinShop takes the image fields orgPic and orgPicList as arguments. Failures
 * show the exception message, and a failed gallery upload or a failed submission also calls
 * setUploadError.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;
import android.util.Log;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.JoinShopActivity;
import com.ixronix.MerchantEdition.base.BaseListResponse;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.AddressEntity;
import com.ixronix.MerchantEdition.entry.JoinShopBean;
import com.ixronix.MerchantEdition.entry.OrgPicListBean;
import com.ixronix.MerchantEdition.entry.ShopTypeListBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class JoinShopPresenter extends BasePresenter<JoinShopActivity> {

    /**
     * 上传营业执照
     *
     * @param activity
     * @param filPic
     */
    public void uploadFile(Activity activity, String filPic) {
        // The file argument string is passed straight to postUploadFile, and the data field of the
        // reply holds the stored file's URL.
        ApiInterface.postUploadFile("https://203.0.113.10:8901/mclz/api/file/upload", activity, filPic, new JsonCallback<BaseResponse<UploadBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UploadBean>> response) {
                String url = response.body().getData().getUrl();
                getContext().setUploadPic(url);
            }

            @Override
            public void onError(Response<BaseResponse<UploadBean>> response) {
                super.onError(response);
                // A failed licence upload only shows the message, because this path does not call
                // setUploadError, unlike uploadFiles.
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 上传图片
     *
     * @param activity
     * @param file
     * @param position
     */
    public void uploadFiles(Activity activity, String file, int position) {
        // Posts to the same upload endpoint as uploadFile, but position is captured by the
        // callback so the result can be matched to its slot.
        ApiInterface.postUploadFile("https://203.0.113.10:8901/mclz/api/file/upload", activity, file, new JsonCallback<BaseResponse<UploadBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UploadBean>> response) {
                String url = response.body().getData().getUrl();
                // Example: a successful uploadFiles(activity, path, 2) calls setUploadImages(url,
                // 2), so several uploads can each be matched to their slot in whatever order they
                // finish.
                getContext().setUploadImages(url, position);
            }

            @Override
            public void onError(Response<BaseResponse<UploadBean>> response) {
                super.onError(response);
                // setUploadError tells the view the upload failed before the message is shown, and
                // the log line records the failing file and slot as file--------position.
                getContext().setUploadError();
                Log.e("failed_image", file + "--------" + position);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * Loads a JoinShopBean for the given organisation id, sent under the key "id", and hands it
     * whole to setSubmitData.
     */
    public void getSubmitInfo(Activity activity, String orgId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orgId);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/applyFormReturn", params, new DialogCallback<BaseResponse<JoinShopBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<JoinShopBean>> response) {
                JoinShopBean data = response.body().getData();
                getContext().setSubmitData(data);
            }

            @Override
            public void onError(Response<BaseResponse<JoinShopBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 提交资料
     *
     * @param activity
     * @param manageType
     * @param openStartTime1
     * @param openStartTime2
     * @param openEndTime1
     * @param openEndTime2
     * @param orgAddress
     * @param orgAttr
     * @param orgId
     * @param orgLatitude
     * @param orgLongitude
     * @param orgName
     * @param orgPic
     * @param orgPicList
     * @param orgTelephone
     */
    public void joinShop(Activity activity, String id, String manageType, String openStartTime1,
                         String openEndTime1, String openStartTime2, String openEndTime2, String orgAddress,
                         int orgAttr, String orgId, double orgLatitude,
                         double orgLongitude, String orgName, String orgPic, List<OrgPicListBean> orgPicList, String orgTelephone) {
        // The signature's time order is openStartTime1, openEndTime1, openStartTime2,
        // openEndTime2, so callers pass the start and end of the first period before the second
        // period.
        HashMap<String, Object> params = new HashMap<>();
        // The single id argument is written under all four region keys, countyId, streetId, cityId
        // and provinceId, so every level carries the same value.
        params.put("countyId", id);
        params.put("streetId", id);
        params.put("cityId", id);
        params.put("provinceId", id);
        params.put("manageType", manageType);
        params.put("openEndTime1", openEndTime1);
        params.put("openEndTime2", openEndTime2);
        params.put("openStartTime1", openStartTime1);
        params.put("openStartTime2", openStartTime2);
        params.put("orgAddress", orgAddress);
        // orgAttr and the two coordinates go in as numbers, and orgPicList goes in as the list
        // object itself; how they are encoded is left to ApiInterface.
        params.put("orgAttr", orgAttr);
        params.put("orgId", orgId);
        params.put("orgLatitude", orgLatitude);
        params.put("orgLongitude", orgLongitude);
        params.put("orgName", orgName);
        params.put("orgPic", orgPic);
        params.put("orgPicList", orgPicList);
        params.put("orgTelephone", orgTelephone);
        // The reply is read as a raw BaseResponse and its data is ignored, because setJoinSuccess
        // takes no argument.
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/applyForEnter", params, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                getContext().setJoinSuccess();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                // A failed submission calls the same setUploadError as a failed image upload, so
                // the view handles both through one method.
                getContext().setUploadError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 获取类型
     *
     * @param activity
     */
    public void getType(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        // The map is empty, not null, so no filters are sent; DialogCallback is built with the
        // activity, unlike the JsonCallback used for the uploads.
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/basemanagetype/listManageTypeTree", params, new DialogCallback<BaseListResponse<ShopTypeListBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseListResponse<ShopTypeListBean>> response) {
                List<ShopTypeListBean> result = response.body().getData();
                getContext().setTypeList(result);
            }

            @Override
            public void onError(Response<BaseListResponse<ShopTypeListBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }


    /**
     * 区域选择列表
     */
    public void getAreaList(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        // The type value 3 is fixed, and regionId carries the caller's id.
        params.put("type", 3);
        params.put("regionId", id);
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/sysregion/listSysRegion", params, new DialogCallback<BaseListResponse<AddressEntity>>(activity) {
            @Override
            public void onSuccess(Response<BaseListResponse<AddressEntity>> response) {
                List<AddressEntity> dataList = response.body().getData();
                // A null or empty list skips setShowChoose, so the view gets no call and no
                // chooser opens when the reply has no entries.
                if (dataList != null && dataList.size() != 0) {
                    getContext().setShowChoose(dataList);
                }
            }

            @Override
            public void onError(Response<BaseListResponse<AddressEntity>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }
}

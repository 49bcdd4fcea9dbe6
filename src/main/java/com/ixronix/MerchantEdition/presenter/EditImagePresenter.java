/*
 * Sends the merchant image-editing screen's network requests and hands each result back to the
 * EditImageActivity view from getContext(). getShopDetail loads the shop record. uploadFiles
 * pushes one local file and returns its server URL together with a slot position. submitImages
 * posts the collected URLs grouped by picture type. Every request reports failure through
 * Utils.showError with the exception message, after the callback's own onError has run.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.EditImageActivity;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.OrgPicListBean;
import com.ixronix.MerchantEdition.entry.ShopDetailBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditImagePresenter extends BasePresenter<EditImageActivity> {

    public void getShopDetail(Activity mActivity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);//企业ID
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/getCompanyOrg", params, new DialogCallback<BaseResponse<ShopDetailBean>>(mActivity) {
            @Override
            public void onSuccess(Response<BaseResponse<ShopDetailBean>> response) {
                ShopDetailBean shopDetailBean = response.body().getData();
                // The bean goes to the view unchanged and the presenter keeps no copy, so each
                // call fetches it again.
                getContext().setShopBean(shopDetailBean);
            }

            @Override
            public void onError(Response<BaseResponse<ShopDetailBean>> response) {
                // super.onError runs first so the callback base class handles the failure before
                // the message is shown.
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * type picks which URL groups are sent: 2 sends the two document groups, and any other value
     * sends only the environment group. picList is only read, never changed.
     */
    public void submitImages(Activity mActivity, int type, String orgId, List<OrgPicListBean> picList) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);//更新类型
        params.put("orgId", orgId);//商家ID
        // Example: picTypes [1, 3, 2, 1] with type 2 give zzPics of two URLs and xkzPics of one,
        // and the picType 2 entry is left out. The same list with type 1 gives environmentPics of
        // one URL. An empty picList still sends empty lists.
        if(type == 2){
            List<String> zzPics = new ArrayList<>();//证照资质
            List<String> xkzPics = new ArrayList<>();//经营证件
            // Each group keeps the order of picList, so URLs go out in the order the view holds
            // them.
            for (int i = 0; i < picList.size(); i++) {
                OrgPicListBean orgPicListBean = picList.get(i);
                if(orgPicListBean.getPicType() == 1){
                    zzPics.add(orgPicListBean.getPicUrl());
                }else if(orgPicListBean.getPicType() == 3){
                    xkzPics.add(orgPicListBean.getPicUrl());
                }
            }
            params.put("zzPics", zzPics);
            params.put("xkzPics", xkzPics);
        }else{
            List<String> environmentPics = new ArrayList<>();//环境图片
            for (int i = 0; i < picList.size(); i++) {
                OrgPicListBean orgPicListBean = picList.get(i);
                if(orgPicListBean.getPicType() == 2){
                    environmentPics.add(orgPicListBean.getPicUrl());
                }
            }
            params.put("environmentPics", environmentPics);
        }
        // EditRoomPresenter.addRoomActivity uses the same update endpoint, sending type 1 with a
        // baseOrg object instead of URL lists.
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/updateByType", params, new DialogCallback<BaseResponse>(mActivity) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // type is echoed back so the view can tell which group was saved; the anonymous
                // callback can read it because it is effectively final.
                getContext().setSubmitSuccess(type);
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }


    /**
     * 上传
     */
    public void uploadFiles(Activity mActivity, String mPath,int position) {
        // This request is built with JsonCallback, while the other two requests here use
        // DialogCallback with the activity.
        ApiInterface.postUploadFile("https://203.0.113.10:8901/mclz/api/file/upload", mActivity, mPath, new JsonCallback<BaseResponse<UploadBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UploadBean>> response) {
                String picUrl = response.body().getData().getUrl();
                // position is handed back with the URL, so the view can place the result in the
                // slot that started this upload; each call's callback keeps its own position.
                getContext().setUploadImages(picUrl,position);
            }

            @Override
            public void onError(Response<BaseResponse<UploadBean>> response) {
                super.onError(response);
                // The view is told before the message is shown; the other two requests here only
                // show the message.
                getContext().setUploadError();
                Utils.showError(response.getException().getMessage());
            }
        });
    }


}

/*
 * Runs the requests behind the merchant edit screen and passes results to the EditRoomActivity
 * view from getContext(). Lookups for shop detail, the business type tree and child regions feed
 * the form. uploadFile turns a local picture into a server URL, and addRoomActivity posts the
 * edited SubmitOrgBean. getVerify and getCheckMsg request an SMS code and then check it. Every
 * failure goes through the callback's onError and then Utils.showError.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.EditRoomActivity;
import com.ixronix.MerchantEdition.base.BaseListResponse;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.AddressEntity;
import com.ixronix.MerchantEdition.entry.ShopDetailBean;
import com.ixronix.MerchantEdition.entry.ShopTypeListBean;
import com.ixronix.MerchantEdition.entry.SubmitOrgBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class EditRoomPresenter extends BasePresenter<EditRoomActivity> {

    public void getShopDetail(Activity mActivity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);//企业ID
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/getCompanyOrg", params, new DialogCallback<BaseResponse<ShopDetailBean>>(mActivity) {
            @Override
            public void onSuccess(Response<BaseResponse<ShopDetailBean>> response) {
                ShopDetailBean shopDetailBean = response.body().getData();
                // The bean goes straight to the view; the presenter keeps no copy of it.
                getContext().setShopBean(shopDetailBean);
            }

            @Override
            public void onError(Response<BaseResponse<ShopDetailBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }


    /**
     * Unlike EditImagePresenter.uploadFiles there is no position argument and no error call to the
     * view, so the view hears only of success, through setUploadPic.
     */
    public void uploadFile(Activity mActivity, String picture) {
        ApiInterface.postUploadFile("https://203.0.113.10:8901/mclz/api/file/upload", mActivity, picture, new JsonCallback<BaseResponse<UploadBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UploadBean>> response) {
                String picUrl = response.body().getData().getUrl();
                getContext().setUploadPic(picUrl);
            }

            @Override
            public void onError(Response<BaseResponse<UploadBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    public void getType(Activity mActivity) {
        // The map is left empty, so the tree endpoint is posted with no filter.
        HashMap<String, Object> params = new HashMap<>();
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/basemanagetype/listManageTypeTree", params, new DialogCallback<BaseListResponse<ShopTypeListBean>>(mActivity) {

            @Override
            public void onSuccess(Response<BaseListResponse<ShopTypeListBean>> response) {
                List<ShopTypeListBean> data = response.body().getData();
                // The list is passed on as received, an empty one included.
                getContext().setTypeList(data);
            }

            @Override
            public void onError(Response<BaseListResponse<ShopTypeListBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 获取区域
     */
    public void getAreaList(Activity mActivity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        // The query type is fixed at 3; only regionId changes from call to call.
        params.put("type", 3);//查询类型
        params.put("regionId", id);//区域ID
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/sysregion/listSysRegion", params, new DialogCallback<BaseListResponse<AddressEntity>>(mActivity) {
            @Override
            public void onSuccess(Response<BaseListResponse<AddressEntity>> response) {
                List<AddressEntity> data = response.body().getData();
                // setShowChoose receives the region list returned for the given regionId.
                getContext().setShowChoose(data);
            }

            @Override
            public void onError(Response<BaseListResponse<AddressEntity>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 提交数据
     */
    public void addRoomActivity(Activity mActivity, SubmitOrgBean mSubmitOrgBean, String id) {
        HashMap<String, Object> params = new HashMap<>();
        // Type 1 is sent here. EditImagePresenter.submitImages sends its own type to the same
        // endpoint, with URL lists instead of a baseOrg object.
        params.put("type", 1);//更新类型
        // The SubmitOrgBean goes into the map as an object, so its form on the wire depends on how
        // ApiInterface.postRequest encodes the map.
        params.put("baseOrg", mSubmitOrgBean);//对象
        params.put("orgId", id);//商家ID
        // This request uses JsonCallback, while the lookups here use DialogCallback built with the
        // activity.
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/updateByType", params, new JsonCallback<BaseResponse>() {

            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // The success text is fixed here and passed to the view as a string.
                getContext().setEditSuccess("编辑成功");
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getVerify(Activity mActivity, String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/getSmsCode", params, new DialogCallback<BaseResponse>(mActivity) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // Only success reaches the view; on failure the view gets no call, just the error
                // message.
                getContext().setSendSuccess();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * 判断验证码
     */
    public void getCheckMsg(Activity mActivity, String verifyCode) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the code is sent, under the key value; the phone given to getVerify is not sent
        // again.
        params.put("value", verifyCode);
        ApiInterface.postRequest(mActivity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/checkSmsCode", params, new DialogCallback<BaseResponse>(mActivity) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                getContext().setCheckSuccess();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

}

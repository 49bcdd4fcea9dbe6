/*
 * Loads the role and organisation choices for a staff-member form, uploads a file, and sends the
 * form to the server to create or edit an entry, all for the AddFunctionaryActivity view. None of
 * the methods returns a value: each result reaches the view through getContext() inside a
 * callback. Each failure handler calls the superclass handler first and then shows the exception
 * message through Utils.showError.
 */
package com.ixronix.MerchantEdition.presenter;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.AddFunctionaryActivity;
import com.ixronix.MerchantEdition.base.BaseListResponse;
import com.ixronix.MerchantEdition.base.BasePresenter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.DialogCallback;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.entry.RoleBean;
import com.ixronix.MerchantEdition.entry.UploadBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class AddFunctionaryPresenter extends BasePresenter<AddFunctionaryActivity> {

    /**
     * Posts an empty map, so nothing from the form affects which roles come back; the data list
     * from the response body goes unchanged to setRoleList.
     */
    public void getRole(Activity activity){
        HashMap<String, Object> params = new HashMap<>();

        ApiInterface.postRequest(activity,"https://203.0.113.10:8901/mclz/api/shapp/shop/user/listSelectRoleByUserType", params, new DialogCallback<BaseListResponse<RoleBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseListResponse<RoleBean>> response) {
                List<RoleBean> list = response.body().getData();
                getContext().setRoleList(list);
            }

            @Override
            public void onError(Response<BaseListResponse<RoleBean>> response) {
                // The superclass handler runs before the message is shown, so its own failure
                // handling is kept; every error handler in this file uses the same order.
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * Follows the same pattern as getRole, but for organisations: it sends empty parameters and
     * passes the returned list straight to setOrgList.
     */
    public void getOrgList(Activity activity){
        HashMap<String, Object> params = new HashMap<>();

        ApiInterface.postRequest(activity,"https://203.0.113.10:8901/mclz/api/baseorg/listSelectOrg", params, new DialogCallback<BaseListResponse<OrgListBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseListResponse<OrgListBean>> response) {
                List<OrgListBean> list = response.body().getData();
                getContext().setOrgList(list);
            }

            @Override
            public void onError(Response<BaseListResponse<OrgListBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }


    /**
     * Takes a path string rather than a File. Its JsonCallback is built without the activity,
     * unlike the DialogCallback used by the other requests here.
     */
    public void uploadFile(Activity activity,String filePath){
        ApiInterface.postUploadFile("https://203.0.113.10:8901/mclz/api/file/upload",activity, filePath,  new JsonCallback<BaseResponse<UploadBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UploadBean>> response) {
                // Only the URL string is passed on to setUploadPic, not the whole UploadBean.
                String url = response.body().getData().getUrl();
                getContext().setUploadPic(url);

            }

            @Override
            public void onError(Response<BaseResponse<UploadBean>> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }



    /**
     * Unlike getEditFunctionary, this sends mobile and no delOrgId, and the user id is not a
     * parameter.
     */
    public void getSaveFunctionary(Activity activity, String mobile, String roleIds,String userName,
                                   String healthStartTime,String healthEndTime,String healthPic,String orgId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("roleIds", roleIds);
        // A new entry always carries user id 0, while the edit request sends the caller's userId.
        params.put("userId",0);
        params.put("userName",userName);
        params.put("healthStartTime",healthStartTime);
        params.put("healthEndTime",healthEndTime);
        params.put("healthPic",healthPic);
        params.put("orgId",orgId);
        ApiInterface.postRequest(activity,"https://203.0.113.10:8901/mclz/api/shapp/shop/user/saveShopUser", params, new DialogCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // Create and edit both end in setSaveSuccess and differ only in the message
                // string, so the view handles both outcomes with one method.
                getContext().setSaveSuccess("新增店员成功");
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

    /**
     * Sends the create fields plus delOrgId and the real userId, but no mobile value.
     */
    public void getEditFunctionary(Activity activity,String roleIds,int userId,String userName,
                                   String healthStartTime,String healthEndTime,
                                   String healthPic,String orgId,String delOrgId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("roleIds", roleIds);
        params.put("userId", userId);
        params.put("userName",userName);
        params.put("healthStartTime",healthStartTime);
        params.put("healthEndTime",healthEndTime);
        params.put("healthPic",healthPic);
        params.put("orgId",orgId);
        params.put("delOrgId",delOrgId);
        ApiInterface.postRequest(activity,"https://203.0.113.10:8901/mclz/api/shapp/shop/user/updateShopUser", params, new DialogCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                getContext().setSaveSuccess("编辑店员成功");
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                Utils.showError(response.getException().getMessage());
            }
        });
    }

}

/*
 * Sends the staff-member requests for AddFunctionaryActivity and hands the results back to it.
 * Those requests fetch the organization and role choices, create or edit a staff record, and
 * upload a staff photo. Each public method builds a parameter map, posts it through HttpHelper
 * and, in an anonymous callback, passes the unwrapped data or a fixed message to the activity via
 * getView(). On failure, the base handler runs first and then the exception message is shown as an
 * error toast. No state is kept between calls, so the activity decides which request runs when.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.AddFunctionaryActivity;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.entry.RoleBean;
import com.ixronix.MerchantEdition.entry.UploadBean;

import app.helper.AppUtils;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;

import java.util.HashMap;
import java.util.List;

public class AddFunctionaryPresenter extends BasePresenter<AddFunctionaryActivity> {
    /**
     * Edits an existing staff member. The map carries the same keys as saveStaff plus delOrgId,
     * and userId comes from the caller instead of being fixed at 0. roleIds, orgId and delOrgId
     * each arrive as one string, so any combining of several ids is done before this call.
     */
    public void updateStaff(Activity activity, String roleIds, int userId, String userName,
                            String healthStartTime, String healthEndTime, String healthPic,
                            String orgId, String delOrgId,String mobile,int virtualAccount){
        HashMap<String, Object> params = new HashMap<>();
        params.put("roleIds", roleIds);
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("healthStartTime", healthStartTime);
        params.put("healthEndTime", healthEndTime);
        params.put("healthPic", healthPic);
        params.put("orgId", orgId);
        params.put("mobile",mobile);
        params.put("delOrgId", delOrgId);
        params.put("virtualAccount",virtualAccount);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/shop/user/updateShopUser", params, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                // Only this success text differs from saveStaff, so the activity handles both the
                // edit path and the create path in one onSaveSuccess.
                getView().onSaveSuccess("编辑店员成功");
            }

            @Override
            public void onError(Response<ApiResponse> response) {
                // super.onError runs before the toast; the view itself is not told that the save
                // failed, so any form state it holds stays as it was.
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }

    /**
     * The request body is an empty map. The returned list goes to setOrgs unchanged, with no
     * filtering or sorting here.
     */
    public void loadOrgs(Activity activity){
        HashMap<String, Object> params = new HashMap<>();

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/baseorg/listSelectOrg", params, new ActivityCallback<ListResponse<OrgListBean>>(activity) {
            @Override
            public void onSuccess(Response<ListResponse<OrgListBean>> response) {
                List<OrgListBean> orgListBeans = response.body().getData();
                getView().setOrgs(orgListBeans);
            }

            @Override
            public void onError(Response<ListResponse<OrgListBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }

    /**
     * Same shape as loadOrgs: an empty body is posted and the role list from the response is
     * passed unchanged to setRoles.
     */
    public void loadRoles(Activity activity){
        HashMap<String, Object> params = new HashMap<>();

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/shop/user/listSelectRoleByUserType", params, new ActivityCallback<ListResponse<RoleBean>>(activity) {
            @Override
            public void onSuccess(Response<ListResponse<RoleBean>> response) {
                List<RoleBean> roleBeans = response.body().getData();
                getView().setRoles(roleBeans);
            }

            @Override
            public void onError(Response<ListResponse<RoleBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }

    /**
     * Creates a staff member. userId is sent as 0 here, while updateStaff sends the caller's id,
     * and delOrgId is not sent at all.
     */
    public void saveStaff(Activity activity, String mobile, String roleIds, String userName,
                          String healthStartTime, String healthEndTime, String healthPic,
                          String orgId, int virtualAccount){
        HashMap<String, Object> params =  new HashMap<>();
        params.put("mobile", mobile);
        params.put("roleIds", roleIds);
        params.put("userId", 0);
        params.put("userName", userName);
        params.put("healthStartTime", healthStartTime);
        params.put("healthEndTime", healthEndTime);
        params.put("healthPic", healthPic);
        params.put("orgId", orgId);
        params.put("virtualAccount",virtualAccount);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/shop/user/saveShopUser", params, new ActivityCallback<ApiResponse>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onSaveSuccess("新增店员成功");
            }

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }

    public void uploadStaffPhoto(Activity activity,String filePath){
        // Uses SimpleCallback, built without the activity, where the other requests in this class
        // use ActivityCallback(activity). Only the url of the returned UploadBean reaches the
        // view, through onUploadDone.
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload", activity, filePath, new SimpleCallback<ApiResponse<UploadBean>>() {
            @Override
            public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                UploadBean uploadBean = response.body().getData();
                String url = uploadBean.getUrl();
                getView().onUploadDone(url);
            }

            @Override
            public void onError(Response<ApiResponse<UploadBean>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }

}

/*
 * Drives EditSupplyActivity's supplier form: it loads an existing supplier into the form, loads
 * regions, uploads license images and saves a new or edited supplier. Each image upload reports
 * its url together with its index through onImageUploaded. The add, update and upload error paths
 * all call resetUploadedCount, so the activity's upload count restarts whenever any of those
 * requests fails. Both save calls type their response as ListResponse<AddressEntity> but never
 * read the body, only passing a fixed message. Load errors for a supplier use ToastUtils2; the
 * other failures use AppUtils.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.EditSupplyActivity;
import com.ixronix.MerchantEdition.entry.AddressEntity;
import com.ixronix.MerchantEdition.entry.SupplyBean;
import com.ixronix.MerchantEdition.entry.UploadBean;

import app.helper.AppUtils;
import app.helper.ToastUtils2;
import app.http.HttpHelper;
import app.base.ApiResponse;
import app.base.BasePresenter;
import app.base.ListResponse;
import app.callback.ActivityCallback;

import java.util.HashMap;
import java.util.List;

public class EditSupplyPresenter extends BasePresenter<EditSupplyActivity> {
    /**
     * Sends every form value as given, including empty or null strings. Nothing is validated in
     * this method, so any checking happens before the call.
     */
    public void addSupplier(Activity activity, String countyId, String supplierName,
                            String supplierType, String socialCreditCode, String businessPlace,
                            String linkPerson, String linkPhone, String legalIdentityCard,
                            String businessLicenseStartTime, String businessLicenseEndTime,
                            String businessLicenseUrl, String businessPermitEndTime,
                            String businessPermitNo, String businessPermitUrl){
        HashMap<String, Object> params =  new HashMap<>();
        params.put("countyId", countyId);
        params.put("supplierName", supplierName);
        params.put("supplierType", supplierType);
        params.put("socialCreditCode", socialCreditCode);
        params.put("businessPlace", businessPlace);
        params.put("linkPerson", linkPerson);
        params.put("linkPhone", linkPhone);
        params.put("legalIdentityCard", legalIdentityCard);
        params.put("businessLicenseStartTime", businessLicenseStartTime);
        params.put("businessLicenseEndTime", businessLicenseEndTime);
        params.put("businessLicenseUrl", businessLicenseUrl);
        params.put("businessPermitEndTime", businessPermitEndTime);
        params.put("businessPermitNo", businessPermitNo);
        params.put("businessPermitUrl", businessPermitUrl);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/supplier/saveSupplier", params, new ActivityCallback<ListResponse<AddressEntity>>(activity) {
            @Override
            public void onSuccess(Response<ListResponse<AddressEntity>> response) {
                // The response body is not read; only the fixed message reaches onSubmitSuccess.
                getView().onSubmitSuccess("添加成功");
            }

            @Override
            public void onError(Response<ListResponse<AddressEntity>> response) {
                super.onError(response);

                // A failed save resets the view's upload count just as a failed upload does, and
                // this happens before the error toast is shown.
                getView().resetUploadedCount();
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }

    /**
     * Posts the same fourteen keys as addSupplier plus supplierId, to the update endpoint. Success
     * passes a different message to the same onSubmitSuccess, and failure also resets the upload
     * count.
     */
    public void updateSupplier(Activity activity,String countyId,String supplierName,
                               String supplierType,String socialCreditCode,String businessPlace,
                               String linkPerson,String linkPhone,String legalIdentityCard,
                               String businessLicenseStartTime,String businessLicenseEndTime,String businessLicenseUrl,
                               String businessPermitEndTime,String businessPermitNo,String businessPermitUrl,
                               String supplierId){
        HashMap<String, Object> params =  new HashMap<>();
        params.put("countyId",countyId);
        params.put("supplierName",supplierName);
        params.put("supplierType",supplierType);
        params.put("socialCreditCode",socialCreditCode);
        params.put("businessPlace",businessPlace);
        params.put("linkPerson",linkPerson);
        params.put("linkPhone",linkPhone);
        params.put("legalIdentityCard",legalIdentityCard);
        params.put("businessLicenseStartTime",businessLicenseStartTime);
        params.put("businessLicenseEndTime",businessLicenseEndTime);
        params.put("businessLicenseUrl",businessLicenseUrl);
        params.put("businessPermitEndTime",businessPermitEndTime);
        params.put("businessPermitNo",businessPermitNo);
        params.put("businessPermitUrl",businessPermitUrl);
        params.put("supplierId",supplierId);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/supplier/updateSupplier", params, new ActivityCallback<ListResponse<AddressEntity>>(activity) {
            @Override
            public void onSuccess(Response<ListResponse<AddressEntity>> response) {
                getView().onSubmitSuccess("编辑成功");

            }

            @Override
            public void onError(Response<ListResponse<AddressEntity>> response) {
                super.onError(response);
                getView().resetUploadedCount();

                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }

    /**
     * Sends the same request as AddNoticePresenter.loadRegions (type 3), but the list goes to
     * showAddressList instead of a dialog.
     */
    public void loadRegions(Activity activity){
        HashMap<String, Object> params =  new HashMap<>();
        params.put("type", 3);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/shapp/sysregion/listSysRegion", params, new ActivityCallback<ListResponse<AddressEntity>>(activity) {
            @Override
            public void onSuccess(Response<ListResponse<AddressEntity>> response) {
                List<AddressEntity> address = response.body().getData();

                getView().showAddressList(address);

            }

            @Override
            public void onError(Response<ListResponse<AddressEntity>> response) {
                super.onError(response);
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }

    /**
     * Fetches one supplier by id and passes the bean to fillData. Unlike the other failures in
     * this class, errors here are shown with ToastUtils2.showToast and the upload count is left
     * alone.
     */
    public void loadSupplier(Activity activity,String id){
        HashMap<String, Object> params =  new HashMap<>();
        params.put("id", id);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/supplier/getSupplier", params, new ActivityCallback<ApiResponse<SupplyBean>>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse<SupplyBean>> response) {
                SupplyBean supplyBean = response.body().getData();

                getView().fillData(supplyBean);
            }

            @Override
            public void onError(Response<ApiResponse<SupplyBean>> response) {
                super.onError(response);
                ToastUtils2.showToast(response.getException().getMessage());
            }
        });
    }

    /**
     * index is not sent to the server. It is captured by the callback and comes back unchanged
     * with the url, so uploadLicense(a, path, 1) ends in onImageUploaded(url, 1). Because several
     * uploads can finish in any order, the index is what tells the activity which image each url
     * belongs to.
     */
    public void uploadLicense(Activity activity,String filePath,Integer index){
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload", activity, filePath, new ActivityCallback<ApiResponse<UploadBean>>(activity) {
            @Override
            public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                UploadBean uploadBean = response.body().getData();

                String url = uploadBean.getUrl();
                getView().onImageUploaded(url,index);
            }

            @Override
            public void onError(Response<ApiResponse<UploadBean>> response) {
                super.onError(response);

                getView().resetUploadedCount();
                AppUtils.showErrorToast(response.getException().getMessage());
            }
        });
    }
}

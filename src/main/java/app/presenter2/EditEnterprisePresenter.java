/*
 * Loads, saves, submits and uploads images for an editable task-execution form, in two parallel
 * variants: one on the checktaskexecute endpoints and one on the checkzjzcexecute endpoints. Each
 * load posts an id and passes the returned EnterpriseBean to onItemsLoaded. Each save or submit
 * posts the edited form list under itemList and reports onSaveSuccess or onSubmitSuccess. Every
 * failure runs the base callback's onError first, and every failure except the two loads also
 * calls clearForms before the message is shown. Image uploads carry the form and image positions
 * through, so the view can place the returned file.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.EditEnterpriseActivity;
import com.ixronix.MerchantEdition.entry.EditFormsBean;
import com.ixronix.MerchantEdition.entry.EnterpriseBean;
import com.ixronix.MerchantEdition.entry.UploadBean;

import app.helper.AppUtils;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditEnterprisePresenter extends BasePresenter<EditEnterpriseActivity> {
    /**
     * Posts {id} to the checktaskexecute edit-fetch endpoint. loadZjzcEnterprise makes the same
     * call against checkzjzcexecute and feeds the same view method, so the view cannot tell which
     * variant answered.
     */
    public void loadEnterprise(Activity activity, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/check/shapp/checktaskexecute/getEditCheckTaskExecute", params, new ActivityCallback<ApiResponse<EnterpriseBean>>(activity) {

            @Override
            public void onSuccess(Response<ApiResponse<EnterpriseBean>> response) {
                EnterpriseBean body = response.body().getData();

                getView().onItemsLoaded(body);
            }

            @Override
            public void onError(Response<ApiResponse<EnterpriseBean>> response) {
                super.onError(response);

                // A failed load shows only the toast; the view gets no call, unlike the save and
                // submit paths, which also call clearForms.
                ToastUtils2.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Sends the whole edited list under the single key itemList, with no task id beside it. A save
     * reports onSaveSuccess, while submitTaskExecute reports onSubmitSuccess.
     */
    public void updateTaskExecute(Activity activity, List<EditFormsBean> list) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemList", list);

        HttpHelper.httpPostJson(activity, "http://203.0.113" +
                ".10:8901/mclz/api/check/shapp/checktaskexecute/updateTaskExecute", params, new ActivityCallback<ApiResponse>(activity) {

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onSaveSuccess();
            }

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                // clearForms runs before the toast on every save, submit and upload failure here,
                // so the view's handler runs for network and server errors alike.
                getView().clearForms();
                ToastUtils2.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Same as updateTaskExecute but posts to the checkzjzcexecute save endpoint; success and
     * failure reach the same view methods.
     */
    public void updateZjzcTaskExecute(Activity activity, List<EditFormsBean> list) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemList", list);

        HttpHelper.httpPostJson(activity, "http://203.0.113" +
                ".10:8901/mclz/api/check/shapp/checkzjzcexecute/updateTaskExecute", params, new ActivityCallback<ApiResponse>(activity) {

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onSaveSuccess();
            }

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                getView().clearForms();
                ToastUtils2.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Mirror of loadEnterprise for the checkzjzcexecute variant; unlike the save paths, its
     * failure does not call clearForms.
     */
    public void loadZjzcEnterprise(Activity activity, String id) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/check/shapp/checkzjzcexecute/getEditCheckTaskExecute", params, new ActivityCallback<ApiResponse<EnterpriseBean>>(activity) {

            @Override
            public void onSuccess(Response<ApiResponse<EnterpriseBean>> response) {
                EnterpriseBean body = response.body().getData();

                getView().onItemsLoaded(body);
            }

            @Override
            public void onError(Response<ApiResponse<EnterpriseBean>> response) {
                super.onError(response);

                ToastUtils2.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Only the checktaskexecute submit sends chgBeforeTime, handleModel and handleOpinions beside
     * itemList. They are passed through as given, so null arguments go into the map as null
     * values.
     */
    public void submitTaskExecute(Activity activity, List<EditFormsBean> dataList, String chgBeforeTime, String handleModel, String handleOpinions) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemList", dataList);
        params.put("chgBeforeTime", chgBeforeTime);
        params.put("handleModel", handleModel);
        params.put("handleOpinions", handleOpinions);

        HttpHelper.httpPostJson(activity, "http://203.0.113" +
                ".10:8901/mclz/api/check/shapp/checktaskexecute/submitCheckTaskExecute", params, new ActivityCallback<ApiResponse>(activity) {

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onSubmitSuccess();
            }

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                getView().clearForms();
                ToastUtils2.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Submit for the checkzjzcexecute variant sends itemList alone, with none of the three extra
     * fields that submitTaskExecute adds.
     */
    public void submitZjzcTaskExecute(Activity activity, List<EditFormsBean> dataList) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemList", dataList);

        HttpHelper.httpPostJson(activity, "http://203.0.113" +
                ".10:8901/mclz/api/check/shapp/checkzjzcexecute/submitCheckTaskExecute", params, new ActivityCallback<ApiResponse>(activity) {

            @Override
            public void onSuccess(Response<ApiResponse> response) {
                getView().onSubmitSuccess();
            }

            @Override
            public void onError(Response<ApiResponse> response) {
                super.onError(response);
                getView().clearForms();
                ToastUtils2.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Uploads the local file at path. formIndex and imageIndex are captured by the callback and
     * handed back unchanged with the returned UploadBean, so each of several uploads in flight is
     * matched to its own slot. The callback is built without the activity, unlike the other
     * requests in this class.
     */
    public void uploadImage(Activity activity, String path,int formIndex,int imageIndex) {
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload",
                activity,
                path,
                new SimpleCallback<ApiResponse<UploadBean>>(true) {
                    @Override
                    public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                        UploadBean data = response.body().getData();
                        getView().onImageUploaded(data,formIndex,imageIndex);
                    }

                    @Override
                    public void onError(Response<ApiResponse<UploadBean>> response) {
                        super.onError(response);

                        getView().clearForms();
                        // Upload errors go through AppUtils.showErrorToast, not ToastUtils2.show
                        // as the other requests here do.
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }
                });
    }
}

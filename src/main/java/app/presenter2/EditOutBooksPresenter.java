/*
 * Backs the screen that edits one sales record. loadSalesProduct fetches the record by id,
 * uploadTicket sends a ticket image and returns its URL, and updateSalesProduct posts the edited
 * values. updateSalesProduct takes ticketUrl as a plain string, so a new ticket only has a URL to
 * send after its upload has reached the view through updateTicketPath. Each request is
 * asynchronous, answers through an EditOutBooksActivity method, and shows the exception message on
 * failure.
 */
package app.presenter2;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.activity.EditOutBooksActivity;
import com.ixronix.MerchantEdition.entry.BooksInfoBean;
import com.ixronix.MerchantEdition.entry.UploadBean;

import app.base.ApiResponse;
import app.base.BasePresenter;
import app.callback.ActivityCallback;
import app.callback.SimpleCallback;
import app.helper.AppUtils;
import app.helper.ToastUtils2;
import app.http.HttpHelper;

import java.util.HashMap;

public class EditOutBooksPresenter extends BasePresenter<EditOutBooksActivity> {
    public void uploadTicket(Activity activity, String path) {
        HttpHelper.uploadFileByPath("https://203.0.113.10:8901/mclz/api/file/upload",
                activity, path, new SimpleCallback<ApiResponse<UploadBean>>() {
                    @Override
                    public void onError(Response<ApiResponse<UploadBean>> response) {
                        super.onError(response);
                        // On failure the view gets onDataReady and no URL is delivered; success
                        // goes to updateTicketPath instead.
                        EditOutBooksPresenter.this.getView().onDataReady();
                        AppUtils.showErrorToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<UploadBean>> response) {
                        String url = response.body().getData().getUrl();
                        EditOutBooksPresenter.this.getView().updateTicketPath(url);
                    }
                });
    }

    /**
     * Sends the record id and passes the returned BooksInfoBean to bindBooksInfo unchanged.
     */
    public void loadSalesProduct(Activity activity, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/ypym/app/ypymsalesproduct/getYpymSalesProduct",
                params, new ActivityCallback<ApiResponse<BooksInfoBean>>(activity) {
                    @Override
                    public void onError(Response<ApiResponse<BooksInfoBean>> response) {
                        super.onError(response);
                        ToastUtils2.showToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<BooksInfoBean>> response) {
                        BooksInfoBean data = response.body().getData();
                        EditOutBooksPresenter.this.getView().bindBooksInfo(data);
                    }
                });
    }

    /**
     * Price and trading number are sent as strings exactly as given; this method does no number
     * parsing or checking.
     */
    public void updateSalesProduct(Activity activity, String salesProductId,
                                   String sellingPrice, String tradingNumber,
                                   String ticketUrl, String purchaseProductId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("salesProductId", salesProductId);
        params.put("sellingPrice", sellingPrice);
        params.put("tradingNumber", tradingNumber);
        params.put("ticketUrl", ticketUrl);
        params.put("purchaseProductId", purchaseProductId);
        HttpHelper.httpPostJson(activity,
                "https://203.0.113.10:8901/mclz/api/ypym/app/ypymsalesproduct/updateYpymSalesProduct",
                params, new ActivityCallback<ApiResponse>(activity) {
                    @Override
                    public void onError(Response<ApiResponse> response) {
                        super.onError(response);
                        ToastUtils2.showToast(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        EditOutBooksPresenter.this.getView().onEditSuccess();
                    }
                });
    }
}

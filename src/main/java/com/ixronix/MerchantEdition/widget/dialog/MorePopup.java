/*
 * Shows a list of menu entries in a popup attached to an anchor view and acts on the tapped entry
 * according to its menu URL. One entry asks the server for the organization's QR code and shows
 * the returned string in a dialog. Two other entries open screens, each passing the organization
 * id as the "date" extra. The popup closes after any tap.
 */
package com.ixronix.MerchantEdition.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.AiAnalyseActivity;
import com.ixronix.MerchantEdition.activity.CheckListActivity;
import com.ixronix.MerchantEdition.activity.MyShopActivity;
import com.ixronix.MerchantEdition.adapter.MoreAdapter;
import com.ixronix.MerchantEdition.base.BaseResponse;
import com.ixronix.MerchantEdition.callback.JsonCallback;
import com.ixronix.MerchantEdition.entry.MenuBean;
import com.ixronix.MerchantEdition.network.ApiInterface;
import com.ixronix.MerchantEdition.utils.Utils;
import com.ixronix.MerchantEdition.widget.DialogUtils;

import java.util.HashMap;
import java.util.List;

public class MorePopup extends AttachPopupView {
    /**
     * Rows of the list. The popup's maximum height is also computed from this list's size, so it
     * must be non-null.
     */
    private List<MenuBean> mList;
    /**
     * Organization id, sent as the "id" field of the QR request and as the "date" extra.
     */
    private String mOrgId;

    public MorePopup(Context context, List<MenuBean> list, String orgId) {
        super(context);
        mList = list;
        mOrgId = orgId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_recycler;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MoreAdapter adapter = new MoreAdapter(R.layout.item_more, mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MenuBean dataBean = (MenuBean) adapter1.getData().get(position);
            // Entries are matched on exact URL strings. This branch casts the popup's context to
            // MyShopActivity, so the popup must be created from that activity.
            if ("/app/home/myshop/oneyard".equals(dataBean.getMenuUrl()))
                getScannerCode((MyShopActivity) getContext(), mOrgId);
            else if ("/app/home/myshop/aianalysis".equals(dataBean.getMenuUrl())) {
                Intent intent = new Intent(getContext(), AiAnalyseActivity.class);
                intent.putExtra("date", mOrgId);
                getContext().startActivity(intent);
            } else if ("/app/home/myshop/task".equals(dataBean.getMenuUrl())) {
                Intent intent = new Intent(getContext(), CheckListActivity.class);
                intent.putExtra("date", mOrgId);
                intent.putExtra("type", true);
                getContext().startActivity(intent);
            }
            // Runs after every branch, so a tap on an entry with an unmatched URL still closes the
            // popup.
            dismiss();
        });
    }

    @Override
    protected int getMaxHeight() {
        // With three entries, the cap is three times the margin_44 pixel size.
        return getResources().getDimensionPixelOffset(R.dimen.margin_44) * mList.size();
    }

    /**
     * 生成一物一码
     */
    public void getScannerCode(Activity activity, String mOrgId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mOrgId);
        // Posts a map whose only key is "id". The result arrives asynchronously through the
        // callbacks below, after the popup has been dismissed.
        ApiInterface.postRequest(activity, "https://203.0.113.10:8901/mclz/api/shapp/baseorg/getQRCodeOfOrg", map, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                final String url = response.body().getData();
                DialogUtils.dialogOneKey(activity, url);
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                // The base error handling runs first, then the exception message is shown.
                Utils.showError(response.getException().getMessage());
            }
        });
    }
}

/*
 * Shows one trade order's products and header details and offers delete, edit and audit actions,
 * in one of two modes chosen by the "type" extra. In buyer mode the order is loaded as a sales
 * order, otherwise as a purchase order, and the same flag picks the delete call, the edit screen
 * and the party label. The order is reloaded on every resume and after an audit; showBooksInfo
 * then sets the visible buttons and the status badge from the audit status. A successful delete
 * posts an EventBus event and closes the screen.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.InBooksAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.BooksBean;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.entry.ProductBean;

import app.base.BasePresenter;
import app.presenter2.GoodsInfoPresenter;
import app.helper.ToastUtils2;
import app.helper.AppUtils;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 货品详情
 */
public class GoodsInfoActivity extends BasePActivity<GoodsInfoActivity, GoodsInfoPresenter> {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_date)
    public TextView tvData;

    @BindView(R.id.tv_count)
    public TextView tvCount;

    @BindView(R.id.tv_support)
    public TextView tvSupport;

    @BindView(R.id.tv_check)
    public TextView tvCheck;

    @BindView(R.id.trade_no)
    public TextView tradeNo;

    @BindView(R.id.ll_button)
    public LinearLayout llButton;

    @BindView(R.id.tv_reason)
    public TextView tvReason;

    @BindView(R.id.tv_state)
    public TextView tvState;

    /**
     * Set once from the "type" and "boolean" extras in initData and read by every later branch;
     * both default to false when the extra is missing.
     */
    private boolean isBuyer;
    private boolean isReadOnly;
    /**
     * The order id comes from the "date" extra and is used for loading, deleting, editing and
     * auditing.
     */
    private String tradeId;
    private InBooksAdapter adapter;

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("货品详情");
        isBuyer = getIntent().getBooleanExtra("type", false);
        tradeId = getIntent().getStringExtra("date");
        isReadOnly = getIntent().getBooleanExtra("boolean", false);
        // Initial button layout before data arrives: buyer read-only hides the whole row, buyer
        // editable shows it with tvCheck labelled 复制, and the other mode shows it labelled 审核
        // along with the status badge.
        if (isBuyer) {
            if (isReadOnly) {
                llButton.setVisibility(View.GONE);
            } else {
                llButton.setVisibility(View.VISIBLE);
                tvCheck.setText("复制");
            }
            tvState.setVisibility(View.GONE);
        } else {
            llButton.setVisibility(View.VISIBLE);
            tvCheck.setText("审核");
            tvState.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets both mode flags for rendering rows; its data starts null until
        // showBooksInfo.
        adapter = new InBooksAdapter(R.layout.item_in_books, null, isBuyer, isReadOnly);
        // Any child click inside a row opens that product's trace code dialog.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            onProductTraceClick(adapter, view, position);
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        // Buyer mode reads the order as a sales order, the other mode as a purchase order.
        if (isBuyer) {
            presenter.getSalesOrder(this, tradeId);
        } else {
            presenter.getPurchaseOrder(this, tradeId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    public GoodsInfoPresenter createPresenter() {
        return new GoodsInfoPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume brings in edits made in OutBooksActivity or
        // EditBooksListActivity.
        initEvents();
    }

    /**
     * 获取订单信息
     */
    public void showBooksInfo(BooksBean bean) {
        adapter.setNewData(bean.getProducts());
        // The empty view covers an order with no products.
        adapter.setEmptyView(AppUtils.createEmptyView(this, "暂无数据", R.mipmap.pic_zwnr));
        // The audit message row appears only when the message is non-empty.
        if (TextUtils.isEmpty(bean.getAuditMessage())) {
            tvReason.setVisibility(View.GONE);
        } else {
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText("回退说明：" + AppUtils.emptyIfBlank(bean.getAuditMessage()));
        }
        // The count is the size of the returned product list; for example, 3 products gives
        // 产品数量：3.
        tvCount.setText("产品数量：" + bean.getProducts().size());
        tradeNo.setText("交易单号：" + AppUtils.emptyIfBlank(bean.getTradeNo()));
        // The party label follows the mode: buyer mode names the buyer, the other mode the
        // supplier.
        if (isBuyer) {
            tvSupport.setText("购货方：" + AppUtils.emptyIfBlank(bean.getBuyerName()));
        } else {
            tvSupport.setText("供货方：" + AppUtils.emptyIfBlank(bean.getSupplierName()));
        }
        tvData.setText("交易日期：" + AppUtils.emptyIfBlank(bean.getDealDate()));
        // Adjusts the button layout from initData using the audit status. Example: not buyer,
        // editable, status 1 shows tvCheck and an orange 待审核 badge, while status 0 or 2 hides
        // tvCheck.
        if (isBuyer) {
            tvCheck.setVisibility(View.GONE);
            tvState.setVisibility(View.GONE);
        } else {
            // Read-only mode never shows tvCheck; the rest of the button row stays visible unless
            // the status is 2.
            if (isReadOnly) {
                tvCheck.setVisibility(View.GONE);
                if (bean.getAuditStatus() == 2) {
                    llButton.setVisibility(View.GONE);
                } else {
                    llButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (bean.getAuditStatus() == 0 || bean.getAuditStatus() == 2) {
                    tvCheck.setVisibility(View.GONE);
                } else if (bean.getAuditStatus() == 1) {
                    tvCheck.setVisibility(View.VISIBLE);
                }
            }
            tvState.setVisibility(View.VISIBLE);
            // The badge text, colour and background follow the status: 0 grey, 1 orange, 2 green;
            // any other value leaves the badge unchanged.
            if (bean.getAuditStatus() == 0) {
                tvState.setText("待完成");
                tvState.setTextColor(ContextCompat.getColor(this, R.color.text_color_999));
                tvState.setBackgroundResource(R.drawable.shape_grey_solid_12);
            } else if (bean.getAuditStatus() == 1) {
                tvState.setText("待审核");
                tvState.setTextColor(ContextCompat.getColor(this, R.color.orange));
                tvState.setBackgroundResource(R.drawable.shape_orange_12);
            } else if (bean.getAuditStatus() == 2) {
                tvState.setText("已审核");
                tvState.setTextColor(ContextCompat.getColor(this, R.color.green));
                tvState.setBackgroundResource(R.drawable.shape_green_12);
            }
        }
    }

    /**
     * 删除成功
     */
    public void onDeleted() {
        ToastUtils2.show("删除成功");
        // ChildEvent(44, 0, null) is posted through EventBus.getDefault().post before the screen closes.
        EventBus.getDefault().post(new ChildEvent(ChildEvent.JUMP_REFRESH, 0, null));
        // The screen closes because the order it shows has been deleted.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 is acted on; its "date" extra holds the scanned text, and an empty
        // value stops with a retry toast.
        if (resultCode == 3) {
            String text = data.getStringExtra("date");
            if (TextUtils.isEmpty(text)) {
                ToastUtils2.show("扫码失败，请重试");
                return;
            } else {
                // A non-empty code opens SourceFileActivity with the code and the buyer flag,
                // under request code 1.
                Intent intent = new Intent(this, SourceFileActivity.class);
                intent.putExtra("date", text);
                intent.putExtra("type", isBuyer);
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * /产品溯源码
     */
    private void onProductTraceClick(BaseQuickAdapter adapter, View view, int position) {
        // Shows the tapped product's QR code URL in the dialog built by createOneKeyDialog.
        DialogUtils.createOneKeyDialog(this, "产品溯源码", ((List<ProductBean>) adapter.getData()).get(position).getQrCodeUrl());
    }

    @OnClick({R.id.tv_delete, R.id.tv_edit, R.id.tv_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                DialogUtils.showOkCancelDialog(this, "删除", "是否确认删除该记录", "删除", "取消", new DialogUtils.OkCancelListener() {
                    @Override
                    public void onOk() {
                        // The delete calls take a list of ids, so a one-item list holding this
                        // order's id is built.
                        List<String> ids = new ArrayList<>();
                        ids.add(tradeId);
                        // Buyer mode deletes the order as a sales order, the other mode as a
                        // purchase order; both accessors return this activity's single presenter.
                        if (isBuyer) {
                            ((GoodsInfoPresenter) getPurchasePresenter(GoodsInfoActivity.this)).deleteSalesOrders(GoodsInfoActivity.this, ids);
                        } else {
                            ((GoodsInfoPresenter) getSupplyPresenter(GoodsInfoActivity.this)).deletePurchaseOrders(GoodsInfoActivity.this, ids);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.tv_edit:
                Intent intent;
                // Buyer mode edits in OutBooksActivity and the other mode in
                // EditBooksListActivity; both get the order id under "date".
                if (isBuyer) {
                    intent = new Intent(this, OutBooksActivity.class);
                } else {
                    intent = new Intent(this, EditBooksListActivity.class);
                }
                intent.putExtra("date", tradeId);
                startActivity(intent);
                break;
            case R.id.tv_check:
                // tvCheck opens the check dialog whatever label initData gave it.
                DialogUtils.createCheckDialog(this, result -> {
                    onAuditResult(result);
                });
                break;
        }
    }

    private void onAuditResult(String result) {
        // An empty dialog result submits the audit with an empty message and flag "1"; any text
        // goes as the message with flag "0", so "wrong count" is sent as ("wrong count", "0").
        if (TextUtils.isEmpty(result)) {
            presenter.auditPurchaseOrder(this, tradeId, "", "1");
        } else {
            presenter.auditPurchaseOrder(this, tradeId, result, "0");
        }
    }

    /**
     * Static accessors let other code reach this activity's presenter, mode and order id;
     * getPurchasePresenter and getSupplyPresenter return the same object.
     */
    public static BasePresenter getPurchasePresenter(GoodsInfoActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getSupplyPresenter(GoodsInfoActivity activity) {
        return activity.presenter;
    }

    public static boolean isBuyerMode(GoodsInfoActivity activity) {
        return activity.isBuyer;
    }

    public static String getTradeId(GoodsInfoActivity activity) {
        return activity.tradeId;
    }

    /**
     * 审核完毕
     */
    public void onAuditComplete() {
        // Reloading after an audit refreshes the status badge and the buttons.
        initEvents();
    }
}

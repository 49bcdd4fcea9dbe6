/*
 * Shows one ledger record's details in sales or purchase mode, chosen by the "type" extra, for the
 * BooksBean passed under "date". initData sets which views are visible and shows edit and delete
 * controls according to the user's menu URLs; in sales mode it also asks BooksInfoPresenter for
 * the product. The presenter answers through showSalesInfo or showPurchaseInfo, which fill the
 * text and image views. Purchase mode builds a three-column grid of report images that open full
 * size on tap. Delete confirms in a dialog, and onDeleteSuccess finishes with result code 5.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.ImageMultiplyAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.BooksBean;
import com.ixronix.MerchantEdition.entry.BooksInfoBean;
import com.ixronix.MerchantEdition.manager.FullyGridLayoutManager;

import app.presenter2.BooksInfoPresenter;
import app.helper.BigImageViewer;
import app.helper.ImageLoader2;
import app.helper.ToastUtils2;
import app.helper.AppUtils;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class BooksInfoActivity extends BasePActivity<BooksInfoActivity, BooksInfoPresenter> {

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_category)
    public TextView tvCategory;
    @BindView(R.id.tv_develop)
    public TextView tvDevelop;
    @BindView(R.id.tv_support)
    public TextView tvSupport;
    @BindView(R.id.tv_gg)
    public TextView tvGg;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_sale)
    public TextView tvSale;
    @BindView(R.id.tv_single)
    public TextView tvSingle;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_no)
    public TextView tvNo;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.iv_bar_code)
    public ImageView ivBarCde;
    @BindView(R.id.iv_qr_code)
    public ImageView ivQrCode;
    @BindView(R.id.tv_scanner)
    public TextView tvScanner;
    @BindView(R.id.tv_trade_time)
    public TextView tvTradeTime;
    @BindView(R.id.tv_in_name)
    public TextView tvInName;
    @BindView(R.id.ll_image)
    public LinearLayout llImage;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.recycler_report)
    public RecyclerView recyclerReport;


    /**
     * Read once in initData; it later picks which edit screen opens and which delete call runs.
     */
    private boolean isSales;
    /**
     * Arrives as a Serializable under "date"; sales mode dereferences it immediately, so it must
     * be present there.
     */
    private BooksBean booksBean;

    /**
     * Created only in the purchase branch of initData, so it stays null in sales mode.
     */
    private ImageMultiplyAdapter<String> reportAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_books_info;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("货品详情");
        isSales = getIntent().getBooleanExtra("type", false);
        booksBean = (BooksBean) getIntent().getSerializableExtra("date");
        // Sales mode hides the sale price line and image block and shows the trade time and buyer
        // lines; the purchase branch does the opposite.
        if (isSales) {
            boolean isEnterprise = getIntent().getBooleanExtra("boolean", false);
            tvSale.setVisibility(View.GONE);
            tvTradeTime.setVisibility(View.VISIBLE);
            tvInName.setVisibility(View.VISIBLE);
            llImage.setVisibility(View.GONE);

            // Sales products are requested by the bean's purchase order id.
            presenter.loadYpymSalesProduct(this, booksBean.getPurchaseOrderId());
            // Enterprise sales records never show edit or delete; otherwise each control appears
            // only when its sales-ledger menu URL is present.
            if (!isEnterprise) {
                boolean auditEdit = AppUtils.containsMenuUrl("/app/home/salesledger/edit");
                boolean auditDelete = AppUtils.containsMenuUrl("/app/home/salesledger/delete");
                if (auditEdit) {
                    tvScanner.setVisibility(View.VISIBLE);
                }
                if (auditDelete) {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tvSale.setVisibility(View.VISIBLE);
            tvTradeTime.setVisibility(View.GONE);
            tvInName.setVisibility(View.GONE);
            llImage.setVisibility(View.VISIBLE);

            recyclerReport.setHasFixedSize(true);
            // Three columns with 10dp gaps, converted to pixels for this screen's density.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            recyclerReport.setLayoutManager(manager);
            recyclerReport.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 10), false));

            // Starts with no images; the report list is set later through setNewData.
            reportAdapter = new ImageMultiplyAdapter<>(R.layout.item_image1, null);
            recyclerReport.setAdapter(reportAdapter);
            reportAdapter.setOnItemClickListener((adapter, view, position) -> onReportItemClick(adapter, view, position));

            // Purchase mode checks the purchase-ledger edit and delete URLs with no enterprise
            // condition.
            boolean auditEdit = AppUtils.containsMenuUrl("/app/home/purchaseledger/edit");
            boolean auditDelete = AppUtils.containsMenuUrl("/app/home/purchaseledger/delete");
            if (auditEdit) {
                tvScanner.setVisibility(View.VISIBLE);
            }
            if (auditDelete) {
                ivDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the full-screen viewer on the adapter's whole image list, starting at the tapped one.
     */
    private void onReportItemClick(BaseQuickAdapter adapter, View view, int position) {
        BigImageViewer.showBigImages(BooksInfoActivity.this, adapter.getData(), position);
    }

    @OnClick({R.id.tv_add, R.id.tv_scanner, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scanner:
                Intent intent;
                if (isSales) {
                    intent = new Intent(this, EditOutBooksActivity.class);
                } else {
                    intent = new Intent(this, EditGoodsActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.iv_delete:
                // On OK the mode decides between the sales and purchase delete calls, and success
                // arrives in onDeleteSuccess.
                DialogUtils.showOkCancelDialog(this, "删除", "是否确认删除该记录", "删除", "取消", new DialogUtils.OkCancelListener() {
                    @Override
                    public void onOk() {
                        List<String> list = new ArrayList<>();
                        if (isSales) {
                            presenter.deleteSalesOrders(BooksInfoActivity.this, list);
                        } else {
                            presenter.deletePurchaseOrders(BooksInfoActivity.this, list);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    /**
     * Opens the ticket image full size; this is the tap handler set in showSalesInfo.
     */
    private void onTicketImageClick(BooksInfoBean bean, View v) {
        BigImageViewer.showBigImage(BooksInfoActivity.this, bean.getTicketUrl());
    }


    @Override
    public void initEvents() {
    }

    @Override
    public BooksInfoPresenter createPresenter() {
        return new BooksInfoPresenter();
    }


    /**
     * Text fields go through emptyIfBlank and money values through formatNumber, while count, deal
     * date and lot number are concatenated as they are. The unit price line uses getUnitPrice and
     * the sale line getSellingPrice; the ticket and bar code load uncropped and the QR code
     * center-cropped.
     */
    public void showSalesInfo(BooksInfoBean booksInfoBean) {
        tvName.setText(AppUtils.emptyIfBlank(booksInfoBean.getProductName()));
        tvCategory.setText(AppUtils.emptyIfBlank(booksInfoBean.getCategoryName()));
        tvDevelop.setText("产地：" + AppUtils.emptyIfBlank(booksInfoBean.getProductPlace()));
        tvSupport.setText("供货方：" + AppUtils.emptyIfBlank(booksInfoBean.getSupplierName()));
        tvDate.setText("生产/收获日期：" + AppUtils.emptyIfBlank(booksInfoBean.getProductTime()));
        tvGg.setText("规格：" + AppUtils.emptyIfBlank(booksInfoBean.getSpecs()));
        tvCount.setText("交易数量：" + booksInfoBean.getTradingNumber());
        tvSingle.setText("单价（元）：" + AppUtils.formatNumber(booksInfoBean.getUnitPrice()));
        tvSale.setText("出货价（元）：" + AppUtils.formatNumber(booksInfoBean.getSellingPrice()));
        tvTradeTime.setText("交易日期：" + booksInfoBean.getDealDate());
        tvTotal.setText("金额总数（元）：" + AppUtils.formatNumber(booksInfoBean.getTotalPrice()));
        tvNo.setText("批次号：" + booksInfoBean.getLotNumber());
        ImageLoader2.loadImage(this, booksInfoBean.getTicketUrl(), ivImage, false);
        ImageLoader2.loadImage(this, booksInfoBean.getBarCodeUrl(), ivBarCde, false);
        ImageLoader2.loadCenterCropImage(this, booksInfoBean.getQrCodeUrl(), ivQrCode);

        ivImage.setOnClickListener(v -> onTicketImageClick(booksInfoBean, v));

        // Replaces the grid's images with the record's report list.
        reportAdapter.setNewData(booksInfoBean.getReportList());

    }


    /**
     * Result code 5 tells the caller a record was removed; BooksActivity reloads its first page
     * when it receives that code.
     */
    public void onDeleteSuccess() {
        ToastUtils2.show("删除成功");

        Intent intent = new Intent();
        setResult(5, intent);
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unlike showSalesInfo, the unit price line shows the selling price, the buyer line shows the
     * org name, the sale line and report grid are left alone, and the ticket is center-cropped
     * while the QR code is not.
     */
    public void showPurchaseInfo(BooksInfoBean booksInfoBean) {
        tvName.setText(AppUtils.emptyIfBlank(booksInfoBean.getProductName()));
        tvCategory.setText(AppUtils.emptyIfBlank(booksInfoBean.getCategoryName()));
        tvDevelop.setText("产地：" + AppUtils.emptyIfBlank(booksInfoBean.getProductPlace()));
        tvSupport.setText("供货方：" + AppUtils.emptyIfBlank(booksInfoBean.getSupplierName()));
        tvDate.setText("生产/收获日期：" + AppUtils.emptyIfBlank(booksInfoBean.getProductTime()));
        tvGg.setText("规格：" + AppUtils.emptyIfBlank(booksInfoBean.getSpecs()));
        tvCount.setText("交易数量：" + booksInfoBean.getTradingNumber());
        tvSingle.setText("单价（元）：" + AppUtils.formatNumber(booksInfoBean.getSellingPrice()));
        tvTradeTime.setText("交易日期：" + booksInfoBean.getDealDate());
        tvInName.setText("购货方：" + booksInfoBean.getOrgName());
        tvNo.setText("批次号：" + booksInfoBean.getLotNumber());
        tvTotal.setText("金额总数（元）：" + AppUtils.formatNumber(booksInfoBean.getTotalPrice()));

        ImageLoader2.loadCenterCropImage(this, booksInfoBean.getTicketUrl(), ivImage);
        ImageLoader2.loadImage(this, booksInfoBean.getBarCodeUrl(), ivBarCde, false);
        ImageLoader2.loadImage(this, booksInfoBean.getQrCodeUrl(), ivQrCode, false);

        ivImage.setOnClickListener(view -> onTicketLinkClick(booksInfoBean, view));

    }

    /**
     * Opens the ticket image full size; this is the tap handler set in showPurchaseInfo.
     */
    private void onTicketLinkClick(BooksInfoBean booksInfoBean, View view) {
        BigImageViewer.showBigImage(BooksInfoActivity.this, booksInfoBean.getTicketUrl());
    }
}

/*
 * Screen for editing one existing outbound sales record: on start it asks the presenter to load
 * the record for the date passed in the intent, and bindBooksInfo fills the form from a loaded
 * record. The user can change product, quantity, price and the ticket image, picked from camera,
 * gallery or a cloud gallery screen, with results arriving in onActivityResult. Completing runs
 * submit, which either uploads a local ticket image first or sends the update. updateTicketPath
 * stores a new ticket path and submits again, and onEditSuccess closes the screen.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.BooksBean;
import com.ixronix.MerchantEdition.entry.BooksInfoBean;
import com.ixronix.MerchantEdition.widget.SingleImageLayout;

import java.util.List;

import app.presenter2.EditOutBooksPresenter;
import app.helper.PicturePicker;
import app.helper.PopupUtils;
import app.helper.ToastUtils2;
import app.helper.AppUtils;
import app.ui.dialog.ReplyPopupWindow;

public class EditOutBooksActivity extends BasePActivity<EditOutBooksActivity, EditOutBooksPresenter> {
    @BindView(R.id.tv_select)
    public TextView tvSelect;
    @BindView(R.id.et_count)
    public EditText etCount;
    @BindView(R.id.et_price)
    public EditText etPrice;
    @BindView(R.id.single_image)
    public SingleImageLayout mSingleImageLayout;
    /**
     * Chosen product; submit refuses to send while it is null. bindBooksInfo sets an empty
     * instance, and a result with code 9 replaces it.
     */
    private BooksBean booksBean;
    /**
     * Either a local file path or a remote address; submit uploads it first unless it starts with
     * "http". An empty value, set by onDelete, blocks submission.
     */
    private String ticketPath;
    private String date;
    /**
     * Taken from the loaded record and sent back unchanged with the update.
     */
    private String purchaseProductId;

    public void onDataReady() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_out_books;
    }

    private void showPickerMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_get_ticket_image, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width popup as tall as its
        // content.
        ReplyPopupWindow mMenuPlus = new ReplyPopupWindow(contentView, -1, -2);
        mMenuPlus.setFocusable(true);
        mMenuPlus.setBackgroundDrawable(new BitmapDrawable());
        mMenuPlus.setOutsideTouchable(false);
        mMenuPlus.setAnimationStyle(android.R.style.Animation_Dialog);
        PopupUtils.showPopupTransparent(mMenuPlus, tvSelect, true, false);
        contentView.findViewById(R.id.tv_take_photo).setOnClickListener(v2 -> {
            PicturePicker.openCameraCapture(this);
            mMenuPlus.dismiss();
        });
        contentView.findViewById(R.id.tv_choose).setOnClickListener(v2 -> {
            //选择相册
            PicturePicker.openAvatarPicker(this);
            mMenuPlus.dismiss();
        });
        contentView.findViewById(R.id.tv_cloud).setOnClickListener(v2 -> {
            //选择云图库
            Intent intent = new Intent(this, CloudImageActivity.class);
            intent.putExtra("type", false);
            intent.putExtra("date", true);
            startActivityForResult(intent, 0);
            mMenuPlus.dismiss();
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v2 -> {
            mMenuPlus.dismiss();
        });
    }

    /**
     * Checks run in order and stop at the first missing input with a toast. Example: ticketPath
     * "/sdcard/a.jpg" with ticket false goes to uploadTicket, while the same path with ticket
     * true, or any path starting with "http", goes straight to updateSalesProduct. The flag is
     * true only when called from updateTicketPath.
     */
    private void submit(boolean ticket) {
        String price = etPrice.getText().toString().trim();
        String data = etCount.getText().toString().trim();
        if (booksBean == null) {
            ToastUtils2.show("请选择货品名称");
        } else if (TextUtils.isEmpty(data)) {
            ToastUtils2.show("请输入交易数量");
        } else if (TextUtils.isEmpty(price)) {
            ToastUtils2.show("请输入单价");
        } else if (TextUtils.isEmpty(ticketPath)) {
            ToastUtils2.show("请选择票据");
        } else if (!ticket && !ticketPath.startsWith("http")) {
            presenter.uploadTicket(this, ticketPath);
        } else {
            presenter.updateSalesProduct(this, date, price, data, ticketPath, purchaseProductId);
        }
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("编辑");
        // Read before initEvents, which passes it to loadSalesProduct.
        date = getIntent().getStringExtra("date");
        initEvents();
        // Deleting the image empties ticketPath so submit asks for a ticket again; tapping the
        // image reopens the source menu.
        mSingleImageLayout.setOnClickListener(new SingleImageLayout.EditCallback() {
            @Override
            public void onDelete() {
                ticketPath = "";
            }

            @Override
            public void onClick() {
                showPickerMenu();
            }
        });
    }

    @Override
    public void initEvents() {
        presenter.loadSalesProduct(this, date);
    }

    @Override
    public EditOutBooksPresenter createPresenter() {
        return new EditOutBooksPresenter();
    }

    /**
     * 保存票据地址并再次提交
     */
    public void updateTicketPath(String path) {
        ticketPath = path;
        // Passing true skips the upload branch, so a path that does not start with "http" is not
        // uploaded a second time.
        submit(true);
    }

    public void bindBooksInfo(BooksInfoBean booksInfoBean) {
        // A fresh, empty bean only satisfies submit's null check; the product shown comes from the
        // record's name.
        booksBean = new BooksBean();
        purchaseProductId = booksInfoBean.getPurchaseProductId();
        // Concatenating with an empty string turns the number into text for the field.
        etCount.setText(booksInfoBean.getTradingNumber() + "");
        etPrice.setText(AppUtils.formatNumber(booksInfoBean.getSellingPrice()));
        tvSelect.setText(AppUtils.emptyIfBlank(booksInfoBean.getProductName()));
        // When the record has no ticket the image is cleared and ticketPath keeps its earlier
        // value.
        if (TextUtils.isEmpty(booksInfoBean.getTicketUrl())) {
            mSingleImageLayout.setImageUrl("");
        } else {
            ticketPath = booksInfoBean.getTicketUrl();
            mSingleImageLayout.setImageUrl(ticketPath);
        }
    }

    @OnClick({R.id.tv_select, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                Intent intent = new Intent(this, SelectGoodsActivity.class);
                // Hands the current product, possibly null, to the selection screen under the
                // "date" key.
                intent.putExtra("date", booksBean);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_complete:
                submit(false);
                break;
        }
    }

    public void onEditSuccess() {
        ToastUtils2.show("编辑成功");
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored whatever their result code.
        if (data == null) return;
        if (resultCode == RESULT_OK) {
            // Screens started here all use request code 0, so the non-OK result codes 9 and 11
            // decide whether the extra is a product or an image path.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used, preferring its compressed file when one
                    // exists.
                    String path = TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getPath() : selectList.get(0).getCompressPath();
                    ticketPath = path;
                    mSingleImageLayout.setImageUrl(path);
                    break;
            }
        } else if (resultCode == 9) {
            booksBean = (BooksBean) data.getSerializableExtra("date");
        } else if (resultCode == 11) {
            ticketPath = data.getStringExtra("date");
            mSingleImageLayout.setImageUrl(ticketPath);
        }
    }
}

/*
 * Shows a paged list of user reviews for the current organisation. initData binds views, sets the
 * title, attaches the adapter to PagerRefreshView and starts the first load. Refresh and load-more
 * both re-enter initEvents, which requests the page that PagerRefreshView currently holds. The
 * presenter reports back through onDataLoaded or onLoadFailed. Tapping a child view in a row opens
 * a reply popup, which checks for empty input before it closes.
 */
package com.ixronix.MerchantEdition.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.MyCommentAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.CommentBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.MyCommentPresenter;
import app.qrcode.KeyboardUtils2;
import app.helper.PopupUtils;
import app.ui.dialog.ReplyPopupWindow;

public class MyCommentActivity extends BasePActivity<MyCommentActivity, MyCommentPresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;

    private MyCommentAdapter commentAdapter;

    private void hideKeyboard(EditText et) {
        KeyboardUtils2.hideKeyboard(this, et);
    }

    private void showReplyPopup(View v, CommentBean comment) {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.pop_submit_check, null);
        // A width of -1 is MATCH_PARENT, so the popup spans the full width and wraps its content
        // vertically.
        final ReplyPopupWindow popupWindow = new ReplyPopupWindow(popupView, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // The popup is anchored to the child view that was tapped.
        PopupUtils.showPopupTransparent(popupWindow, v, true, false);
        final EditText et = popupView.findViewById(R.id.et_comment);
        et.setHint("请输入回复内容");
        // After 10 ms the keyboard is hidden for the new EditText, so the popup first appears
        // without the soft keyboard.
        new Handler().postDelayed(() -> hideKeyboard(et), 10);
        // Every editor action is consumed by returning true, but only DONE is acted on.
        et.setOnEditorActionListener((v1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                final String msg = et.getText().toString().trim();
                // Empty or whitespace-only input keeps the popup open and shows a toast with the
                // hint text.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort("请输入回复内容");
                    return true;
                }
                // Non-empty input closes the popup.
                popupWindow.dismiss();
            }
            return true;
        });
    }

    /**
     * Reads the CommentBean at the clicked adapter position and passes it on with the clicked
     * child view as the anchor.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        final CommentBean comment = (CommentBean) adapter.getData().get(position);
        showReplyPopup(view, comment);
    }

    /**
     * Error callback from the presenter. It leaves the loading state and lets PagerRefreshView
     * show its failure state.
     */
    public void onLoadFailed() {
        mLoadingLayout.showContent();
        mPagerRefreshView.loadFailed();
    }

    /**
     * Hands over this page's list together with the page count taken from PagerBean.
     */
    public void onDataLoaded(PagerBean<CommentBean> pagerBean) {
        mLoadingLayout.showContent();
        mPagerRefreshView.setData(pagerBean.getList(), pagerBean.getPages());
    }

    /**
     * Refresh and load-more both reuse initEvents. The page requested comes from
     * mPagerRefreshView.getCurrentPos(), not from the currentPage argument.
     */
    @Override
    public void onRefresh(int currentPage) {
        initEvents();
    }

    @Override
    public void onLoadMore(int currentPage) {
        initEvents();
    }


    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("用户评价");
        commentAdapter = new MyCommentAdapter(R.layout.item_my_comment, null);
        // Registers this activity as the refresh listener and sets the empty-state text and image.
        mPagerRefreshView.init(this, commentAdapter, 1, "暂无评价记录", R.mipmap.pic_zwnr, this);
        // Starts the first load. This requires presenter and mPagerRefreshView to be ready, so it
        // runs after binding and init.
        initEvents();
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }


    @Override
    public void initEvents() {
       // getOrgInfo() must return an organisation here, because its id is sent along with the page
       // number.
       presenter.loadComments(this, mPagerRefreshView.getCurrentPos(), getOrgInfo().getOrgId());
    }


    @Override
    public MyCommentPresenter createPresenter() {
        return new MyCommentPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment;
    }


}

/*
 * Paged list of complaints and suggestions for the current organisation. PagerRefreshView drives
 * paging: every refresh or load-more goes back through initEvents, which asks the presenter for
 * the page at the view's current position. Results arrive through onDataLoaded or onLoadEmpty.
 * Tapping an item's child view opens a reply popup, where the keyboard's Done action sends the
 * reply through the presenter. onReplySucceeded then restarts the list at page 1.
 */
package com.ixronix.MerchantEdition.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.FeedBackListAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SuggectBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.helper.PopupUtils;
import app.presenter2.FeedBackPresenter;
import app.qrcode.KeyboardUtils2;
import app.ui.dialog.ReplyPopupWindow;

import java.util.HashMap;

public class FeedBackListActivity extends BasePActivity<FeedBackListActivity, FeedBackPresenter> implements
        PagerRefreshView.PagerRefreshListener {
    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    private FeedBackListAdapter feedBackAdapter;

    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void initEvents() {
        // The page number comes from the refresh view rather than from the pagerNum passed to
        // onRefresh and onLoadMore, so those callbacks rely on the view having already moved its
        // position.
        presenter.loadSuggests(this, mPagerRefreshView.getCurrentPos(), getOrgInfo().getOrgId());
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("投诉建议");

        feedBackAdapter = new FeedBackListAdapter(R.layout.item_feed_back, null);
        // Sets up paging on the adapter, with the text and image shown when there is no data, and
        // registers this activity as the refresh and load-more listener.
        mPagerRefreshView.init(this, feedBackAdapter, 1, "暂无投诉建议", R.mipmap.pic_zwnr, this);
        feedBackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SuggectBean bean = (SuggectBean) adapter.getData().get(position);
                HashMap<String, Object> map = new HashMap<>();
                map.put("date", bean);
            }
        });
        feedBackAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onReplyClick(adapter, view, position);
            }
        });
        initEvents();
    }

    private void onReplyClick(BaseQuickAdapter adapter, View view, int position) {
        SuggectBean bean = (SuggectBean) adapter.getData().get(position);
        showReplyPopup(view, bean);
    }

    private void showKeyboard(EditText et_comment) {
        KeyboardUtils2.showSoftInput(this, et_comment);
    }

    /**
     * Always returns true, so the editor action is consumed whatever the action is; only
     * IME_ACTION_DONE acts. Empty trimmed text shows a toast and keeps the popup open, and
     * otherwise the popup is dismissed before the reply is sent with the suggestion's id.
     */
    private boolean onReplySubmit(EditText et_comment, ReplyPopupWindow popupWindow, SuggectBean bean, TextView v,
                                  int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String replyTxt = et_comment.getText().toString().trim();
            if (TextUtils.isEmpty(replyTxt)) {
                ToastUtils.showShort("请输入回复内容");
            } else {
                popupWindow.dismiss();
                presenter.replySuggest(this, replyTxt,bean.getSuggId());
            }
        }
        return true;
    }

    private void showReplyPopup(View view, SuggectBean bean) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_submit_check, null);
        ReplyPopupWindow popupWindow = new ReplyPopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The popup must be focusable for its EditText to take keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        PopupUtils.showPopupTransparent(popupWindow, view, true, false);

        final EditText et_comment = contentView.findViewById(R.id.et_comment);
        et_comment.setHint("请输入回复内容");
        // open the keyboard once the popup is attached
        Handler handler = new Handler();
        // The short delay lets the popup window attach before the keyboard is requested for its
        // EditText.
        handler.postDelayed(() -> {
            showKeyboard(et_comment);
        }, 10);

        et_comment.setOnEditorActionListener((v, actionId, event) -> {
            return onReplySubmit(et_comment, popupWindow, bean, v, actionId, event);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_list;
    }

    public void onLoadEmpty() {
        mPagerRefreshView.showEmpty();
        mLoadingLayout.showContent();
    }

    public void onDataLoaded(PagerBean<SuggectBean> pagerBean) {
        // The page list and the total page count go to the refresh view, which uses the count to
        // decide whether more pages remain.
        mPagerRefreshView.setData(pagerBean.getList(), pagerBean.getPages());
        mLoadingLayout.showContent();
    }

    @Override
    public void onRefresh(int pagerNum) {
        initEvents();
    }

    @Override
    public void onLoadMore(int pagerNum) {
        initEvents();
    }

    public void onReplySucceeded() {
        ToastUtils.showShort("回复成功");
        // After a reply, the position is reset to page 1 so the reload fetches the list from the
        // start.
        mPagerRefreshView.setCurrentPos(1);
        initEvents();
    }
}

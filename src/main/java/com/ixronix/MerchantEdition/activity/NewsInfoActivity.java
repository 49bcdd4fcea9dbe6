/*
 * Shows one news item in a WebView page fetched by the item's id, with a bottom bar for writing
 * comments and opening the comment list. initData must run first: it binds the views, reads the
 * NewsBean that every later call uses, shows the loading state, asks the presenter for data and
 * loads the page. Pull-to-refresh, load-more and a successful post all go through loadComments.
 * After a post, the page's own JavaScript is also asked to reload its comments.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.MyApp;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.CommentBean;
import com.ixronix.MerchantEdition.entry.NewsBean;
import com.ixronix.MerchantEdition.entry.NewsInfoBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;

import app.presenter2.NewsInfoPresenter;
import app.qrcode.KeyboardUtils2;
import app.qrcode.WindowHelper;
import app.helper.PopupUtils;
import app.ui.dialog.ReplyPopupWindow;

public class NewsInfoActivity extends BasePActivity<NewsInfoActivity, NewsInfoPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.web_view)
    public WebView mWebView;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_comment_number)
    public TextView tvCommentNumber;

    /**
     * Set only in initData from the "date" extra, and read by every presenter call and by the
     * comment-list intent.
     */
    private NewsBean news;

    @Override
    public void initEvents() {

    }

    public void showNewsInfo(NewsInfoBean newsInfo) {

    }


    private void hideSoftInput(EditText editText) {
        KeyboardUtils2.hideSoftInput(this, editText);
    }

    /**
     * Blank or whitespace-only input shows a toast and keeps the popup open. Otherwise the popup
     * closes right after the request is handed to the presenter, without waiting for a reply;
     * success comes back through onCommentPosted.
     */
    private void submitComment(EditText editText, ReplyPopupWindow popupWindow, View v) {
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        presenter.submitComment(this, news.getInformationId(), content);
        popupWindow.dismiss();
    }

    /**
     * The popup fills the width and wraps its height. It is focusable so the EditText can take
     * input, and touches outside it do not close it.
     */
    private void showCommentPopup(View view) {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(this);
        View commentView = inflater.inflate(R.layout.pop_submit_comment, null);
        ReplyPopupWindow replyPopupWindow = new ReplyPopupWindow(commentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置popupwindow显示的动画
        replyPopupWindow.setFocusable(true);
        replyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        replyPopupWindow.setOutsideTouchable(false);
        replyPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        PopupUtils.showPopupTransparent(replyPopupWindow, view, true, false);

        final EditText editText = commentView.findViewById(R.id.et_comment);
        // Posted with a 10 ms delay so it runs after the popup has been shown above, in a later
        // turn of the main looper.
        new Handler().postDelayed(() -> hideSoftInput(editText), 10);
        commentView.findViewById(R.id.tv_comment).setOnClickListener(v ->
                submitComment(editText, replyPopupWindow, v));
    }


    private void handleJsResult(String s) {
        new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.e("", "");
            }
        };
    }

    /**
     * 刷新评论
     */
    public void refreshComments() {

        // Skipped if the view is not bound. Otherwise it calls refreshComment() inside the loaded
        // page, so the comment list rendered by the page reloads without reloading the whole URL.
        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:refreshComment()", s ->
                    handleJsResult(s));
        }
    }

    /**
     * 加载评论
     */
    public void loadComments() {
        // Both the refresh and load-more listeners land here, so each of them repeats the info
        // request and the mark-read call for the same id.
        presenter.loadNewsInfo(this, news.getInformationId());
        presenter.markRead(this, news.getInformationId());
    }

    /**
     * 显示评论总数
     */
    public void showCommentCount(PagerBean<CommentBean> pager) {
        // A total of 0 hides the badge; a total of 5 shows it with the text "5".
        if (pager.getTotal() == 0) {
            tvCommentNumber.setVisibility(View.GONE);
        } else {
            tvCommentNumber.setVisibility(View.VISIBLE);
            tvCommentNumber.setText(String.valueOf(pager.getTotal()));
        }
    }


    /**
     * 评论发表成功的回调
     */
    public void onCommentPosted() {
        ToastUtils.showShort("发表评论成功");
        // onRefresh re-requests the data through the presenter, and refreshComments updates the
        // comments shown inside the WebView.
        onRefresh();
        refreshComments();
    }


    @OnClick({R.id.ll_comment, R.id.ll_comment_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comment_count:
                Intent intent = new Intent(this, CommentListActivity.class);
                // Sends the id as a String under the same "date" key that initData reads as a
                // NewsBean.
                intent.putExtra("date", String.valueOf(news.getInformationId()));
                startActivity(intent);
                break;
            case R.id.ll_comment:
                showCommentPopup(view);
                break;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        loadComments();
    }

    @Override
    public void onRefresh() {
        loadComments();
    }


    @Override
    public void initData() {
        ButterKnife.bind(this);
        // If the extra is missing, news is null and the title call below throws.
        news = (NewsBean) getIntent().getSerializableExtra("date");
        // Stays in the loading state until onProgressChanged reports 100.
        mLoadingLayout.showLoading();
        initTitleBar(news.getInformationTypeName() + "详情");
        loadComments();
        WindowHelper.setup(this);

        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//把所有内容放在WebView组件等宽的一列中

        mWebView.setVerticalScrollBarEnabled(false); //取消纵向滚动条
        mWebView.setVerticalScrollbarOverlay(false); //取消纵向滚动条
        mWebView.setHorizontalScrollBarEnabled(false);//取消横向滚动条
        mWebView.setHorizontalScrollbarOverlay(false);//取消横向滚动条

        // Required for evaluateJavascript in refreshComments to run the page's function.
        mWebView.getSettings().setJavaScriptEnabled(true);

        String BASE_COMMENT_URL = "https://203.0.113.10:8901/appNews.html";

        // For id 42 this yields the base page followed by "?id=42&source=app".
        String url = BASE_COMMENT_URL + "?id=" + news.getInformationId() + "&source=app";
        // HttpUrl.get throws IllegalArgumentException on a malformed URL; the parsed URL goes
        // through MyApp.toServer before loading.
        mWebView.loadUrl(MyApp.toServer(okhttp3.HttpUrl.get(url)).toString());

        mWebView.setWebChromeClient(new WebChromeClient() {
            //视频加载时进程loading
            @Override
            @Nullable
            public Bitmap getDefaultVideoPoster() {
                // Returns a 1×1 black bitmap as the video poster, so the WebView does not fall
                // back to its default poster.
                Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawARGB(255, 0, 0, 0);
                return bitmap;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only an exact 100 switches to content, so the loading view stays up for a load
                // that never reaches 100.
                if (newProgress == 100) {
                    mLoadingLayout.showContent();
                }
            }
        });
    }

    @Override
    public NewsInfoPresenter createPresenter() {
        return new NewsInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_info;
    }
}

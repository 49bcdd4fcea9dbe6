/*
 * Runs a live camera-monitoring screen that loads a list of videos through LivePresenter, shows
 * venue details, and plays one selected stream in a GSY video player. A boolean Intent extra picks
 * between two modes. In org mode each video's own URL is played directly. In the other mode a URL
 * check goes through the presenter, and its result comes back through handleLiveResult into
 * playVideo. The same mode also enables event-list, clip-submit and replay actions. Shared fields
 * (video, selectedIndex, isPaused, submitCancelled, dialog) link the list taps, the player
 * callbacks, the lifecycle methods and the presenter results.
 */
package com.ixronix.MerchantEdition.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.LiveAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.BaseOrgBean;
import com.ixronix.MerchantEdition.entry.LiveBean;
import com.ixronix.MerchantEdition.entry.LiveResultBean;
import com.ixronix.MerchantEdition.entry.ShopOrgWindowBean;
import com.ixronix.MerchantEdition.entry.VideoBean;
import com.ixronix.MerchantEdition.widget.MyVideoView;

import app.presenter2.LivePresenter;
import app.helper.ImageLoader2;
import app.helper.ToastUtils2;
import app.helper.AppUtils;
import app.ui.dialog.DialogUtils;

import java.util.Objects;

/**
 * 直播监控页面
 */
public class LiveActivity extends BasePActivity<LiveActivity, LivePresenter> implements VideoAllCallBack {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.sgvp)
    public MyVideoView mStandardGSYVideoPlayer;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_open_time)
    public TextView tvOpenTime;
    @BindView(R.id.tv_check_time)
    public TextView tvCheckTime;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.tv_message)
    public TextView tvMessage;
    @BindView(R.id.tv_replay)
    public TextView tvReplay;
    private LiveAdapter adapter;
    private GSYVideoOptionBuilder videoOption;
    private OrientationUtils orientationUtils;
    /**
     * Starts at 0 to match bindLiveInfo, which plays item 0 of a freshly loaded list.
     */
    private int selectedIndex = 0;
    /**
     * The video currently playing or being resolved; submit, replay and rectify all read its id.
     */
    private VideoBean video;
    private boolean isOrgMode;
    private AlertDialog dialog;
    /**
     * Set when the crop dialog is cancelled, so that a later openRectify result is ignored instead
     * of opening the next screen.
     */
    private boolean submitCancelled;
    public boolean isPaused, isVideoReady;

    /**
     * 打开事件列表
     **/
    private void openRecordList(View v) {
        Intent intent = new Intent(this, RecodeListActivity.class);
        // The org id is passed under the key "date", which RecodeListActivity must read back under
        // that same key.
        intent.putExtra("date", getOrgInfo().getOrgId());
        startActivity(intent);
    }

    /**
     * 列表点击事件
     **/
    private void selectVideo(BaseQuickAdapter adapter, View v, int position) {
        // Tapping the already selected tile returns early, so the running stream is not rebuilt;
        // tapping position 3 while index 0 is selected stores 3, reads item 3 and replays.
        if (selectedIndex == position)
            return;
        selectedIndex = position;

        video = (VideoBean) adapter.getData().get(selectedIndex);
        playVideo(null);

        this.adapter.setSelectedPosition(position);
    }

    private void cancelSubmit() {
        submitCancelled = true;
        dialog.dismiss();
    }

    /**
     * A null url means "resolve it": org mode plays video.getVideoUrl(), while the other mode asks
     * the presenter, and handleLiveResult later passes the checked URL back in.
     */
    private void playVideo(String url) {
        // While the activity is paused, any request, including a presenter result arriving in the
        // background, returns without starting playback.
        if (isPaused)
            return;
        if (isOrgMode || !TextUtils.isEmpty(url)) {
            llEmpty.setVisibility(View.GONE);
            ImageView imageView = new ImageView(this);
            ImageLoader2.loadCenterCropImage(this, video.getVideoPic(), imageView);

            // The shared option builder is reused for every video, so settings from initData carry
            // over and only the URL and title change.
            videoOption.setUrl(isOrgMode ? video.getVideoUrl() : url)
                    .setVideoTitle("")
                    .build(mStandardGSYVideoPlayer);

            mStandardGSYVideoPlayer.startPlayLogic();
        } else {
            presenter.loadVideoUrlCheck(this, video.getVideoId());
        }
    }

    /**
     * Of the VideoAllCallBack events, only onPrepared and onQuitFullscreen do anything; the rest
     * are empty.
     */
    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) { }

    @Override
    public void onEnterFullscreen(String url, Object... objects) { }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) { }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) { }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) { }

    @Override
    public void onClickResume(String url, Object... objects) { }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) { }

    @Override
    public void onPrepared(String url, Object... objects) {
        // orientationUtils is created in initData, before any playback can start, so the check
        // only fails if that order changes.
        Objects.requireNonNull(orientationUtils, "initVideo() or initVideoBuilderMode() first");
        // With the defaults below (rotation on, landscape not locked), rotation is enabled once a
        // stream is ready; onConfigurationChanged turns it off again.
        orientationUtils.setEnable(isRotateEnabled() && !isLandscapeLocked());
        isVideoReady = true;
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) { }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) { }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) { }

    @Override
    public void onClickStartThumb(String url, Object... objects) { }

    @Override
    public void onClickStartIcon(String url, Object... objects) { }

    @Override
    public void onPlayError(String url, Object... objects) { }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) { }

    @Override
    public void onStartPrepared(String url, Object... objects) { }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) { }

    @Override
    public void onClickStartError(String url, Object... objects) { }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) { }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        //恢复竖屏
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * These four hooks feed enterFullscreen and onPrepared; all return fixed values here.
     */
    public boolean isShowActionBar() {
        return true;
    }

    public boolean isShowStatusBar() {
        return true;
    }

    public boolean isLandscapeLocked() {
        return false;
    }

    public boolean isRotateEnabled() {
        return true;
    }

    public void onFullscreenExit() {
    }

    @Override
    public LivePresenter createPresenter() {
        return new LivePresenter();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Code 10 means the URL check passed, and the data field holds the playable URL; any other
     * code shows the empty panel with the data text as the message, and null is ignored.
     */
    public void handleLiveResult(LiveResultBean result) {
        if (result == null) {
            return;
        } else if (result.getCode() == 10) {
            llEmpty.setVisibility(View.GONE);
            playVideo(result.getData());
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            tvMessage.setText(result.getData());
        }
    }

    /**
     * Result of the clip download started from the submit button. The dialog is closed first in
     * every non-cancelled case, and an empty URL only shows a retry toast.
     */
    public void openRectify(String url) {
        if (submitCancelled)
            return;

        if (dialog != null) {
            dialog.dismiss();
        }

        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("视频截取失败，请重新截取");
            return;
        }
        Intent intent = new Intent(this, RectifyReformActivity.class);
        intent.putExtra("type", url);
        intent.putExtra("id", video.getVideoId());
        startActivity(intent);
    }

    public void bindLiveInfo(LiveBean live) {
        String openTime = "";
        String checkTime = "";
        if (isOrgMode) {
            ShopOrgWindowBean window = live.getShopOrgWindow();
            tvName.setText(AppUtils.emptyIfBlank(window.getOrgWindowName()));

            // A time range is added only if both its start and end are non-empty, e.g. "08:00" and
            // "12:00" with an empty second start gives "营业时间：08:00-12:00   ".
            if (!TextUtils.isEmpty(window.getOpenStartTime1()) && !TextUtils.isEmpty(window.getOpenEndTime1()))
                openTime = window.getOpenStartTime1() + "-" + window.getOpenEndTime1();
            if (!TextUtils.isEmpty(window.getOpenStartTime2()) && !TextUtils.isEmpty(window.getOpenEndTime2()))
                checkTime = window.getOpenStartTime2() + "-" + window.getOpenEndTime2();
            tvOpenTime.setText("营业时间：" + openTime + "   " + checkTime);
        } else {
            BaseOrgBean org = live.getOrgMsg();
            tvName.setText(AppUtils.emptyIfBlank(org.getOrgName()));
            openTime = AppUtils.emptyIfBlank(org.getOpenTime());
            checkTime = AppUtils.emptyIfBlank(org.getSuperviseTime());
            tvOpenTime.setText("营业时间：" + openTime);
            tvCheckTime.setText("监管时间：" + checkTime);
        }

        // 根据列表更新视频
        if (isOrgMode ? live.getBaseOrgVideos().size() > 0 : live.getVideoList().size() > 0) {
            video = isOrgMode ? live.getBaseOrgVideos().get(0) : live.getVideoList().get(0);
            tvSubmit.setVisibility(isOrgMode ? View.GONE : View.VISIBLE);
            playVideo(null);
        } else {
            tvSubmit.setVisibility(View.GONE);
        }

        // The adapter always receives the full list for the current mode, and its empty view
        // covers the no-video case.
        adapter.setNewData(isOrgMode ? live.getBaseOrgVideos() : live.getVideoList());
        adapter.setEmptyView(AppUtils.createEmptyView(this, "暂无监控", R.mipmap.pic_zwnr));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public void initData() {
        // Binding must come first, because every later step touches the injected views.
        ButterKnife.bind(this);
        initTitleBar("直播监控");

        if(AppUtils.containsMenuUrl("app/replace")) {
            tvReplay.setVisibility(View.VISIBLE);
        }

        // The mode must be read before initEvents, which branches on it to choose the loading
        // call.
        isOrgMode = getIntent().getBooleanExtra("date", false);
        if (isOrgMode) {
            tvCheckTime.setVisibility(View.GONE);
        } else {
            setTitleRightText("事件列表", this::openRecordList);
            tvCheckTime.setVisibility(View.VISIBLE);
        }

        // 一些必要的设置
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // videoOption must exist before any list result reaches playVideo, which calls build on
        // it.
        videoOption = new GSYVideoOptionBuilder();
        // setVideoAllCallBack(this) routes player events to the callbacks above, such as onPrepared
        // enabling rotation.
        videoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setCacheWithPlay(true)
                .setSeekRatio(1)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setVideoAllCallBack(this);

        //不使用wifi流量提醒
        mStandardGSYVideoPlayer.setNeedShowWifiTip(false);

        //设置全屏按钮图标
        mStandardGSYVideoPlayer.setEnlargeImageRes(R.mipmap.video_fullscreen);
        mStandardGSYVideoPlayer.setShrinkImageRes(R.mipmap.video_fullscreen);

        //隐藏返回按钮
        mStandardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);

        //默认显示比例
        GSYVideoType.setShowType(0);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, mStandardGSYVideoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);


        // Fullscreen is triggered by hand here because automatic rotation is off
        // (setRotateViewAuto(false)).
        if (mStandardGSYVideoPlayer.getFullscreenButton() != null) {
            mStandardGSYVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    enterFullscreen();

                    // This hook runs right after fullscreen is entered, not on exit; it is empty
                    // here.
                    LiveActivity.this.onFullscreenExit();
                }
            });
        }

        // 设置参数
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data and is filled by bindLiveInfo once the presenter
        // returns.
        adapter = new LiveAdapter(R.layout.item_live, null);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::selectVideo);

        initEvents();
    }

    /**
     * 进入全屏
     */
    public void enterFullscreen() {
        // getIsLand() of 1 means already landscape; otherwise the screen is rotated first so that
        // the fullscreen window opens in landscape.
        if (orientationUtils.getIsLand() != 1) {
            orientationUtils.resolveByClick();
        }
        mStandardGSYVideoPlayer.startWindowFullscreen(this, isShowActionBar(), isShowStatusBar());
    }

    @Override
    public void initEvents() {
        // Org mode loads the general video list, while the other mode loads videos for the
        // logged-in org id.
        if (isOrgMode) {
            presenter.loadVideoList(this);
        } else {
            presenter.loadOrgVideos(this, getOrgInfo().getOrgId());
        }
    }

    @OnClick({R.id.tv_submit, R.id.tv_replay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Clears any earlier cancel before a new download, so that this request's
                // openRectify is honoured.
                submitCancelled = false;
                dialog = DialogUtils.createVideoCropDialog(this, this::cancelSubmit);
                presenter.downloadVideo(this, video.getVideoId());
                break;
            case R.id.tv_replay:
                // A missing video, or one with urlType 1, has no replay, and only a toast is
                // shown.
                if (video == null || video.getUrlType() == 1) {
                    ToastUtils2.showToast("暂无回放记录");
                    return;
                }
                Intent intent = new Intent(this, VideoPlayBackActivity.class);
                intent.putExtra("date", video.getVideoId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change turns rotation off again; onPrepared turns it back on.
        orientationUtils.setEnable(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null checks allow for a pause before initData has finished setting these up.
        if (orientationUtils != null) {
            orientationUtils.setIsPause(true);
        }
        if (mStandardGSYVideoPlayer != null) {
            mStandardGSYVideoPlayer.onVideoPause();
        }
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(false);
        }
        if (mStandardGSYVideoPlayer != null) {
            mStandardGSYVideoPlayer.onVideoResume();
        }
        isPaused = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStandardGSYVideoPlayer != null) {
            // getCurrentPlayer() is released rather than the inline view, so a fullscreen player
            // that is still open is freed too.
            mStandardGSYVideoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }
}

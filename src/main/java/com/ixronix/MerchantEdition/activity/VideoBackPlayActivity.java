/*
 * Plays back a list of videos. initData reads a title from "name" and a serializable list of
 * VideoListDTO from "date", shows the list in a three-column grid, configures a GSY player and
 * starts the first entry. Tapping a grid item marks it selected and plays its httpuri; the
 * fullscreen button calls resolveByClick when needed and then opens fullscreen. The activity is
 * its own VideoAllCallBack: onPrepared enables auto-rotation, onQuitFullscreen returns the
 * orientation helper to portrait, and the other callbacks do nothing. The lifecycle methods pause,
 * resume and release the player and the orientation helper, and no presenter is created.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.VideoPlayBackDetailAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.VideoListDTO;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import app.base.BasePresenter;
import app.helper.ImageLoader2;

import java.util.List;
import java.util.Objects;

public class VideoBackPlayActivity extends BasePActivity implements VideoAllCallBack {
    @BindView(R.id.sgvp)
    public StandardGSYVideoPlayer mStandardGSYVideoPlayer;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.tv_message)
    public TextView tvMessage;

    /**
     * isPaused mirrors onPause/onResume and blocks starting playback while the activity is in the
     * background. isPrepared is set once the player reports ready in onPrepared.
     */
    public boolean isPrepared;
    public boolean isPaused;

    private GSYVideoOptionBuilder playerBuilder;
    private OrientationUtils orientationUtils;
    /**
     * Holds the entry that playSelectedVideo plays. It is set from the first list item and then
     * from each grid tap.
     */
    private VideoListDTO selectedVideo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_back_play;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null means this screen has no presenter, and nothing in this class uses one.
        return null;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        // This is an unchecked cast. The list must be non-null, because it goes straight to the
        // adapter and data.size() is read below.
        List<VideoListDTO> data = (List<VideoListDTO>) getIntent().getSerializableExtra("date");

        initTitleBar(name);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        VideoPlayBackDetailAdapter adapter = new VideoPlayBackDetailAdapter(R.layout.item_video_detail, data);
        mRecyclerView.setAdapter(adapter);

        // The outer adapter is passed along so its selection highlight can be updated; adapter1 is
        // the instance that delivers the click.
        adapter.setOnItemClickListener((adapter1, view, position) -> onVideoItemClick(adapter, adapter1, view, position));

        playerBuilder = new GSYVideoOptionBuilder();
        // A single builder is reused for every video. playSelectedVideo sets a new url and builds
        // it onto the same player each time.
        playerBuilder.setIsTouchWiget(true).setRotateViewAuto(false).setLockLand(
                false).setCacheWithPlay(true).setSeekRatio(1)
                .setShowFullAnimation(false).setNeedLockFull(true).setVideoAllCallBack(this);

        mStandardGSYVideoPlayer.setNeedShowWifiTip(false);
        mStandardGSYVideoPlayer.setEnlargeImageRes(R.mipmap.video_fullscreen);
        mStandardGSYVideoPlayer.setShrinkImageRes(R.mipmap.video_fullscreen);
        mStandardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
        GSYVideoType.setShowType(0);

        orientationUtils = new OrientationUtils(this, mStandardGSYVideoPlayer);
        // Auto-rotation stays off until the player reports ready in onPrepared. It is turned off
        // again on every configuration change.
        orientationUtils.setEnable(false);

        // The fullscreen button is checked for null before its click is replaced with
        // onFullscreenClick.
        if (mStandardGSYVideoPlayer.getFullscreenButton() != null) {
            mStandardGSYVideoPlayer.getFullscreenButton().setOnClickListener(v -> onFullscreenClick(v));
        }

        // An empty list selects and plays nothing, so llEmpty keeps the visibility the layout
        // gives it.
        if (data.size() > 0) {
            selectedVideo = data.get(0);
            playSelectedVideo();
        }
    }

    /**
     * The selection is read from the adapter's current data at the tapped position, so it follows
     * the list the grid is showing.
     */
    private void onVideoItemClick(VideoPlayBackDetailAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        selectedVideo = (VideoListDTO) adapter1.getData().get(position);
        adapter.setSelectedPosition(position);
        playSelectedVideo();
    }

    private void onFullscreenClick(View v) {
        startFullscreenPlay();
        onFullscreenShown();
    }

    //加载视频
    private void playSelectedVideo() {
        // While paused (after onPause and before onResume) a play request is dropped, not queued.
        // selectedVideo still changes, but onResume only resumes the player's current video.
        if (isPaused)
            return;

        llEmpty.setVisibility(View.GONE);

        ImageView view = new ImageView(this);
        ImageLoader2.loadCenterCropImage(this, selectedVideo.getHttpuri(), view);
        // The title is set empty, so the list's name appears only in the title bar.
        playerBuilder.setUrl(selectedVideo.getHttpuri()).setVideoTitle("").build(mStandardGSYVideoPlayer);
        mStandardGSYVideoPlayer.startPlayLogic();
    }

    public void startFullscreenPlay() {
        // resolveByClick is called only when getIsLand() is not 1. Fullscreen then opens with the
        // action bar and the status bar both shown, because both hooks return true.
        if (orientationUtils.getIsLand() != 1)
            orientationUtils.resolveByClick();

        mStandardGSYVideoPlayer.startWindowFullscreen(this, showActionBar(), showStatusBar());
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // orientationUtils must already be set by initData; if it is not, requireNonNull throws a
        // NullPointerException carrying this message.
        Objects.requireNonNull(orientationUtils, "initVideo() or initVideoBuilderMode() first");
        // With the current hooks (rotation allowed, not locked), auto-rotation is turned on once
        // the video is ready.
        orientationUtils.setEnable(isRotateAllowed() && !isRotateLocked());
        isPrepared = true;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationUtils.setEnable(false);
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        // The null check lets this callback run safely even if initData never created the helper.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
    }

    @Override
    public void onClickBlankFullscreen(String s, Object... objects) {

    }

    /**
     * These four hooks return fixed values. A subclass that overrides them changes which bars
     * fullscreen shows and whether onPrepared enables rotation.
     */
    public boolean showActionBar() {
        return true;
    }

    public boolean showStatusBar() {
        return true;
    }

    public boolean isRotateAllowed() {
        return true;
    }

    public boolean isRotateLocked() {
        return false;
    }

    /**
     * Runs right after startFullscreenPlay on a fullscreen-button tap, and does nothing here.
     */
    public void onFullscreenShown() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (orientationUtils != null)
            orientationUtils.setIsPause(false);

        // Clearing isPaused before resuming the player lets later playSelectedVideo calls go
        // through again.
        isPaused = false;
        if (mStandardGSYVideoPlayer != null)
            mStandardGSYVideoPlayer.onVideoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (orientationUtils != null)
            orientationUtils.setIsPause(true);

        if (mStandardGSYVideoPlayer != null)
            mStandardGSYVideoPlayer.onVideoPause();

        // The flag is set only after the player has been paused, and from then on it blocks new
        // playback in playSelectedVideo.
        isPaused = true;
    }

    @Override
    public void onDestroy() {
        // Releases the player that getCurrentPlayer reports as the one in use. The orientation
        // listener is then released, both before the superclass teardown.
        if (mStandardGSYVideoPlayer != null)
            mStandardGSYVideoPlayer.getCurrentPlayer().release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }
}

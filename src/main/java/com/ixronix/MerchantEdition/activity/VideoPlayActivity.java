/*
 * Plays one video in a StandardGSYVideoPlayer. The source is either a direct URL in the "date"
 * extra or, when the "type" extra is true, an id that VideoCheckPresenter looks up and hands back
 * through onLiveResult. initData configures the player and orientation helper, the lifecycle
 * callbacks pause, resume and release them, and isPaused stops playUrl from starting playback
 * while the activity is paused. Rotation handling is switched off in initData and on configuration
 * changes, and is switched back on only in onPrepared. onNewIntent replaces the intent that
 * onResume reads for a "videoId".
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.LiveResultBean;

import app.presenter2.VideoCheckPresenter;
import app.helper.ImageLoader2;

public class VideoPlayActivity extends BasePActivity<VideoPlayActivity, VideoCheckPresenter>
        implements VideoAllCallBack {

    @BindView(R.id.sgvp)
    public StandardGSYVideoPlayer mStandardGSYVideoPlayer;

    /**
     * True when the "date" extra holds an id for the presenter instead of a playable URL.
     */
    private boolean useVideoIdSource;
    /**
     * Built once in initData and reused by every playUrl call, which adds the URL and applies the
     * options to the player.
     */
    private GSYVideoOptionBuilder videoOptionBuilder;
    private OrientationUtils orientationUtils;
    /**
     * isPaused is set in onPause and cleared in onResume, and playUrl returns early while it is
     * true; isPlayerPrepared is set to true in onPrepared.
     */
    public boolean isPaused, isPlayerPrepared;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        // Binds mStandardGSYVideoPlayer before any of the setup below uses it.
        ButterKnife.bind(this);

        // "date" carries either the URL to play or, when "type" is true, the id that is passed to
        // the presenter.
        String url = getIntent().getStringExtra("date");
        useVideoIdSource = getIntent().getBooleanExtra("type", false);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        videoOptionBuilder = new GSYVideoOptionBuilder();
        // setVideoAllCallBack(this) routes player events to this activity, which is how onPrepared
        // and onQuitFullscreen get called.
        videoOptionBuilder
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setCacheWithPlay(true)
                .setSeekRatio(1)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setVideoAllCallBack(this);

        mStandardGSYVideoPlayer.setNeedShowWifiTip(false);
        mStandardGSYVideoPlayer.setEnlargeImageRes(R.mipmap.video_fullscreen);
        mStandardGSYVideoPlayer.setShrinkImageRes(R.mipmap.video_fullscreen);
        mStandardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);

        // setShowType is a static call, so this display setting also applies to other GSY players
        // in the process.
        GSYVideoType.setShowType(4);

        orientationUtils = new OrientationUtils(this, mStandardGSYVideoPlayer);
        // Rotation handling stays off until onPrepared enables it. onConfigurationChanged turns it
        // off again.
        orientationUtils.setEnable(false);

        // The fullscreen button may be null, so the listener is attached only when the button
        // exists.
        if (mStandardGSYVideoPlayer.getFullscreenButton() != null) {
            mStandardGSYVideoPlayer.getFullscreenButton().setOnClickListener(this::onFullscreenClick);
        }

        // On the id path the URL arrives later through onLiveResult; on the URL path playback
        // starts at once.
        if (useVideoIdSource) {
            presenter.checkVideoUrl(this, url);
        } else {
            playUrl(url);
        }

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
    }

    /**
     * Rotates the screen if needed, opens the player's fullscreen window, and then runs the empty
     * afterFullscreenEnter hook.
     */
    private void onFullscreenClick(View view) {
        enterFullscreen();
        afterFullscreenEnter();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public VideoCheckPresenter createPresenter() {
        return new VideoCheckPresenter();
    }

    /**
     * A request made while paused is dropped without notice, so the URL plays only if playUrl is
     * called again later.
     */
    private void playUrl(String url) {
        if (isPaused) {
            return;
        }
        ImageLoader2.loadCenterCropImage(this, url, new ImageView(this));
        // Applies the shared options with the new URL and an empty title to the player, then
        // starts it.
        videoOptionBuilder
                .setUrl(url)
                .setVideoTitle("")
                .build(mStandardGSYVideoPlayer);
        mStandardGSYVideoPlayer.startPlayLogic();
    }

    /**
     * getData() of the lookup result is played as the URL.
     */
    public void onLiveResult(LiveResultBean liveResultBean) {
        // A result that plays uses up the "videoId"; one dropped while paused leaves it for the
        // next resume to look up again.
        if (!isPaused) {
            getIntent().removeExtra("videoId");
        }
        playUrl(liveResultBean.getData());
    }

    /**
     * Pauses the orientation helper and the player, then sets isPaused so that a lookup result
     * arriving in the background does not start playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(true);
        }
        if (mStandardGSYVideoPlayer != null) {
            mStandardGSYVideoPlayer.onVideoPause();
        }
        isPaused = true;
    }

    /**
     * isPaused is cleared before the videoId lookup, so a result that arrives later is not dropped
     * by playUrl. This runs on every resume, including the first; a "videoId" is looked up again
     * until a result for it plays, and a missing or empty "videoId" skips the lookup.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(false);
        }
        isPaused = false;
        if (mStandardGSYVideoPlayer != null) {
            mStandardGSYVideoPlayer.onVideoResume();
        }
        // Example: an intent with only "date" and "type" still has extras but no "videoId", so
        // getString returns null and the method returns without a lookup.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String videoId = extras.getString("videoId");
            if (TextUtils.isEmpty(videoId)) {
                return;
            }
            presenter.checkVideoUrl(this, videoId);
        }
    }

    /**
     * Releases the player that getCurrentPlayer returns, then detaches the orientation helper's
     * listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStandardGSYVideoPlayer != null) {
            mStandardGSYVideoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Replacing the stored intent lets the next onResume read the "videoId" of the new intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change disables rotation handling again until onPrepared runs.
        orientationUtils.setEnable(false);
    }

    /**
     * onPrepared combines this value with isOrientationLocked to decide setEnable, and the two
     * methods below supply the flags for startWindowFullscreen.
     */
    public boolean shouldEnableOrientation() {
        return true;
    }

    public boolean showActionBarInFullscreen() {
        return true;
    }

    public boolean showStatusBarInFullscreen() {
        return true;
    }

    public boolean isOrientationLocked() {
        return false;
    }

    /**
     * When getIsLand() returns anything other than 1, resolveByClick runs before the fullscreen
     * window opens; when it returns 1, the code goes straight to startWindowFullscreen.
     */
    public void enterFullscreen() {
        if (orientationUtils.getIsLand() != 1) {
            orientationUtils.resolveByClick();
        }
        mStandardGSYVideoPlayer.startWindowFullscreen(this, showActionBarInFullscreen(), showStatusBarInFullscreen());
    }

    public void afterFullscreenEnter() {

    }

    // Player is ready: allow rotation handling and mark as prepared
    @Override
    public void onPrepared(String url, Object... objects) {
        // Guards against a prepare event that arrives before initData has created the helper.
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        // With the overrides above this is always true, so onPrepared re-enables what initData and
        // onConfigurationChanged turned off.
        orientationUtils.setEnable(shouldEnableOrientation() && !isOrientationLocked());
        isPlayerPrepared = true;
    }

    /**
     * This method and the other empty VideoAllCallBack methods do nothing; only onPrepared and
     * onQuitFullscreen act on player events.
     */
    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    // Returns the player to the portrait layout
    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }
}

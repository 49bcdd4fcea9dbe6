// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer): a player view
// that does not decode video. It keeps the URL, title and play state, fires the VideoAllCallBack
// events in the player's order (start preparing, then prepared on a later main-thread turn; entering
// and leaving full screen) and draws the video area (sized by GSYVideoType), the stream address, the
// state, a back button and a fullscreen button.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TextView videoArea;
    private final TextView titleView;
    private final TextView stateView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;

    private String url;
    private String title = "";
    private boolean cacheWithPlay;
    private VideoAllCallBack callBack;
    private int state = CURRENT_STATE_NORMAL;
    /** Bumped by every setUp/startPlayLogic, so a pending "prepared" of an older start is dropped. */
    private int playToken;
    private boolean needShowWifiTip = true;
    private int enlargeImageRes;
    private int shrinkImageRes;

    private boolean fullscreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private int normalBackVisibility;
    private boolean hidStatusBar;
    private boolean hidActionBar;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        int button = dp(40);

        videoArea = new TextView(context);
        videoArea.setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
        videoArea.setTextColor(Color.GRAY);
        videoArea.setTextSize(10);
        videoArea.setGravity(Gravity.BOTTOM | Gravity.START);
        addView(videoArea, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, button, Gravity.TOP);
        titleParams.leftMargin = button;
        addView(titleView, titleParams);

        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setOnClickListener(v -> {
            if (fullscreen) quitFullscreen();
        });
        addView(backButton, new LayoutParams(button, button, Gravity.TOP | Gravity.START));

        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(button, button, Gravity.BOTTOM | Gravity.END));
        showState();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Sets the video to play; stops whatever was under way. Returns false for an empty url. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title == null ? "" : title;
        playToken++;
        state = CURRENT_STATE_NORMAL;
        showState();
        return !TextUtils.isEmpty(url);
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
    }

    public void setEnlargeImageRes(int res) {
        enlargeImageRes = res;
        showState();
    }

    public void setShrinkImageRes(int res) {
        shrinkImageRes = res;
        showState();
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /**
     * Starts preparing the set URL: onStartPrepared now, onPrepared on a later main-thread turn
     * (then the state is playing, or paused when onVideoPause came in between). Without a URL the
     * state is error and onPlayError fires. The stand-in shows no Wi-Fi prompt.
     */
    public void startPlayLogic() {
        final int token = ++playToken;
        if (TextUtils.isEmpty(url)) {
            state = CURRENT_STATE_ERROR;
            showState();
            if (callBack != null) callBack.onPlayError(url, title, this);
            return;
        }
        state = CURRENT_STATE_PREPAREING;
        showState();
        if (callBack != null) callBack.onStartPrepared(url, title, this);
        main.post(() -> {
            if (token != playToken) return;
            if (state == CURRENT_STATE_PREPAREING) {
                state = CURRENT_STATE_PLAYING;
            }
            showState();
            if (callBack != null) callBack.onPrepared(url, title, this);
        });
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING) {
            state = CURRENT_STATE_PAUSE;
            showState();
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) {
            state = CURRENT_STATE_PLAYING;
            showState();
        }
    }

    /** The player that plays now: the stand-in plays in this view, full screen or not. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** Stops playing: back to the normal state, and a pending "prepared" is dropped. */
    public void release() {
        playToken++;
        state = CURRENT_STATE_NORMAL;
        showState();
    }

    /**
     * Moves this player over the whole activity content (bars hidden unless asked for) and fires
     * onEnterFullscreen. The back button, shown while in full screen, brings it back and fires
     * onQuitFullscreen.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (fullscreen || activity == null) return this;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (!statusBar && (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            hidStatusBar = true;
        }
        if (!actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                hidActionBar = true;
            }
        }
        normalParent = (ViewGroup) getParent();
        normalParams = getLayoutParams();
        normalBackVisibility = backButton.getVisibility();
        if (normalParent != null) {
            normalIndex = normalParent.indexOfChild(this);
            normalParent.removeView(this);
        }
        content.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreen = true;
        backButton.setVisibility(VISIBLE);
        showState();
        if (callBack != null) callBack.onEnterFullscreen(url, title, this);
        return this;
    }

    private void quitFullscreen() {
        Activity activity = activityOf(getContext());
        ViewGroup content = (ViewGroup) getParent();
        if (content != null) content.removeView(this);
        if (normalParent != null) {
            normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        }
        if (activity != null && hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (activity instanceof AppCompatActivity && hidActionBar) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) bar.show();
        }
        hidStatusBar = false;
        hidActionBar = false;
        fullscreen = false;
        normalParent = null;
        backButton.setVisibility(normalBackVisibility);
        showState();
        if (callBack != null) callBack.onQuitFullscreen(url, title, this);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void showState() {
        titleView.setText(title);
        videoArea.setText(url == null ? "" : url);
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                stateView.setText("加载中");
                break;
            case CURRENT_STATE_PAUSE:
                stateView.setText("已暂停");
                break;
            case CURRENT_STATE_ERROR:
                stateView.setText("播放错误");
                break;
            default:
                stateView.setText("");
                break;
        }
        int res = fullscreen ? shrinkImageRes : enlargeImageRes;
        if (res != 0) {
            fullscreenButton.setImageResource(res);
        } else {
            fullscreenButton.setImageDrawable(null);
        }
    }

    /** Sizes the video area to the show type: 16:9 or 4:3 boxes, or the whole view. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int type = GSYVideoType.getShowType();
        if (type == GSYVideoType.SCREEN_TYPE_FULL || type == GSYVideoType.SCREEN_MATCH_FULL || w == 0 || h == 0) {
            return;
        }
        // SCREEN_TYPE_DEFAULT also gets a 16:9 box here because no video is decoded, whereas the
        // library fits the default type to the video's own aspect ratio.
        float ratio = type == GSYVideoType.SCREEN_TYPE_4_3 ? 4f / 3f : 16f / 9f;
        int boxW = w;
        int boxH = Math.round(w / ratio);
        if (boxH > h) {
            boxH = h;
            boxW = Math.round(h * ratio);
        }
        videoArea.measure(MeasureSpec.makeMeasureSpec(boxW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(boxH, MeasureSpec.EXACTLY));
    }
}

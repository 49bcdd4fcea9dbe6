/*
 * Builds a one-row control bar in code: a play/pause text button, a stretching status line, and a
 * VR label whose click handler the host supplies. A MediaPlayer can be attached or detached at any
 * time, and the toggle then drives it. The status shows position and duration in seconds, or, with
 * no player, whether any frame has arrived. Frame callbacks are reposted to the UI thread, so the
 * status refreshes once per drawn frame.
 */
package com.ixronix.MerchantEdition.vr;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Controls shown over the VR scene: a play/pause button for video media, a status line and the VR
 * icon. The scene reports each new frame through {@link #getFrameListener()}.
 */
public class VideoUiView extends LinearLayout {

    private final TextView playPauseToggle;
    private final TextView statusText;
    private final TextView vrIcon;
    private MediaPlayer mediaPlayer;
    private int frames;

    /**
     * The callback may arrive off the UI thread, so it only posts onFrame, where the counter and
     * the TextViews are touched.
     */
    private final SurfaceTexture.OnFrameAvailableListener frameListener =
            surfaceTexture -> post(this::onFrame);

    public VideoUiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playPauseToggle = new TextView(context);
        playPauseToggle.setOnClickListener(v -> togglePause());
        statusText = new TextView(context);
        vrIcon = new TextView(context);
        vrIcon.setText("VR");
        addView(playPauseToggle);
        // Zero width with weight 1 lets the status line take all space left between the toggle and
        // the VR label.
        addView(statusText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(vrIcon);
        // Starts with the toggle disabled and its text empty until a player is given.
        setMediaPlayer(null);
    }

    /** The player the controls drive; null disables them. */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        playPauseToggle.setEnabled(mediaPlayer != null);
        updateStatus();
    }

    public void setVrIconClickListener(View.OnClickListener listener) {
        vrIcon.setOnClickListener(listener);
    }

    /** Called by the scene (on the GL thread) when it has drawn a new frame of the media. */
    public SurfaceTexture.OnFrameAvailableListener getFrameListener() {
        return frameListener;
    }

    /**
     * frames only counts upward and is never reset; without a player it only decides whether the
     * loaded text shows (any value above 0).
     */
    private void onFrame() {
        frames++;
        updateStatus();
    }

    /**
     * The null check keeps a click harmless when no player is attached.
     */
    private void togglePause() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        updateStatus();
    }

    private void updateStatus() {
        if (mediaPlayer == null) {
            playPauseToggle.setText("");
            statusText.setText(frames > 0 ? "已加载" : "");
            return;
        }
        playPauseToggle.setText(mediaPlayer.isPlaying() ? "暂停" : "播放");
        // MediaPlayer reports milliseconds, shown as whole seconds by integer division: 65432 ms
        // gives 65.
        statusText.setText(mediaPlayer.getCurrentPosition() / 1000 + " / " + mediaPlayer.getDuration() / 1000);
    }
}

/*
 * Runs a camera live-stream check. The publish URL comes from the intent extra "date", and
 * initData builds a streaming profile and camera setting, then prepares a MediaStreamingManager
 * bound to the preview view, with the activity registered as its state, session, status and audio
 * callback. The tv_start button toggles publishing, but only once the state callback has reported
 * READY. Starting runs on a private HandlerThread, while stopping runs on the calling thread.
 * Activity pause, resume and destroy are passed on to the manager, and a URISyntaxException from
 * the URL leaves the manager null, which is why its uses are null-checked.
 */
package com.ixronix.MerchantEdition.activity;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.CheckLiveBean;
import com.ixronix.MerchantEdition.widget.CameraPreviewFrameView;

import app.helper.ToastUtils2;
import app.presenter2.CheckLivePresenter;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * 视频检查页面
 */
public class CheckLiveActivity extends BasePActivity<CheckLiveActivity, CheckLivePresenter> implements StreamingStateChangedListener,
        StreamStatusCallback,
        AudioSourceCallback, StreamingSessionListener {
    @BindView(R.id.cameraPreview_surfaceView)
    public CameraPreviewFrameView mCameraPreviewSurfaceView;
    @BindView(R.id.tv_start)
    public TextView tvStart;

    private String logTag = "CheckLiveActivity";
    private MediaStreamingManager streamingManager;
    private Handler handler;
    /**
     * Toggled by each accepted button press; true means the last press asked to start publishing,
     * whatever startStreaming later returned.
     */
    private boolean streaming;
    private StreamingProfile streamingProfile;
    /**
     * Set only by the READY state callback and never reset in this class; onClick refuses to
     * toggle until it is true.
     */
    private boolean ready;
    private CameraStreamingSetting cameraSetting;
    private String url = "";

    /**
     * Reads the field at call time, so the runnables below see the manager as it is when they run,
     * not when they were posted.
     */
    public static MediaStreamingManager getStreamingManager(CheckLiveActivity checkLiveActivity) {
        return checkLiveActivity.streamingManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_live;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("直播检查");
        // Keeps the screen from sleeping while this window is visible, so the preview and stream
        // are not cut off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StreamingEnv.setLogLevel(4);
        StreamingEnv.startLogFile();
        Log.e("mUrl", url);
        // The publish URL is carried under the key "date"; if the extra is absent this is null and
        // goes straight into setPublishUrl.
        url = getIntent().getStringExtra("date");
        Log.e("mUrl", url);

        // A dedicated looper thread so that startStreaming, posted from startLiveDelayed, does not
        // run on the UI thread.
        HandlerThread handlerThread = new HandlerThread(logTag);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());


        // setPublishUrl can throw URISyntaxException; the catch only prints it, so
        // streamingManager stays null and every later manager call is skipped by its null check.
        try {
            streamingProfile = new StreamingProfile();
            streamingProfile.setVideoQuality(20)
                    .setQuicEnable(true)
                    .setAudioQuality(11)
                    .setEncodingSizeLevel(1)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setPublishUrl(url);
            cameraSetting = new CameraStreamingSetting();

            int currentCamFacingIndex = 0;
            cameraSetting.setCameraId(currentCamFacingIndex)
                    .setContinuousFocusModeEnabled(true)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);


            // Video and audio both use software codecs, and the camera preview is drawn into
            // mCameraPreviewSurfaceView.
            streamingManager = new MediaStreamingManager(this, mCameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
            streamingManager.prepare(cameraSetting, streamingProfile);
            streamingManager.setStreamingStateListener(this);
            streamingManager.setStreamingSessionListener(this);
            streamingManager.setStreamStatusCallback(this);
            streamingManager.setAudioSourceCallback(this);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initEvents() {
    }

    @Override
    public CheckLivePresenter createPresenter() {
        return new CheckLivePresenter();
    }


    public void onCheckLiveLoaded(CheckLiveBean info) {

    }

    private void startLive() {
        startLiveDelayed(0);
    }

    /**
     * Posts startStreaming to the handler thread after delayMillis milliseconds. It returns
     * silently if there is no manager or handler, and the boolean result is only logged.
     */
    private void startLiveDelayed(final long delayMillis) {
        if (streamingManager == null) {
            return;
        }
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final boolean res = CheckLiveActivity.getStreamingManager(CheckLiveActivity.this).startStreaming();
                    Log.e("resres", res + "");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                }
            }, delayMillis);
        }

    }

    /**
     * Stops on the caller's thread, which is the UI thread when reached from onClick, unlike
     * startLive.
     */
    private void stopLive() {
        if (streamingManager == null) {
            return;
        }
        streamingManager.stopStreaming();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        //state  改变  的回调
        Log.e(logTag, "streamingState = " + streamingState + "extra = " + extra);

        // Only READY changes this activity's state; every other state is just logged.
        switch (streamingState) {
            case PREPARING:

                Log.e(logTag, "PREPARING");
                break;
            case READY:

                //准备好了
                ready = true;
                Log.e(logTag, "READY");
                break;
            case CONNECTING:
                //连接中
                Log.e(logTag, "连接中");
                break;
            case STREAMING:
                //推流中
                Log.e(logTag, "推流中");
                break;
            case SHUTDOWN:
                //直播中断

                Log.e(logTag, "直播中断");
                break;
            case IOERROR:
                //网络连接失败
                Log.e(logTag, "网络连接失败");
                break;
            case OPEN_CAMERA_FAIL:
                //相机打开失败
                Log.e(logTag, "摄像头打开失败");
                break;
            case DISCONNECTED:
                //已经断开连接
                Log.e(logTag, "已经断开连接");
                break;
            case TORCH_INFO:
                //开闪光灯
                Log.e(logTag, "开启闪光灯");
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {

        Log.e(logTag, "StreamStatus = " + streamStatus);

    }

    /**
     * Starts streaming again on a fresh thread, rechecking the manager there, and reports false to
     * the caller.
     */
    @Override
    public boolean onRestartStreamingHandled(int code) {
        Log.i(logTag, "onRestartStreamingHandled");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CheckLiveActivity.getStreamingManager(CheckLiveActivity.this) != null) {
                    CheckLiveActivity.getStreamingManager(CheckLiveActivity.this).startStreaming();
                }
            }
        }).start();
        return false;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> sizes) {
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> fpsRanges) {
        return -1;
    }


    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int size, long timestampNs, boolean eof) {

    }

    @Override
    public boolean onRecordAudioFailedHandled(int code) {

        Log.i(logTag, "onRecordAudioFailedHandled");
        return false;
    }


    @OnClick({R.id.tv_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // Presses before READY only show a tip and do not flip the streaming flag.
                if (!ready) {
                    ToastUtils2.showTip("直播正在准备中，请稍后");
                    return;
                }

                // Example: the first press after READY turns false into true, so startLive runs
                // and the button turns red with the pause label; the next press turns it back to
                // false, stops, and restores the blue start label.
                streaming = !streaming;


                if (streaming) {
                    startLive();
                    tvStart.setText("暂停" + "\n" + "直播");
                    tvStart.setBackgroundResource(R.drawable.shape_red_oval);
                } else {
                    stopLive();
                    tvStart.setText("开始" + "\n" + "直播");
                    tvStart.setBackgroundResource(R.drawable.shape_gradient_blue);
                }

                break;
        }
    }


    /**
     * The manager is destroyed after super.onDestroy; the null check covers a failed URL in
     * initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (streamingManager != null) {
            streamingManager.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (streamingManager != null) {
            streamingManager.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (streamingManager != null) {
            streamingManager.resume();
        }
    }


}

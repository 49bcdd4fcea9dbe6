/*
 * Extends the WebRTC surface renderer so that texture frames can pass through an optional beauty
 * filter and a local callback before being drawn, and so that frames are also handed to a remote
 * callback. onFrame passes the texture work to a runnable, then blocks on frameLock until that
 * runnable sets frameDone. The surface lifecycle overrides clear surfaceInitialized and
 * surfaceSizeApplied, which makes the next filtered frame re-initialise the filter and report the
 * size again. surfaceDestroyed releases the filter. filterLock guards the filter, and the view's
 * own monitor guards the callbacks.
 */
package com.qiniu.droid.rtc.v1.renderer.video;

import android.content.Context;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import rtc.sdk.engine.beauty.BeautyFilter;
import rtc.core.BeautySettings;
import rtc.core.FourCc;
import rtc.core.LegacyVideoCallback;
import rtc.core.RemoteVideoCallback;
import rtc.sdk.engine.core.util.BeautySupport;

import org.webrtc.Logging;
import org.webrtc.NV21Buffer;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;

public class RTCSurfaceView extends SurfaceViewRenderer {
    private final static String TAG = "RTCSurfaceView";
    private BeautyFilter beautyFilter;
    private LegacyVideoCallback localVideoCallback;
    private RemoteVideoCallback remoteVideoCallback;
    /**
     * Used only for the frameDone handshake between onFrame and its runnable.
     */
    private Object frameLock = new Object();
    /**
     * surfaceDestroyed can null the filter while a runnable is using it, so every use re-checks
     * for null inside this lock.
     */
    private Object filterLock = new Object();

    /**
     * The runnable sets each flag before doing its work, so init and size reporting run once per
     * surface or size change.
     */
    public boolean surfaceInitialized;
    public boolean surfaceSizeApplied;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Set by the runnable and cleared by onFrame after waiting, so each filtered frame waits for
     * its own runnable.
     */
    private boolean frameDone;

    private BeautySettings beautySetting;
    private boolean beautySet;
    /**
     * Gates only onFrame and the rebuild in surfaceCreated; setBeauty still creates the filter
     * while this is false.
     */
    private boolean beautyEnabled = true;

    public RTCSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void onFrame(final VideoFrame frame) {
        // NV21 frames only go to the local callback and are not rendered here.
        if (frame.t()) {
            if (localVideoCallback != null) {
                NV21Buffer nv21Buffer = (NV21Buffer) frame.getBuffer();
                localVideoCallback.onPreviewFrame(nv21Buffer.o(), nv21Buffer.getWidth(), nv21Buffer.getHeight(), frame.getRotation(), FourCc.FOURCC_NV21, frame.getTimestampNs());
            }
            return;
        }

        final boolean isTexture = frame.getBuffer() instanceof VideoFrame.TextureBuffer;

        // This check runs outside filterLock; if the filter is released before the runnable runs,
        // the runnable's own null checks skip it.
        if (beautyFilter != null && beautyEnabled && isTexture) {
            // The texture is processed by the posted runnable; this thread waits for it below.
            o(new Runnable() {
                @Override
                public void run() {
                    if (!surfaceInitialized) {
                        surfaceInitialized = true;
                        synchronized (filterLock) {
                            if (beautyFilter != null) {
                                beautyFilter.init();
                                // Reading the GL error flag clears it, so a filter error is not
                                // reported to later GL calls.
                                GLES20.glGetError();
                            }
                        }
                        synchronized (RTCSurfaceView.this) {
                            if (localVideoCallback != null) {
                                localVideoCallback.onSurfaceCreated();
                            }
                        }
                    }

                    if (!surfaceSizeApplied) {
                        surfaceSizeApplied = true;
                        synchronized (filterLock) {
                            if (beautyFilter != null) {
                                beautyFilter.setSurfaceSize(surfaceWidth, surfaceHeight);
                                GLES20.glGetError();
                            }
                        }
                        synchronized (RTCSurfaceView.this) {
                            if (localVideoCallback != null) {
                                localVideoCallback.onSurfaceChanged(surfaceWidth, surfaceHeight);
                            }
                        }
                    }

                    VideoFrame.TextureBuffer textureBuffer = (VideoFrame.TextureBuffer) frame.getBuffer();
                    int width = textureBuffer.getWidth();
                    int height = textureBuffer.getHeight();
                    int oes = textureBuffer.getTextureId();
                    long timestamp = frame.getTimestampNs();
                    VideoFrame.TextureBuffer.Type type = textureBuffer.getType();

                    synchronized (filterLock) {
                        if (beautyFilter != null) {
                            oes = beautyFilter.process(oes, width, height);
                            // The filter may leave its own framebuffer bound, and later drawing
                            // expects the default one.
                            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);//rebase framebuffer.
                            GLES20.glGetError();
                            // The filter's output is treated as an RGB texture rather than the
                            // incoming type, and this type is what the callback and the frame
                            // receive.
                            type = VideoFrame.TextureBuffer.Type.RGB;
                        }
                    }

                    synchronized (RTCSurfaceView.this) {
                        if (localVideoCallback != null) {
                            // The callback may return a different texture id, and that id is what
                            // gets drawn.
                            oes = localVideoCallback.onFrameProcessed(oes, width, height, type, timestamp);
                        }
                    }

                    textureBuffer.n(oes);
                    textureBuffer.g(type);
                    synchronized (frameLock) {
                        frameDone = true;
                        frameLock.notify();
                    }
                }
            });

            synchronized (frameLock) {
                try {
                    // The flag is checked before waiting, so a runnable that finished before this
                    // point causes no wait and no lost notify.
                    while (!frameDone) {
                        frameLock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                frameDone = false;
            }
        }

        // Receives every non-NV21 frame, filtered or not, before the base class draws it.
        if (remoteVideoCallback != null) {
            remoteVideoCallback.onFrame(frame);
        }
        super.onFrame(frame);
    }

    public void setBeauty(BeautySettings settings) {
        beautySetting = settings;
        beautySet = true;
        // Settings are stored even where the filter is unsupported, so getBeautySetting returns
        // them and surfaceCreated tries again.
        if (BeautySupport.isSupported(true)) {
            if (beautyFilter == null) {
                beautyFilter = new BeautyFilter(getContext().getApplicationContext(), settings);
            } else {
                beautyFilter.updateSettings(settings);
            }
        }
    }

    public void setBeautyEnabled(boolean enabled) {
        beautyEnabled = enabled;
    }

    public synchronized void setLocalVideoCallback(LegacyVideoCallback callback) {
        localVideoCallback = callback;
        Logging.k(TAG, "setLocalVideoCallback");
    }

    public BeautySettings getBeautySetting() {
        return beautySetting;
    }

    public synchronized void setRemoteVideoCallback(RemoteVideoCallback callback) {
        remoteVideoCallback = callback;
        Logging.k(TAG, "setRemoteVideoCallback");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
        surfaceWidth = width;
        surfaceHeight = height;
        // Makes the next filtered frame push the new size to the filter and to onSurfaceChanged.
        surfaceSizeApplied = false;
        Logging.k(TAG, "surfaceChanged: w = " + width + ", h = " + height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        // surfaceDestroyed releases and nulls the filter, so it is rebuilt here from the last
        // stored settings. A view never given settings gets no filter.
        if (beautyEnabled && beautySet) {
            setBeauty(beautySetting);
        }
        // Forces the filter init and onSurfaceCreated on the first filtered frame drawn to the new
        // surface.
        surfaceInitialized = false;
        Logging.k(TAG, "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Released under filterLock so that a running runnable cannot use the filter while it is
        // being torn down.
        synchronized (filterLock) {
            if (beautyFilter != null) {
                beautyFilter.release();
                beautyFilter = null;
            }
        }

        synchronized (this) {
            if (localVideoCallback != null) {
                localVideoCallback.onSurfaceDestroyed();
            }
            if (remoteVideoCallback != null) {
                remoteVideoCallback.onSurfaceDestroyed();
            }
        }

        // Callbacks are told the surface is going away before the base class handles the
        // destruction.
        super.surfaceDestroyed(holder);
        surfaceInitialized = false;
        surfaceSizeApplied = false;
        Logging.k(TAG, "surfaceDestroyed");
    }

    public RTCSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

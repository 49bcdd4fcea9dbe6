/*
 * Shows a video scene in a GL view whose camera follows the device's game rotation vector sensor
 * and finger drags. setUp must run before onResume, onPause, play or release, which use the
 * objects it creates: the MediaLoader, the SceneRenderer, and a sensor listener and a touch
 * listener that both feed the renderer. Sensor events supply the head matrix and the roll, and the
 * touch listener uses that roll to turn drags into yaw and pitch. The renderer guards these
 * matrices with its own lock and combines them with the projection on the GL thread each frame.
 * onResume and onPause start and stop the sensor and the media around the GL thread.
 */
package com.ixronix.MerchantEdition.vr;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.BinderThread;
import androidx.annotation.UiThread;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class MonoscopicView extends GLSurfaceView {
    private SensorRotationListener rotationListener;
    private TouchRotationListener touchListener;
    private SensorManager sensorManager;
    private SceneRenderer renderer;
    private Sensor sensor;
    private VideoUiView videoView;
    private MediaLoader mediaLoader;

    public MonoscopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Asks GLSurfaceView to keep the EGL context across a pause where the device allows it, so
        // GL state made in onSurfaceCreated can outlive an onPause and onResume cycle.
        setPreserveEGLContextOnPause(true);
    }

    public void setUp(VideoUiView videoView) {
        this.videoView = videoView;
        this.mediaLoader = new MediaLoader(getContext());
        renderer = new SceneRenderer(videoView, mediaLoader);
        // The client version has to be set before setRenderer, which starts the GL thread.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        // Continuous mode redraws every frame, so head and touch changes reach the screen without
        // requestRender calls.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        rotationListener = new SensorRotationListener();
        touchListener = new TouchRotationListener(renderer);
        setOnTouchListener(touchListener);
    }

    public void release() {
        // Detaches the player from the video UI before the loader is destroyed.
        videoView.setMediaPlayer(null);
        mediaLoader.destroy();
    }

    public void play(Intent intent) {
        mediaLoader.handleIntent(intent, videoView);
    }

    @Override
    public void onPause() {
        // Media is paused and the sensor stopped before the GL thread pauses; onResume does the
        // same steps in reverse order.
        mediaLoader.pause();
        sensorManager.unregisterListener(rotationListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A rate of 0 is SENSOR_DELAY_FASTEST.
        sensorManager.registerListener(rotationListener, sensor, 0);
        mediaLoader.resume();
    }

    public class SensorRotationListener implements SensorEventListener {
        /**
         * These arrays are reused for every event; the renderer copies the head matrix, so the
         * next event's overwrite does not change the renderer's copy.
         */
        private final float[] rotationMatrix = new float[16];
        private final float[] remapedMatrix = new float[16];
        private final float[] angles = new float[3];

        private SensorRotationListener() {
        }

        @Override
        @BinderThread
        public void onSensorChanged(SensorEvent event) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            // The remapped matrix, with axes device X and negative Z, is used only to get the roll
            // angle from getOrientation; angles[2] is roll in radians.
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, remapedMatrix);
            SensorManager.getOrientation(remapedMatrix, angles);
            float roll = angles[2];

            touchListener.setRoll(roll);
            // The unremapped matrix, rotated 90 degrees about X, becomes the head matrix.
            Matrix.rotateM(rotationMatrix, 0, 90, 1, 0, 0);
            renderer.updateHeadMatrix(rotationMatrix, roll);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Pixel deltas are divided by TOUCH_SCALE and rotated by the negated sensor roll before being
     * added to yaw and pitch in degrees; yaw accumulates without bound, while pitch is clamped to
     * plus or minus MAX_PITCH.
     */
    public static class TouchRotationListener implements OnTouchListener {
        /**
         * 缩放比例
         */
        public static final float TOUCH_SCALE = 25.0f;
        /**
         * p旋转的最大角度
         */
        public static final float MAX_PITCH = 45.0f;

        private final SceneRenderer renderer;
        private final PointF lastTouch = new PointF();
        private final PointF rotation = new PointF();

        /**
         * Written from sensor callbacks and read in onTouch, hence volatile; holds the negated
         * sensor roll.
         */
        private volatile float roll;

        public TouchRotationListener(SceneRenderer renderer) {
            this.renderer = renderer;
        }

        @BinderThread
        public void setRoll(float roll) {
            this.roll = -roll;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouch.set(event.getX(), event.getY());
                    // Returning true on DOWN makes the view deliver the MOVE events that follow;
                    // other actions return false.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Example: a 100-pixel horizontal drag gives dx = 4; with roll 0 (cr 1, sr 0),
                    // yaw drops by 4 degrees and pitch is unchanged.
                    float dx = (event.getX() - lastTouch.x) / TOUCH_SCALE;
                    float dy = (event.getY() - lastTouch.y) / TOUCH_SCALE;
                    lastTouch.set(event.getX(), event.getY());

                    float r = (float) roll;
                    float cr = (float) Math.cos(r);
                    float sr = (float) Math.sin(r);
                    rotation.x -= cr * dx - sr * dy;
                    rotation.y += (sr * dx + cr * dy);
                    // Pitch stays within plus or minus 45: at 44, a 3-degree step gives 47, which
                    // is clamped to 45.
                    rotation.y = Math.max(-MAX_PITCH, Math.min(MAX_PITCH, rotation.y));

                    renderer.setPitch(rotation.y);
                    renderer.setYaw(rotation.x);
                    return true;
            }

            return false;
        }
    }

    /**
     * Methods that change the head, rotation and yaw matrices synchronize on this renderer, as
     * does the multiply in onDrawFrame, so a frame never mixes half-written values from sensor and
     * touch callbacks.
     */
    public static class SceneRenderer implements GLSurfaceView.Renderer {
        /**
         * Vertical field of view in degrees for perspectiveM, with the near and far planes at 0.1
         * and 100 units.
         */
        private static final int FOV_Y = 90;
        private static final float Z_NEAR = 0.1f;
        private static final float Z_FAR = 100.0f;

        private final float[] projectionMatrix = new float[16];
        private final float[] mvpMatrix = new float[16];
        private final float[] headMatrix = new float[16];
        private final float[] rotationMatrix = new float[16];
        private final float[] yawMatrix = new float[16];
        private final float[] viewMatrix = new float[16];
        private final float[] tempMatrix = new float[16];
        private final lib.util.app.player.render.VideoScene session = lib.util.app.player.render.VideoScene.create();
        private final VideoUiView videoView;
        private final MediaLoader mediaLoader;
        private float pitch;
        private float roll;

        public SceneRenderer(VideoUiView videoView,
                             MediaLoader mediaLoader) {
            // Identity start values give an unrotated view until the first sensor event and drag.
            Matrix.setIdentityM(headMatrix, 0);
            Matrix.setIdentityM(rotationMatrix, 0);
            Matrix.setIdentityM(yawMatrix, 0);
            this.videoView = videoView;
            this.mediaLoader = mediaLoader;
        }

        @AnyThread
        private void updateRotation() {
            // Rotates by -pitch degrees about an axis in the XY plane tilted by the roll; with
            // roll 0 the axis is X. It is only called from synchronized methods, which already
            // hold the lock.
            Matrix.setRotateM(rotationMatrix, 0,
                    -pitch, (float) Math.cos(roll), (float) Math.sin(roll), 0);
        }

        @BinderThread
        public synchronized void updateHeadMatrix(float[] headMatrix, float roll) {
            System.arraycopy(headMatrix, 0, this.headMatrix, 0, this.headMatrix.length);
            // A new roll re-tilts the pitch axis, so the rotation matrix is rebuilt straight away.
            this.roll = -roll;
            updateRotation();
        }

        @UiThread
        public synchronized void setPitch(float pitch) {
            this.pitch = pitch;
            updateRotation();
        }

        @UiThread
        public synchronized void setYaw(float yaw) {
            // Yaw is a plain rotation of -yaw degrees about Y and does not depend on roll.
            Matrix.setRotateM(yawMatrix, 0,
                    -yaw, 0, 1, 0);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // GL setup runs before the frame listener is attached and before the loader is given
            // the session.
            session.glInit();

            if (videoView != null) {
                session.setVideoFrameListener(videoView.getFrameListener());
            }

            mediaLoader.onSceneReady(session);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
            // Example: a 1920 by 1080 surface gives an aspect ratio of about 1.78.
            Matrix.perspectiveM(projectionMatrix, 0, FOV_Y, width / (float) height,
                    Z_NEAR, Z_FAR);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            synchronized (this) {
                // The view matrix is rotation times head times yaw, so yaw is applied first, then
                // the head pose, then the roll-tilted pitch; the lock keeps the three inputs
                // consistent.
                Matrix.multiplyMM(tempMatrix, 0, headMatrix, 0, yawMatrix, 0);
                Matrix.multiplyMM(viewMatrix, 0, rotationMatrix, 0, tempMatrix, 0);
            }
            // The projection is written only on the GL thread in onSurfaceChanged, so this
            // multiply needs no lock.
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
            session.glDrawFrame(mvpMatrix, 0);
        }
    }
}

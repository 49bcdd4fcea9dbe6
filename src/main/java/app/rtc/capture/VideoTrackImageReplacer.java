/*
 * Produces substitute video frames from a still image. Live texture frames report their size and
 * timestamp through updateFrameInfo. setImage posts the image and a texture upload to the
 * handler's thread and schedules ReplaceTicker, which wraps that texture in a frame buffer and
 * hands frames to the observer on every tick. Observer, image, upload and ticks all run as posts
 * on the one handler, so they happen in call order.
 */
package app.rtc.capture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.droid.rtc.model.QNImage;

import o.f.a2;
import o.f.b4;
import o.f.l3;

import rtc.util.GlUtil;
import rtc.util.SdkUtils;

import java.nio.ByteBuffer;

import org.webrtc.Logging;
import org.webrtc.VideoFrame;

public class VideoTrackImageReplacer {
  private static final String TAG = "VideoTrackImageReplacer";

  private ImageState state = new ImageState();
  private ReplaceTicker ticker = new ReplaceTicker();
  private b4 glHelper = new b4();
  private Handler handler;

  private int textureId;

  private QNImage image;
  private VideoFrame.TextureBuffer frameBuffer;
  private ReplaceImageObserver observer;

  /**
   * Default interval of 100 ms, which is 10 substitute frames per second until setFps is called.
   */
  private long frameIntervalNs = 100_000_000L;

  public class ImageState {
    public int width, height;
    public long timestampNs;
    public boolean dirty;
  }

  public interface ReplaceImageObserver {
    void onFrame(VideoFrame frame);
  }

  public class ReplaceTicker implements Runnable {
    @Override
    public void run() {
      // A tick without an observer or an image emits nothing but still reschedules.
      if (observer != null && image != null) {
        // check whether recreate texture buffer
        if (frameBuffer == null || state.dirty) {
          Logging.k(TAG, "texture buffer resolution " + state.width + "x" + state.height);
          if (frameBuffer != null) {
            frameBuffer.release();
            state.dirty = false;
          }
          frameBuffer = new l3(state.width,
              state.height,
              VideoFrame.TextureBuffer.Type.RGB,
              textureId,
              createTextureMatrix(),
              new Handler(Looper.myLooper()),
              glHelper,
              null);
        }

        // Timestamps continue from the last live frame. After a frame at 5,000,000,000 ns with a
        // 100 ms interval, the next substitute is stamped 5,100,000,000 ns.
        state.timestampNs += frameIntervalNs;

        VideoFrame frame = new VideoFrame(frameBuffer, 0, state.timestampNs);
        observer.onFrame(frame);
      }

      // The ticker reposts itself, converted to milliseconds, until setImage(null) or release2
      // removes it.
      handler.postDelayed(this, frameIntervalNs / 1000_000L);
    }
  }

  public VideoTrackImageReplacer(Handler handler) {
    this.handler = handler;
  }

  public void release2() {
    setImage(null);

    // A value of 0 means no texture exists, and uploadTexture creates one again on next use.
    if (textureId > 0) {
      int[] textures = new int[] { textureId };
      GLES20.glDeleteTextures(1, textures, 0);
      textureId = 0;
    }

    glHelper.c();
    Logging.k(TAG, "release");
  }

  public void setFps(int fps) {
    if (fps > 0) {
      // Integer division truncates: 30 fps gives 1000 / 30 = 33 ms, so 33,000,000 ns. A value of
      // zero or below keeps the old interval.
      frameIntervalNs = 1_000 / fps * 1_000_000;
    }
  }

  public void setObserver(ReplaceImageObserver observer) {
    handler.post(() -> {
      applyObserver(observer);
    });
  }

  public void setImage(QNImage image) {
    // Posting keeps the image assignment ahead of the texture upload queued below on the same
    // handler.
    handler.post(() -> {
      applyImage(image);
    });

    // Reset ticker if needed
    if (image == null) {
      handler.removeCallbacks(ticker);
    } else {
      handler.post(() -> {
        uploadTexture();
      });
      // Removing before posting keeps a single ticker chain running, however many times an image
      // is set.
      handler.removeCallbacks(ticker);
      handler.postDelayed(ticker, frameIntervalNs / 1000_000L);
    }
  }

  public void updateFrameInfo(VideoFrame frame) {
    state.timestampNs = frame.s();
    // Only a size change marks the buffer dirty; the timestamp is updated every time.
    if (state.width != frame.q() || state.height != frame.p()) {
      state.dirty = true;
    }
    state.width = frame.q();
    state.height = frame.p();
  }

  private void applyObserver(ReplaceImageObserver observer) {
    Logging.k(TAG, "setReplaceImageObserver");
    this.observer = observer;
  }

  private void applyImage(QNImage image) {
    Logging.k(TAG, "setReplaceImage " + image);
    this.image = image;
  }

  private Matrix createTextureMatrix() {
    Matrix matrix = new Matrix();
    matrix.preTranslate(0.5f, 0.5f);
    matrix.preScale(1.0f, -1.0f); // I.e. do y = 1 - y;
    matrix.preTranslate(-0.5f, -0.5f);
    return matrix;
  }

  private void uploadTexture() {
    if (textureId <= 0) {
      textureId = a2.c(GLES20.GL_TEXTURE_2D);
    }

    // The image is drawn at the size of the last reported live frame, so the substitute matches
    // the stream's resolution.
    Bitmap bitmap = image.createBitmap(state.width, state.height);
    ByteBuffer buffer = SdkUtils.toByteBuffer(bitmap);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, bitmap.getWidth(),
      bitmap.getHeight(), 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
    GlUtil.checkGlError("upload image");

    // The pixels are already in the texture, so the bitmap is freed right away.
    if (!bitmap.isRecycled()) {
      bitmap.recycle();
    }

    Logging.k(TAG, "texture " + textureId + " with resolution " + bitmap.getWidth() + "x" + bitmap.getHeight());
  }
}

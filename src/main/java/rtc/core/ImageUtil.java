/*
 * Turns a VideoFrame into JPEG bytes, then into a Bitmap or a file. Both paths go through
 * compressToJpeg2, which copies the frame into a packed I420 buffer, rearranges it into NV21 with
 * interleaveUvPlanes and hands it to YuvImage for compression. The file path runs on a new thread
 * and reports through SaveCallback on the main thread.
 */
package rtc.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.webrtc.Logging;
import org.webrtc.VideoFrame;
import org.webrtc.YuvHelper;

/**
 * 视频帧转图片、保存等工具类
 */
public class ImageUtil {
    private static final String TAG = "QNUtil";

    /**
     * 图片保存等相关回调
     */
    public interface SaveCallback {
        void onSuccess();

        void onError(String errorMsg);
    }

    // I420 转 NV21：复制 Y 平面后交错写入 V、U
    private static void interleaveUvPlanes(byte[] us, byte[] vs, int width, int height) {
        if (vs == null) {
            vs = new byte[us.length];
        }
        // sv is the Y-plane size and su the end of the U plane; in I420 each chroma plane is a
        // quarter of sv.
        int sv = width * height;
        int su = sv + sv / 4;

        int offset = sv, i = sv;

        System.arraycopy(us, 0, vs, 0, sv);

        // For 4x2: sv=8 and su=10, so i=8,9 writes vs[8..11] as V0,U0,V1,U1, taking V from
        // us[10..11] and U from us[8..9]; NV21 wants V before U in each pair.
        for (; i < su; i++) {
            vs[offset + 0] = us[i + (su - sv)];
            vs[offset + 1] = us[i];
            offset += 2;
        }
    }

    /**
     * 把帧转换为 bitmap
     *
     * @param frame 视频帧
     * @return 转化后的 bitmap
     */
    public static Bitmap toBitmap(VideoFrame frame) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        compressToJpeg2(frame, stream);
        byte[] byteArray =  stream.toByteArray();
        Logging.k(TAG, "convert frame to Bitmap success.");
        // decodeByteArray returns null when the bytes cannot be decoded; the Bitmap is a JPEG
        // round trip, so it carries compression loss even at quality 100.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    private static void compressToJpeg2(VideoFrame frame, OutputStream outputSteam) {
        int width = frame.q();
        int height = frame.p();
        int sz = width * height;
        // Set when the I420 buffer was produced here rather than taken from the frame, so only
        // that buffer is released below.
        int needARelease = 0;

        VideoFrame.I420Buffer i420Buffer = null;
        if (frame.o() instanceof VideoFrame.I420Buffer) {
            i420Buffer = (VideoFrame.I420Buffer) frame.o();
        } else {
            i420Buffer = frame.o().c();
            needARelease = 1;
        }

        // Y plane plus two quarter-size chroma planes: 640x480 gives 307200 + 153600 = 460800
        // bytes.
        int bufferSize = sz * 3 / 2;
        ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);

        YuvHelper.c(i420Buffer.k(), i420Buffer.l(),
                i420Buffer.e(), i420Buffer.h(),
                i420Buffer.m(), i420Buffer.i(),
                buffer, i420Buffer.getWidth(), i420Buffer.getHeight(),
                frame.r());
        // Released only after the copy above, which still reads the planes of i420Buffer.
        if (needARelease == 1) {
            i420Buffer.release();
        }
        buffer.rewind();

        ByteBuffer tmp = ByteBuffer.allocateDirect(buffer.capacity());

        interleaveUvPlanes(buffer.array(), tmp.array(), width, height);
        tmp.rewind();

        YuvImage yuvImage =
                new YuvImage(tmp.array(), ImageFormat.NV21, width, height, null);
        // Quality 100 and a rect over the full frame; null strides in the YuvImage mean rows are
        // packed at width bytes.
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, outputSteam);
    }

    /**
     * 保存视频帧为 JPEG 图片
     *
     * @param videoFrame {@link VideoFrame}
     * @param path       保存的本地路径
     * @param callback   保存图片的回调
     */
    public static void saveFrameAsJpeg(VideoFrame videoFrame, String path, SaveCallback callback) {
        // The Handler is bound to the main looper, so both callbacks run on the main thread
        // whatever thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = new File(path);

            Logging.k(TAG, "save frame picture path: " + file.getAbsolutePath());
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);

                compressToJpeg2(videoFrame, fileOutputStream);
                fileOutputStream.close();
                Logging.k(TAG, "save frame picture success: " + file.getAbsolutePath());
                handler.post(() -> callback.onSuccess());
            } catch (FileNotFoundException e) {
                Logging.d(TAG, "save frame picture error: " + e.getMessage());
                handler.post(() -> callback.onError(e.getMessage()));
            } catch (IOException e) {
                Logging.d(TAG, "save frame picture error: " + e.getMessage());
                handler.post(() -> callback.onError(e.getMessage()));
            }
        }).start();
    }

}

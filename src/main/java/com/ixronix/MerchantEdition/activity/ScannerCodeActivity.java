/*
 * Runs a live QR and bar-code scan on the camera preview, with a second path that decodes a
 * picture picked from the album. The camera opens only after permission is granted, and the
 * preview needs both an open camera and a ready surface. Whichever of openCamera and
 * surfaceCreated comes second starts the preview, so the two can arrive in either order. Every
 * preview frame goes to one shared zxing reader. The live scan and the album pick both end in
 * returnCode, which releases the camera and finishes the screen with the first non-empty text.
 */
package com.ixronix.MerchantEdition.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.helper.PicturePicker;
import app.helper.ToastUtils2;
import app.qrcode.QRCodeDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * QR / bar-code scanner. Decodes the camera preview frames (or a picture picked from the album)
 * with zxing and returns the text to the caller with result code 3 in the "date" extra.
 */
public class ScannerCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.capture_container)
    public LinearLayout mContainer;
    @BindView(R.id.capture_crop_layout)
    public RelativeLayout mCropLayout;
    @BindView(R.id.tv_edit)
    public TextView tvEdit;
    @BindView(R.id.top_mask)
    public ImageView mIvLight;
    @BindView(R.id.capture_scan_line)
    public ImageView ivQrLineView;
    @BindView(R.id.capture_preview)
    public SurfaceView mSurfaceView;

    /**
     * Null while closed. openCamera returns early when it is set, so the camera is never opened
     * twice. closeCamera sets it back to null so the next open can happen.
     */
    Camera camera;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. openCamera starts the preview only
     * when this is true; otherwise surfaceCreated starts it later.
     */
    private boolean hasSurface;
    /**
     * Flipped on every tap before the flash mode is applied, so it reflects the mode last sent to
     * the camera.
     */
    private boolean lightOn;
    /**
     * Stays false until the permission request grants. Until then onResume opens nothing. After a
     * grant, every onResume reopens the camera that onPause released.
     */
    private boolean permitted;
    /**
     * One reader is reused for every frame. reset() after each attempt keeps one frame's decoding
     * state from carrying into the next.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_code);
        ButterKnife.bind(this);
        mSurfaceView.getHolder().addCallback(this);
        mIvLight.setOnClickListener(v -> switchLight());
        // The picked image comes back through onActivityResult under PictureConfig.CHOOSE_REQUEST,
        // where only the first item is decoded.
        tvEdit.setOnClickListener(v -> PicturePicker.openImagePicker(this, new ArrayList<>(), 1));
        // The scan line moves from the top of its parent down to 90% of the parent's height every
        // 1.5 seconds, restarting from the top forever.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
        ivQrLineView.startAnimation(animation);
        // If permission is already held, the grant may arrive before onResume. The null check in
        // openCamera then turns onResume's second call into a no-op. On denial the screen shows a
        // toast and closes.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                permitted = true;
                openCamera();
            } else {
                ToastUtils2.showToast("请同意相机权限后扫码");
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This skips on the first resume before any grant. After a pause it reopens the camera
        // that closeCamera released.
        if (permitted) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here frees the camera for other apps and stops frames from reaching
        // onPreviewFrame while the screen is hidden.
        closeCamera();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() throws a RuntimeException when the camera is busy or unavailable. It
            // returns null when the device has no back-facing camera, so both cases are handled.
            camera = Camera.open();
        } catch (RuntimeException e) {
            ToastUtils2.showToast("无法打开相机");
            return;
        }
        if (camera == null) {
            ToastUtils2.showToast("无法打开相机");
            return;
        }
        // This rotates only what is shown for portrait use. The byte arrays passed to
        // onPreviewFrame keep the sensor's orientation.
        camera.setDisplayOrientation(90);
        // When the surface is not ready yet, surfaceCreated starts the preview once it is.
        if (hasSurface) {
            startPreview(mSurfaceView.getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            // If the surface cannot be attached, the preview never starts and no frames arrive;
            // the screen stays open without scanning.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            return;
        }
        // The callback is registered before startPreview so the very first frames are delivered.
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is removed before stopping so no frame is handed over for a camera that
            // is about to be released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void switchLight() {
        if (camera == null) {
            return;
        }
        // Torch mode keeps the flash lit continuously. Toggling back sets FLASH_MODE_OFF.
        lightOn = !lightOn;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation counts. The preview starts here when the camera was opened
        // before the surface existed.
        if (!hasSurface) {
            hasSurface = true;
            if (camera != null) {
                startPreview(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera itself is released in onPause.
        hasSurface = false;
    }

    /**
     * Frames come in NV21: the first width*height bytes are the luminance zxing reads. A frame
     * without a code is dropped and the next one is tried.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Once returnCode has called finish(), frames that are still queued are ignored.
        if (data == null || isFinishing()) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        // A frame must hold at least the full luminance plane. For example, a 1280x720 preview
        // needs 921,600 bytes, and an NV21 frame of that size carries 1,382,400 bytes.
        if (data.length < size.width * size.height) {
            return;
        }
        // The crop is the whole frame, and the image is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // A frame without a code makes decodeWithState throw, and the catch drops the frame. A
            // successful decode returns the text and ends the scan.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            returnCode(result.getText());
        } catch (Exception e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
    }

    private void returnCode(String code) {
        // Null or empty text, which the album path passes when decoding fails, shows a toast and
        // leaves the scanner running.
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.showToast("未识别到二维码");
            return;
        }
        // The camera is released before finishing so no further frames reach the reader.
        closeCamera();
        Intent intent = new Intent();
        intent.putExtra("date", code);
        // Callers read result code 3 and the "date" extra to get the scanned text.
        setResult(3, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list == null || list.isEmpty()) {
                return;
            }
            LocalMedia media = list.get(0);
            // The compressed copy is used when one exists; otherwise the original file path is
            // decoded.
            Bitmap bitmap = BitmapFactory.decodeFile(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
            Result result = QRCodeDecoder.decode(bitmap);
            // A null decoder result becomes null text, so returnCode shows the not-found toast.
            returnCode(result == null ? null : result.getText());
        }
    }
}

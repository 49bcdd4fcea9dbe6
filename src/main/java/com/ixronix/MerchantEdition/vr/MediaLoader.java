/*
 * Decodes a still panorama from the file an Intent points at, scaled down until its width fits a
 * texture limit, and passes the bitmap to a VideoScene. handleIntent stores the bitmap and
 * onSceneReady stores the scene; whichever of the two runs second calls setImage. pause and resume
 * gate when new pictures are handed over. Every method synchronizes on the loader, and the loader
 * owns the bitmap until destroy recycles it.
 */
package com.ixronix.MerchantEdition.vr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import lib.util.app.player.render.VideoScene;

/**
 * Loads the panorama named by an Intent (data = file path, extra "stereoFormat") and hands it to
 * the scene once the GL thread has built it. handleIntent runs on the UI thread, onSceneReady on
 * the GL thread.
 */
public class MediaLoader {

    private static final String TAG = "MediaLoader";
    /** Widest texture most GPUs accept. */
    private static final int MAX_WIDTH = 4096;

    private VideoScene scene;
    private Bitmap picture;
    private boolean paused;

    public MediaLoader(Context context) {
    }

    public synchronized void handleIntent(Intent intent, VideoUiView uiView) {
        // A still picture has no player for the controls.
        uiView.setMediaPlayer(null);
        Uri uri = intent.getData();
        if (uri == null) {
            Log.e(TAG, "no media in the intent");
            return;
        }
        // A file URI gives its path; if getPath is null the whole URI string is handed to
        // decodeFile instead.
        String path = uri.getPath() != null ? uri.getPath() : uri.toString();
        // First pass reads only the dimensions: inJustDecodeBounds allocates no pixels and just
        // fills outWidth.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size until the width fits. For example, 8192 wide gives 8192/1 >
        // 4096, so the size becomes 2 and 8192/2 = 4096 stops. At 10000 wide the size goes 1 to 2
        // to 4, since 10000/2 = 5000 is still too wide. If the bounds pass read nothing, outWidth
        // is not above 4096 and the loop does not run.
        while (bounds.outWidth / options.inSampleSize > MAX_WIDTH) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A null result leaves the previously loaded picture and the scene untouched.
        if (bitmap == null) {
            Log.e(TAG, "cannot decode " + path);
            return;
        }
        // Only monoscopic (stereoFormat 0) pictures are shown; the whole picture covers the sphere.
        Log.i(TAG, "picture " + bitmap.getWidth() + "x" + bitmap.getHeight()
                + " stereoFormat " + intent.getIntExtra("stereoFormat", 0));
        // The old bitmap is recycled to free its pixels before the field is replaced; the identity
        // check keeps the new bitmap from being recycled.
        if (picture != null && picture != bitmap) {
            picture.recycle();
        }
        picture = bitmap;
        // With no scene yet, the picture waits in the field for onSceneReady; while paused, resume
        // delivers it instead.
        if (scene != null && !paused) {
            scene.setImage(picture);
        }
    }

    /**
     * Because this call also pushes a stored picture, the order of this call and handleIntent does
     * not matter. Synchronization keeps the UI and GL threads from seeing a half-updated pair.
     */
    public synchronized void onSceneReady(VideoScene scene) {
        this.scene = scene;
        if (picture != null) {
            scene.setImage(picture);
        }
    }

    /** The picture the scene shows, or null before one is loaded. */
    public synchronized Bitmap getPicture() {
        return picture;
    }

    /** While paused a newly loaded picture waits for resume; the scene keeps what it shows. */
    public synchronized void pause() {
        paused = true;
    }

    /**
     * Pushes the current picture again even if the scene already shows it, covering pictures
     * loaded during the pause.
     */
    public synchronized void resume() {
        paused = false;
        if (scene != null && picture != null) {
            scene.setImage(picture);
        }
    }

    /**
     * After this the loader holds nothing; a new scene must come through onSceneReady before
     * anything is shown again.
     */
    public synchronized void destroy() {
        scene = null;
        if (picture != null) {
            picture.recycle();
            picture = null;
        }
    }
}

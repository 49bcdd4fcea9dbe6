/*
 * Draws an input texture into an offscreen texture through the matrix chosen for a stored
 * rotation. updateRotation stores the angle and reruns setup at the new size. It must run before
 * processing, and again whenever the angle or size changes.
 */
package app.rtc.texture;

import android.annotation.TargetApi;

@TargetApi(18)
public class TextureNormalizer extends TextureProcessor {
    private static final String TAG3 = "TextureNormalizer";

    private int rotation;

    /**
     * Only 90, 180 and 270 select their own matrix; any other value, such as -90 or 45, falls back
     * to ROTATION_0.
     */
    private float[] rotationMatrix(final int rotation) {
        float[] matrix;
        switch (rotation) {
            case 90:
                matrix = TextureMatrices.ROTATION_90;
                break;
            case 180:
                matrix = TextureMatrices.ROTATION_180;
                break;
            case 270:
                matrix = TextureMatrices.ROTATION_270;
                break;
            default:
                matrix = TextureMatrices.ROTATION_0;
                break;
        }
        return matrix;
    }

    @Override
    public float[] getTransformMatrix() {
        return rotationMatrix(rotation);
    }

    public boolean updateRotation(final int rotation, final int width, final int height) {
        this.rotation = rotation;
        return setup(width, height);
    }
}

/*
 * Renders an input texture into an RGBA texture it owns, through a framebuffer it owns. setup
 * recreates both at a given size. process binds the framebuffer, attaches the texture, draws the
 * input and rebinds the default framebuffer 0, then returns the owned texture's id. release
 * deletes both. GLES20 calls need a current GL context on the calling thread, and setup must come
 * before process.
 */
package app.rtc.texture;

import android.annotation.TargetApi;
import android.opengl.GLES20;

import rtc.util.GlUtil;

@TargetApi(18)
public class TextureProcessor extends TextureRenderer {
    private static final String TAG = "TextureProcessor";


    private int framebuffer;
    private int texture;

    /**
     * Deleting the previous handle first keeps repeated setup calls from leaking framebuffers.
     */
    private void createFramebuffer() {
        if (framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
        }
        framebuffer = GlUtil.createFramebuffer();
    }

    private boolean createTexture(final int width, final int height) {
        if (texture != 0) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        }
        texture = GlUtil.loadTexture(null, width, height, GLES20.GL_RGBA);
        return true;
    }

    @Override
    public void release() {
        super.release();
        if (framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
            framebuffer = 0;
        }
        if (texture != 0) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            texture = 0;
        }
    }

    @Override
    public boolean setup(final int width, final int height) {
        createFramebuffer();
        // The framebuffer is always recreated, but the texture only when base setup succeeds,
        // since && stops at the first false.
        return super.setup(width, height) && createTexture(width, height);
    }

    public int processTexture(final int textureId) {
        return process(textureId, null);
    }

    public int process(final int textureId, final float[] texMatrix) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture, 0);
        draw(textureId, texMatrix);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return texture;
    }
}

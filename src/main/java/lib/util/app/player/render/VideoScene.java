/*
 * Renders a still picture on the inside of a sphere with OpenGL ES 2.0. glInit must run first in
 * the GL context: it fills an interleaved vertex buffer, links the shader program and creates one
 * texture with linear filtering and edge clamping. setImage only stores the bitmap under the
 * object's lock. The next glDrawFrame uploads it, marks the texture as present and tells the frame
 * listener. Until a picture has been uploaded in the current context, every frame only clears to
 * black.
 */
package lib.util.app.player.render;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The VR scene: an equirectangular picture mapped on the inside of a sphere around the viewer.
 * glInit and glDrawFrame run on the GL thread; setImage may be called from any thread and the
 * picture is uploaded with the next frame.
 */
public class VideoScene {

    /**
     * Sphere resolution: 32 latitude bands by 64 longitude slices give 32 * 64 * 6 = 12288
     * vertices.
     */
    private static final int RINGS = 32;
    private static final int SECTORS = 64;
    private static final float RADIUS = 50f;

    /**
     * Transforms each vertex by the one matrix the caller passes, and hands the texture coordinate
     * to the fragment stage unchanged.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMvp;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMvp * aPosition;\n"
                    + "  vTexCoord = aTexCoord;\n"
                    + "}\n";
    /**
     * Samples the texture at the interpolated coordinate, with no lighting or colour change.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D uTexture;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
                    + "}\n";

    /**
     * Interleaved x, y, z, u, v floats, 20 bytes per vertex. Drawing moves its position, so the
     * position is set again before each attribute pointer.
     */
    private FloatBuffer vertices;
    private int vertexCount;
    private int program;
    private int mvpHandle;
    private int positionHandle;
    private int texCoordHandle;
    private int textureId;
    /**
     * True once a picture has been uploaded into textureId in the current context; glInit sets it
     * back to false.
     */
    private boolean hasTexture;
    /**
     * Latest bitmap given to setImage that has not yet been uploaded; guarded by this object's
     * lock.
     */
    private Bitmap pendingImage;
    private SurfaceTexture.OnFrameAvailableListener frameListener;

    public static VideoScene create() {
        return new VideoScene();
    }

    /** Builds the sphere, the shader program and the texture in the current GL context. */
    public void glInit() {
        vertices = buildSphere();
        program = linkProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        mvpHandle = GLES20.glGetUniformLocation(program, "uMvp");
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        // Generates one texture name and sets its filtering and clamping; no image is attached
        // until a frame uploads one.
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // A new GL context has no picture yet; the loader hands it over again in onSceneReady.
        hasTexture = false;
        // pendingImage is not cleared here, so a picture set before this call is still uploaded on
        // the first frame. The clear colour is opaque black, and that is all a frame shows until
        // then.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    /** Told each time a new picture has been put on the sphere. */
    public void setVideoFrameListener(SurfaceTexture.OnFrameAvailableListener listener) {
        frameListener = listener;
    }

    /**
     * Only the latest call before a frame counts: an earlier bitmap that was not yet uploaded is
     * replaced, and null drops a pending one.
     */
    public synchronized void setImage(Bitmap image) {
        pendingImage = image;
    }

    /** Draws the sphere with the view-projection matrix; eye 0 is the only (monoscopic) eye. */
    public void glDrawFrame(float[] viewProjection, int eye) {
        // The upload runs under the lock so setImage cannot swap the bitmap during it; the
        // listener is called after the lock is released.
        boolean uploaded = false;
        synchronized (this) {
            // A recycled bitmap is skipped but still cleared below, so it is never retried, and
            // the texture keeps the previous picture.
            if (pendingImage != null && !pendingImage.isRecycled()) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, pendingImage, 0);
                hasTexture = true;
                uploaded = true;
            }
            pendingImage = null;
        }
        // The listener hears only of frames that really uploaded a picture, not of every drawn
        // frame.
        if (uploaded && frameListener != null) {
            // A still picture has no SurfaceTexture of its own.
            frameListener.onFrameAvailable(null);
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Without a picture the frame stays the cleared colour, and nothing is bound or drawn.
        if (!hasTexture) {
            return;
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, viewProjection, 0);
        // With a client-side buffer, glVertexAttribPointer reads from the buffer's current
        // position: 0 for the x, y, z triple and 3 floats (12 bytes) in for u, v. Both use the
        // 20-byte stride.
        vertices.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, vertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        vertices.position(3);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 5 * 4, vertices);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // Draws all 12288 vertices as 4096 triangles every frame. The attribute arrays are
        // disabled afterwards so they are off for any other drawing in the context.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    /** Triangles of a sphere seen from inside: x, y, z, u, v per vertex. */
    private FloatBuffer buildSphere() {
        // Six vertices per quad make 32 * 64 * 6 = 12288 vertices. That needs 12288 * 5 floats * 4
        // bytes = 245760 bytes of direct memory in native order, which GL can read.
        vertexCount = RINGS * SECTORS * 6;
        FloatBuffer buffer = ByteBuffer.allocateDirect(vertexCount * 5 * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // r and s stop one short because each quad also uses r + 1 and s + 1, which reach ring 32
        // (the bottom pole) and sector 64.
        for (int r = 0; r < RINGS; r++) {
            for (int s = 0; s < SECTORS; s++) {
                // Two triangles per quad, wound so their front faces point inwards.
                putVertex(buffer, r, s);
                putVertex(buffer, r + 1, s);
                putVertex(buffer, r, s + 1);
                putVertex(buffer, r, s + 1);
                putVertex(buffer, r + 1, s);
                putVertex(buffer, r + 1, s + 1);
            }
        }
        // Rewinds after the puts so drawing starts at the first vertex.
        buffer.position(0);
        return buffer;
    }

    /**
     * Maps ring and sector to texture coordinates in [0, 1] and to a point on the sphere. For
     * example, ring 16 and sector 16 give v = 0.5, u = 0.25, phi = pi/2 and theta = pi/2, which is
     * the point (50, 0, 0). Sector 64 lands where sector 0 does but with u = 1 instead of 0, so
     * the last slice samples up to the picture's right edge instead of wrapping back. At rings 0
     * and 32 sin(phi) is 0, so every sector meets at the pole and one triangle of each polar quad
     * has no area.
     */
    private static void putVertex(FloatBuffer buffer, int ring, int sector) {
        float v = ring / (float) RINGS;
        float u = sector / (float) SECTORS;
        double phi = Math.PI * v;            // 0 at the top, pi at the bottom
        double theta = 2 * Math.PI * u;      // around the vertical axis
        buffer.put((float) (RADIUS * Math.sin(phi) * Math.sin(theta)));
        buffer.put((float) (RADIUS * Math.cos(phi)));
        buffer.put((float) (-RADIUS * Math.sin(phi) * Math.cos(theta)));
        buffer.put(u);
        buffer.put(v);
    }

    /**
     * Compiles both stages and links them. If linking fails it throws IllegalStateException with
     * GL's info log; a compile failure throws from compileShader before linking is reached.
     */
    private static int linkProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            throw new IllegalStateException("program link failed: " + GLES20.glGetProgramInfoLog(program));
        }
        return program;
    }

    /**
     * Returns the compiled shader name, or throws IllegalStateException carrying the compile log.
     */
    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            throw new IllegalStateException("shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }
}

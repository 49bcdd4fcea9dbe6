/*
 * Draws a watermark bitmap over whatever is bound as the GL render target, as one blended,
 * textured quad. drawWatermark derives a vertex matrix (size and placement in clip space) and a
 * texture matrix (rotation and mirroring) from the frame size, the rotation and the flips read
 * from the caller's texture matrix. It then sets up the shader program, uploads the bitmap only
 * when its pixels change and draws four vertices as a triangle strip. The program, uniform and
 * attribute locations, texture id and last bitmap are shared state that is created lazily on first
 * draw and freed by release. Every GL call needs the caller's GL context to be current on the
 * calling thread.
 */
package i.q.b.b.engine;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import com.qiniu.droid.rtc.model.QNVideoWaterMark;

import rtc.util.GlUtils;
import rtc.util.RtcUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import o.f.GlTextures;
import o.f.MatrixConverter;
import o.f.GlProgram;

import org.webrtc.Logging;

public class WaterMarkProcessor {
    private QNVideoWaterMark waterMark;
    /**
     * Full clip-space square in triangle-strip order; the vertex matrix shrinks and places it.
     */
    private FloatBuffer vertexBuffer;
    /**
     * Pairs texture corner (0,0) with the bottom-left vertex, so the bitmap would appear upside
     * down without the default vertical flip in computeTextureMatrix.
     */
    private FloatBuffer texCoordBuffer;
    private int positionAttr;
    private int texCoordAttr;
    private GlProgram program;
    private int textureUniform;
    private int vertexMatrixUniform;
    private int texMatrixUniform;
    /**
     * Created together with the program and uploaded into by loadWatermarkTexture; 0 means not
     * created.
     */
    private int textureId;
    private int opacityUniform;
    /**
     * Immutable copy of the last uploaded bitmap, kept only to detect pixel changes.
     */
    private Bitmap lastBitmap;

    public WaterMarkProcessor() {
        this.vertexBuffer = GlUtils.createFloatBuffer(new float[]{
                // bottom left
                -1.0f, -1.0f,
                // bottom right
                1.0f, -1.0f,
                // top left
                -1.0f, 1.0f,
                // top right
                1.0f, 1.0f
        });
        this.texCoordBuffer = GlUtils.createFloatBuffer(new float[]{
                // top left
                0.0f, 0.0f,
                // top right
                1.0f, 0.0f,
                // bottom left
                0.0f, 1.0f,
                // bottom right
                1.0f, 1.0f
        });
    }

    /**
     * For sideways rotations the watermark's width and height are swapped, so the scales are
     * measured against the rotated image.
     */
    private Matrix computeVertexMatrix(int viewW, int viewH, int rotation, boolean flippedV, boolean flippedH) {
        float x = waterMark.getPositionX();
        float y = waterMark.getPositionY();

        int wmWidth = isSideways(rotation) ? waterMark.getHeight() : waterMark.getWidth();
        int wmHeight = isSideways(rotation) ? waterMark.getWidth() : waterMark.getHeight();

        Matrix matrix = new Matrix();
        // Without a size the quad keeps its pixel size relative to the view: a 200x100 mark on a
        // 1280x720 view gives scaleH 0.15625 and scaleV about 0.139.
        float scaleH = wmWidth * 1.0f / viewW;
        float scaleV = wmHeight * 1.0f / viewH;
        float fitScale = waterMark.getSize();
        // A positive size fixes the longer side to that clip fraction and keeps the aspect ratio,
        // ignoring the view size: 200x100 with size 0.2 gives scaleH 0.2 and scaleV 0.1.
        if (fitScale > 0) {
            // will calculate scale from given size.
            if (wmWidth > wmHeight) {
                scaleV = wmHeight * 1.0f / wmWidth * fitScale;
                scaleH = fitScale;
            } else {
                scaleH = wmWidth * 1.0f / wmHeight * fitScale;
                scaleV = fitScale;
            }
        }

        // convert view coordinate to program coordinate.
        matrix.preTranslate(-(1 - scaleH), 1 - scaleV);
        matrix.preScale(scaleH, scaleV);

        // ----   Model Matrix   ----
        if (rotation == 90) {
            if (flippedV) {
                matrix.preTranslate(y * 2 * (1 / scaleH), x * -2 * (1 / scaleV));
            } else {
                // Moves the anchor from the top edge to the bottom edge (clip shift -2(1 -
                // scaleV)), so x then pushes the mark upward.
                matrix.preTranslate(0, (1 - scaleV) * -2 * (1 / scaleV));
                matrix.preTranslate(y * 2 * (1 / scaleH), x * 2 * (1 / scaleV));
            }
        } else if (rotation == 270) {
            if (flippedV) {
                // Anchors at the bottom-right corner; y then moves the mark left and x moves it
                // up.
                matrix.preTranslate((1 - scaleH) * 2 * (1 / scaleH), (1 - scaleV) * -2 * (1 / scaleV));
                matrix.preTranslate(y * -2 * (1 / scaleH), x * 2 * (1 / scaleV));
            } else {
                // Anchors at the top-right corner; y then moves the mark left and x moves it down.
                matrix.preTranslate((1 - scaleH) * 2 * (1 / scaleH), 0);
                matrix.preTranslate(y * -2 * (1 / scaleH), x * -2 * (1 / scaleV));
            }
        } else {
            // Signs for the default case, where the corner stays top-left and positive x and y
            // move right and down; each flip moves the anchor to the opposite edge and reverses
            // that axis.
            float flippedVY = -1;
            if (flippedV) {
                matrix.preTranslate(0, (1 - scaleV) * -2 * (1 / scaleV));
                flippedVY = 1;
            }

            float flippedHX = -1;
            if (flippedH) {
                matrix.preTranslate((1 - scaleH) * 2 * (1 / scaleH), 0);
            } else {
                flippedHX = 1;
            }

            matrix.preTranslate(flippedHX * 2 * x * (1 / scaleH), flippedVY * 2 * y * (1 / scaleV));
        }

        return matrix;
    }

    /**
     * Shifting to the centre first makes the rotation and flips pivot around (0.5, 0.5), so
     * coordinates stay inside [0, 1]. For rotation 0 with no flips, corner (0,0) maps to (0,1),
     * which puts the first uploaded row at the top of the quad.
     */
    private Matrix computeTextureMatrix(int rotation, boolean flippedV, boolean flippedH) {
        // texture coordinates relative to the center
        Matrix matrix = new Matrix();
        matrix.preTranslate(0.5f, 0.5f);
        matrix.preRotate(rotation % 360);
        if (!flippedV) {
            matrix.preScale(1f, -1f);
        }
        if (flippedH) {
            matrix.preScale(-1f, 1f);
        }
        matrix.preTranslate(-0.5f, -0.5f);
        return matrix;
    }

    /**
     * The program, locations and texture are built only on the first call or after release, and
     * always together. useProgram must run before the glUniform calls below, because uniforms are
     * set on the program in use.
     */
    private void setupDrawState(Matrix vertexMatrix, Matrix textureMatrix) {
        if (program == null) {
            program = new GlProgram(
                    // vertex shader
                    "uniform mat4 tex_mat;\n" +
                            "uniform mat4 vex_mat;\n" +
                            "attribute vec4 aPosition;\n" +
                            "attribute vec4 aTextureCoord;\n" +
                            "varying vec2 vTextureCoord;\n" +
                            "\n" +
                            "void main() {\n" +
                            "    gl_Position = vex_mat *aPosition;\n" +
                            "    vTextureCoord = (tex_mat * aTextureCoord).xy;\n" +
                            "}\n",
                    // fragment shader
                    "precision mediump float;\n" +
                            "varying vec2 vTextureCoord;\n" +
                            "uniform sampler2D uTexture;\n" +
                            "uniform float uOpacity;\n" +
                            "\n" +
                            "void main() {\n" +
                            "    gl_FragColor = texture2D(uTexture, vTextureCoord) * uOpacity;\n" +
                            "}\n");
            textureUniform = program.getUniformLocation("uTexture");
            opacityUniform = program.getUniformLocation("uOpacity");
            positionAttr = program.getAttribLocation("aPosition");
            vertexMatrixUniform = program.getUniformLocation("vex_mat");
            texMatrixUniform = program.getUniformLocation("tex_mat");
            texCoordAttr = program.getAttribLocation("aTextureCoord");
            textureId = GlTextures.generateTexture(GLES20.GL_TEXTURE_2D);
        }
        program.useProgram();
        // watermark alpha;
        GLES20.glUniform1f(opacityUniform, waterMark.getAlpha() / 255.0f);

        GLES20.glUniformMatrix4fv(texMatrixUniform, 1, false, MatrixConverter.toGlMatrix(textureMatrix), 0);
        // ---- Vertex Buffer ----
        GLES20.glEnableVertexAttribArray(positionAttr);
        // model matrix
        GLES20.glUniformMatrix4fv(vertexMatrixUniform, 1, false, MatrixConverter.toGlMatrix(vertexMatrix), 0);
        // vertex Buffer
        GLES20.glVertexAttribPointer(
                positionAttr, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        // ---- Texture Buffer ----
        GLES20.glEnableVertexAttribArray(texCoordAttr);
        GLES20.glVertexAttribPointer(
                texCoordAttr, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
    }

    /**
     * Uses degrees modulo 360, so 450 also counts as sideways, unlike the exact comparisons in
     * computeVertexMatrix.
     */
    private boolean isSideways(int rotation) {
        int degrees = rotation % 360;
        return degrees == 90 || degrees == 270;
    }

    private boolean loadWatermarkTexture(int width, int height) {
        if (waterMark == null) {
            Logging.o("RTCWaterMarkProcessor", "no settings for watermarkTexture");
            return false;
        }
        // load bitmap
        Bitmap bitmap = waterMark.createScaledBitmap(width, height);
        if (bitmap == null) {
            Logging.o("RTCWaterMarkProcessor", "no resources for watermarkTexture");
            return false;
        }

        // cache
        if (lastBitmap == null || !bitmap.sameAs(lastBitmap)) {
            lastBitmap = bitmap.copy(bitmap.getConfig(), false);
            ByteBuffer byteBuffer = RtcUtils.toByteBuffer(bitmap);
            // Uploads into textureId, which must already exist; that is why drawWatermark runs
            // setupDrawState first.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, bitmap.getWidth(), bitmap.getHeight(),
                    0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, byteBuffer);

            GlUtils.checkNoGlError("upload image");
            Logging.k("RTCWaterMarkProcessor", "upload " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }

        // recycle bitmap.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return true;
    }

    private boolean isFlippedY(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only an exact -1 vertical scale counts; a matrix scaled by -2 or rotated is not treated
        // as flipped.
        return values[4] == -1;
    }

    private boolean isFlippedX(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[0] == -1;
    }

    public void drawWatermark(int width, int height, int rotation, Matrix textureMatrix) {
        if (null == waterMark) {
            // no watermark
            return;
        }
        // Flip flags come from the caller's texture matrix, so a mirrored frame also mirrors the
        // watermark's position and image.
        setupDrawState(computeVertexMatrix(width, height, rotation, isFlippedY(textureMatrix), isFlippedX(textureMatrix)), computeTextureMatrix(rotation, isFlippedY(textureMatrix), isFlippedX(textureMatrix)));
        // Width and height are swapped for sideways rotations so the bitmap is scaled to the
        // unrotated frame. On failure the program stays in use but nothing is drawn.
        if (!loadWatermarkTexture(isSideways(rotation) ? height : width, isSideways(rotation) ? width : height)) {
            // load texture failed
            return;
        }

        GlUtils.checkNoGlError("draw start");

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureUniform, 0);

        GlUtils.checkNoGlError("bind texture.");

        // Source factor ONE with ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending, which is why
        // the shader scales colour and alpha alike; the result's alpha is the watermark's own
        // alpha.
        GLES20.glBlendEquationSeparate(GLES20.GL_FUNC_ADD, GLES20.GL_FUNC_ADD);
        GLES20.glBlendFuncSeparate(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ZERO);
        GLES20.glEnable(GLES20.GL_BLEND);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GlUtils.checkNoGlError("Draw watermark");

        // Blending ends up disabled and texture unit 0 unbound, whatever their state was before
        // the call.
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void setWaterMark(QNVideoWaterMark waterMark) {
        this.waterMark = waterMark;
    }

    public boolean isWaterMarkValid() {
        // Requires a source as well as settings, whereas drawWatermark checks only for null.
        return waterMark != null && waterMark.hasSource();
    }

    /**
     * Must run with the same GL context current. Resetting program and textureId lets a later
     * drawWatermark rebuild both from scratch.
     */
    public void release() {
        if (program != null) {
            program.release();
            program = null;
        }

        if (textureId > 0) {
            int[] textures = new int[1];
            textures[0] = textureId;
            GLES20.glDeleteTextures(1, textures, 0);
            textureId = 0;
        }

        // recycle bitmap
        if (lastBitmap != null && !lastBitmap.isRecycled()) {
            lastBitmap.recycle();
            lastBitmap = null;
        }

        Logging.b("RTCWaterMarkProcessor", "release()");
    }
}

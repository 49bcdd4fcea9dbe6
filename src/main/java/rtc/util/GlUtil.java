/*
 * OpenGL ES helpers for shader programs, textures, framebuffers, vertex arrays and native float
 * buffers, and every GL call here needs a current GL context on the calling thread. Compile and
 * link failures are logged and reported as handle 0, so callers must test for 0. checkGlError logs
 * any pending error and returns false, while the methods that call it only log and carry on.
 * Static state holds an identity matrix, a lock object and a GLES version that starts at 2.
 */
package rtc.util;

import android.annotation.TargetApi;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.webrtc.Logging;

public class GlUtil {

    /**
     * Filled with the 4x4 identity once in the static block, and shared through a public array.
     */
    public final static float[] identityMatrix;

    private static int glesVersion = 2;

    private static boolean glesVersionChecked;

    public static Object lock;

    static {
        lock = new Object();
        identityMatrix = new float[16];
        Matrix.setIdentityM(identityMatrix, 0);
    }

    /**
     * Returns the shader handle, or 0 when the status read into compileStatus is 0; in that case
     * the info log is written and the shader deleted.
     */
    public static int compileShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        checkGlError("glCreateShader type=" + shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, 35713, compileStatus, 0);
        if (compileStatus[0] == 0) {
            Logging.d("GlUtil", "Could not compile shader " + shaderType + ":");
            Logging.d("GlUtil", " " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    /**
     * Returns 0 if either shader fails to compile, and the fragment shader is compiled only after
     * the vertex shader succeeds.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = compileShader(35633, vertexSource);
        if (vertexShader == 0) {
            return 0;
        } else {
            int fragmentShader = compileShader(35632, fragmentSource);
            if (fragmentShader == 0) {
                return 0;
            } else {
                int program = GLES20.glCreateProgram();
                checkGlError("glCreateProgram");
                if (program == 0) {
                    Logging.d("GlUtil", "Could not create program");
                }

                GLES20.glAttachShader(program, vertexShader);
                checkGlError("glAttachShader");
                GLES20.glAttachShader(program, fragmentShader);
                checkGlError("glAttachShader");
                GLES20.glLinkProgram(program);
                int[] linkStatus = new int[1];
                GLES20.glGetProgramiv(program, 35714, linkStatus, 0);
                // Any status other than 1 is a failed link: the log is written, the program
                // deleted and 0 returned.
                if (linkStatus[0] != 1) {
                    Logging.d("GlUtil", "Could not link program: ");
                    Logging.d("GlUtil", GLES20.glGetProgramInfoLog(program));
                    GLES20.glDeleteProgram(program);
                    program = 0;
                }
                return program;
            }
        }
    }

    /**
     * Creates and binds a new 2D texture, sets its filtering and wrap parameters, then uploads
     * data using format as both internal and pixel format. data must hold width times height
     * pixels in that format, and the texture stays bound.
     */
    public static int loadTexture(ByteBuffer data, int width, int height, int format) {
        int[] textureHandles = new int[1];
        GLES20.glGenTextures(1, textureHandles, 0);
        int textureHandle = textureHandles[0];
        checkGlError("glGenTextures");
        GLES20.glBindTexture(3553, textureHandle);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameterf(3553, 10242, 33071.0F);
        GLES20.glTexParameterf(3553, 10243, 33071.0F);
        checkGlError("loadImageTexture");
        GLES20.glTexImage2D(3553, 0, format, width, height, 0, format, 5121, data);
        checkGlError("loadImageTexture");
        return textureHandle;
    }

    /**
     * Allocates 4 bytes per float in native order, so 8 coords take 32 bytes, and the position is
     * reset to 0 so readers start at the first value.
     */
    public static FloatBuffer createFloatBuffer(float[] coords) {
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        ((Buffer) fb).position(0);
        return fb;
    }

    /**
     * Only generates a name; the framebuffer is not bound and has no attachments.
     */
    public static int createFramebuffer() {
        int[] framebuffers = new int[1];
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        return framebuffers[0];
    }

    public static boolean supportsGles3() {
        return glesVersion > 2;
    }

    /**
     * glGetError returns one pending code per call, so at most one error is reported, and true
     * means none was pending.
     */
    public static boolean checkGlError(String glOperation) {
        int error = GLES20.glGetError();
        if (error != 0) {
            Log.e("GlUtil", glOperation + ": glError 0x" + Integer.toHexString(error));
            return false;
        }
        return true;
    }

    /**
     * Uses the GLES30 entry point, so it needs an ES 3 context.
     */
    @TargetApi(18)
    public static int createVertexArray() {
        int[] vertexArrays = new int[1];
        GLES30.glGenVertexArrays(1, vertexArrays, 0);
        return vertexArrays[0];
    }

}

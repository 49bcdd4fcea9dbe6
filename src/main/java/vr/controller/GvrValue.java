/*
 * Owns one native GVR value, allocated when the object is built and read back as flags, a float,
 * an int or a 4x4 matrix. close frees the native value and zeroes the handle. finalize uses that
 * zero to tell whether close already ran; if it has not, finalize logs an error and frees the
 * value itself.
 */
package vr.controller;

import android.util.Log;

import com.google.vr.ndk.base.GvrApi;

public final class GvrValue implements AutoCloseable {
    private static final String TAG = "Value";

    public long nativeHandle = GvrApi.nativeCreateValue();

    public final long asFlags() {
        return GvrApi.nativeValueAsFlags(nativeHandle);
    }

    public final float asFloat() {
        return GvrApi.nativeValueAsFloat(nativeHandle);
    }

    public final int asInt() {
        return GvrApi.nativeValueAsInt(nativeHandle);
    }

    @Override
    public final void close() {
        GvrApi.nativeDestroyValue(nativeHandle);
        this.nativeHandle = 0L;
    }

    /**
     * The caller supplies matOut, and it is passed straight to the native call.
     */
    public final void asMat4f(float[] matOut) {
        GvrApi.nativeValueAsMat4f(nativeHandle, matOut);
    }

    public final long getFlags() {
        return GvrApi.nativeValueGetFlags(nativeHandle);
    }

    @Override
    public final void finalize() {
        if (nativeHandle != 0L) {
            Log.e(TAG, "Value.close() should be called when done with the event.");
            this.close();
        }
    }
};

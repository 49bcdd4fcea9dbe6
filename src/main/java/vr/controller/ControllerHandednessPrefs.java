/*
 * Reads the controller handedness user preference through the native GVR API, using a
 * caller-supplied handle; Handedness names its two values, 0 and 1.
 */
package vr.controller;

import com.google.vr.ndk.base.GvrApi;

public class ControllerHandednessPrefs {
    private static final String TAG = "j0";

    private final long nativeHandle;

    /**
     * The handle is only stored; this class never creates or releases it.
     */
    public ControllerHandednessPrefs(long handle) {
        nativeHandle = handle;
    }

    public int getHandedness() {
        return GvrApi.nativeUserPrefsGetControllerHandedness(nativeHandle);
    }

    public static class Handedness {
        public static final int LEFT = 0;
        public static final int RIGHT = 1;
    }
}

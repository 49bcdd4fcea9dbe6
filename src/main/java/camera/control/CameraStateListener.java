/*
 * Callbacks that CameraManager fires when its capturer starts or stops.
 */
package camera.control;

public interface CameraStateListener {
    void onStarted();

    void onStopped();
}

/*
 * Callback that receives an AudioRoute after a frame has been processed.
 */
package app.rtc.audio;

import app.rtc.publish.model.AudioRoute;

public interface ProcessedAudioListener {

    void onFrameProcessed(AudioRoute processed);

}

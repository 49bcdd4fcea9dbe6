package app.rtc.audio;

/**
 * Bluetooth headset and SCO link states, read by RtcAudioManager to list and choose routes.
 */
public enum HeadsetState {
    UNINITIALIZED,          // initial state
    HEADSET_UNAVAILABLE,    // no bluetooth headset available
    HEADSET_AVAILABLE,      // bluetooth headset available, sco not connected
    SCO_DISCONNECTING,      // sco is disconnecting
    SCO_CONNECTING,         // sco is connecting
    SCO_CONNECTED           // sco is connected
}

/*
 * Sets up and tears down call audio. start() builds a JavaAudioDeviceModule from the RoomConfig
 * flags, saves the system audio mode, speakerphone and mic-mute state, and then picks an output
 * route. stop() restores those saved values and releases the module. updateAudioDeviceState2()
 * recomputes the set of usable AudioRoutes and applies one of them; the wired-plug receiver calls
 * it on a plug change, and the HeadsetDetector is given this instance when it is created. Two
 * record callbacks registered on the module fan each captured buffer out to listeners; they and
 * their setters share `lock`, while start, stop and sendBytes synchronize on the instance.
 */
package app.rtc.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;

import rtc.core.AudioLevelCallback;
import rtc.core.EncodedVideoCallback;
import rtc.core.IntTriple;
import rtc.core.MediaTrack;
import rtc.core.RoomConfig;
import app.rtc.publish.model.AudioRoute;
import rtc.util.AudioFeatures;
import rtc.util.AudioUtils;
import rtc.util.SdkUtils;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

import org.webrtc.Logging;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * Lifecycle is UNINITIALIZED, then INITIALIZED once constructed, then RUNNING after start().
 * stop() returns to UNINITIALIZED, so a stopped instance makes start() log an error and return; a
 * new instance is needed to run audio again.
 */
public class RtcAudioManager {

    private static final String TAG = "RTCAudioManager";

    // defines the state of the audio manager.
    public enum AudioManagerState {
        UNINITIALIZED,
        INITIALIZED,
        RUNNING
    }

    private final Context context;                  // The Android context
    private final HeadsetDetector headsetDetector;  // Observes Bluetooth headset changes
    private AudioManager audioManager;              // For managing the audio modes and routing
    /**
     * start() proceeds only from INITIALIZED, and stop() proceeds only from RUNNING.
     */
    private AudioManagerState state = AudioManagerState.UNINITIALIZED; // Store whether the audio manager is already started

    private JavaAudioDeviceModule audioDeviceModule; // Audio device module

    private BroadcastReceiver wiredHeadsetReceiver;
    /**
     * Holds MODE_INVALID until start() records the real mode, which stop() later writes back.
     */
    private int savedAudioMode = AudioManager.MODE_INVALID; // Saved audio mode from before this AudioManager started
    /**
     * Used as the route whenever neither Bluetooth SCO nor a wired headset is connected.
     */
    private AudioRoute defaultDevice = AudioRoute.SPEAKER_PHONE; // Default audio device set by user
    private boolean savedSpeakerphoneOn = false;                 // Speakerphone state saved prior to AudioManager operation
    private boolean savedMicMute = false;                        // Microphone Mute saved prior to AudioManager operation

    /**
     * Refreshed from the device list in start(), and afterwards only changed by
     * WiredHeadsetReceiver.
     */
    private boolean wiredHeadsetConnected = false;  // Has wired headset attached or detached
    /**
     * Reassigned to a fresh set on each route update, never mutated in place, apart from dropping
     * BLUETOOTH within that same update.
     */
    private Set<AudioRoute> availableDevices = new HashSet<>();  // Contains the available audio devices
    /**
     * Set to NONE in start(), so the first route update always sees a different device and applies
     * it.
     */
    private AudioRoute activeDevice; // Contains the selected audio device
    /**
     * Derived from the module in start(); the record callbacks read it for every buffer, so it
     * must be set before they are registered.
     */
    private IntTriple audioFormat; // Contains the audio format

    private ProcessedAudioListener processedListener = null;

    private RtcAudioManager.VolumeRecordCallback volumeCallback;
    private RtcAudioManager.ExternalRecordCallback externalCallback;
    /**
     * Guards both callbacks' listener fields and their nulling in stop(), so a listener is never
     * swapped or dropped mid-buffer.
     */
    private final Object lock = new Object();

    private boolean disableBuiltInAec = false;
    private boolean disableBuiltInNs = false;
    private boolean enableStereo = false;
    private boolean lowSampleRate = false;
    private boolean communicationMode = true;
    private boolean useDefaultSampleRate;

    /**
     * context is assigned first because setDefaultSpeakerphone() queries the package manager
     * through it. With a null config, defaults apply: speakerphone route, communication mode on,
     * and no sample-rate override.
     */
    private RtcAudioManager(Context context, RoomConfig config) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        /* Selection and detection logic */
        headsetDetector = HeadsetDetector.create(context, this);
        if (config != null) {
            setDefaultSpeakerphone(config.isSpeakerPhoneDefault());
            disableBuiltInAec = config.isBuiltInAecDisabled();
            disableBuiltInNs = config.isBuiltInNsDisabled();
            enableStereo = config.isStereoEnabled();
            lowSampleRate = config.isLowSampleRate();
            useDefaultSampleRate = config.isUseDefaultSampleRate();
            communicationMode = config.isCommunicationMode();
        }
        // Only created here; it is registered in start() and unregistered in stop().
        wiredHeadsetReceiver = new WiredHeadsetReceiver();

        // Mark the audio manager as initialized.
        state = AudioManagerState.INITIALIZED;

        Logging.k(TAG, "Default QNAudioDevice: " + defaultDevice);

    }

    /**
     * Below API 23, this relies on the legacy isWiredHeadsetOn(). From API 23, it scans every
     * input and output device and counts either a wired headset or any USB audio device as wired.
     * For example, a USB-C headset returns true.
     */
    private boolean hasWiredHeadset() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return audioManager.isWiredHeadsetOn();
        } else {
            final AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
            for (AudioDeviceInfo device : devices) {
                final int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    Logging.b(TAG, "mHasWiredHeadset: found wired headset");
                    return true;
                } else if (type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                    Logging.b(TAG, "mHasWiredHeadset: found USB audio device");
                    return true;
                }
            }
        }
        return false;
    }

    /** Construction */
    public static RtcAudioManager create(Context context, RoomConfig config) {
        return new RtcAudioManager(context, config);
    }

    /**
     * The receiver keeps an implicit reference to the enclosing manager and writes its
     * wiredHeadsetConnected field.
     */
    public class WiredHeadsetReceiver extends BroadcastReceiver {
        private WiredHeadsetReceiver() {}

        @SuppressWarnings("deprecation")
        @Override
        public void onReceive(Context context, Intent intent) {
            Logging.b(TAG, "WiredHeadsetReceiver - onReceive()");
            // The plug broadcast carries state 1 for plugged and 0 for unplugged; a missing extra
            // also counts as unplugged.
            boolean isWiredHeadsetConnected = (intent.getIntExtra("state", 0) == 1);
            // Repeated broadcasts with an unchanged state are ignored, so routing is recomputed
            // only on a real transition.
            if (RtcAudioManager.this.wiredHeadsetConnected != isWiredHeadsetConnected) {
                RtcAudioManager.this.wiredHeadsetConnected = isWiredHeadsetConnected;
                updateAudioDeviceState2();
            }
        }
    }

    private void unregisterHeadsetReceiver(BroadcastReceiver wiredHeadsetReceiver) {
        context.unregisterReceiver(wiredHeadsetReceiver);
    }

    private void registerHeadsetReceiver(BroadcastReceiver headsetReceiver, IntentFilter headsetFilter) {
        context.registerReceiver(headsetReceiver, headsetFilter);
    }

    private void setAudioDeviceInternal2(AudioRoute device) {
        Logging.k(TAG, "setAudioDeviceInternal(device=" + device + ")");
        // Expects the chosen route to be one that the latest update found available.
        SdkUtils.check(availableDevices.contains(device));
        // NONE leaves the speakerphone and active route untouched and sends no listener
        // notification.
        if (device == AudioRoute.NONE) {
            Logging.d(TAG, "Invalid audio device selection");
            return;
        }
        // Only the speakerphone flag is toggled: SPEAKER_PHONE turns it on, and every other route,
        // Bluetooth included, turns it off.
        applySpeakerphone(device == AudioRoute.SPEAKER_PHONE);
        // The listener hears only actual route changes. Re-applying the same device after an
        // availability change updates the speakerphone but notifies nobody.
        if (activeDevice != device) {
            activeDevice = device;
            ProcessedAudioListener listener = processedListener;
            if (listener != null) {
                listener.onFrameProcessed(device);
            }
        }
    }

    /**
     * Writes only when the state differs, avoiding redundant system calls.
     */
    private void applySpeakerphone(boolean on) {
        if (audioManager.isSpeakerphoneOn() != on) {
            audioManager.setSpeakerphoneOn(on);
        }
    }

    private void applyMicrophoneMute(boolean on) {
        if (audioManager.isMicrophoneMute() != on) {
            audioManager.setMicrophoneMute(on);
        }
    }

    private JavaAudioDeviceModule createAudioDeviceModule() {
        // communicationMode picks VOICE_COMMUNICATION as the capture source, or MIC when it is
        // off; start() pairs it with the matching AudioManager mode.
        JavaAudioDeviceModule.Builder builder = JavaAudioDeviceModule.builder(context)
                .j(communicationMode)
                .d(communicationMode ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC);
        if (enableStereo) {
            Logging.o(TAG, "Enable Stereo");
            builder.m(true);
            builder.n(true);
        }
        if (disableBuiltInAec) {
            Logging.o(TAG, "Disable built-in AEC even if device supports it");
            builder.k(false);
        } else {
            Logging.b(TAG, "Enable built-in AEC if device supports it");
            builder.k(true);
        }
        if (disableBuiltInNs) {
            Logging.o(TAG, "Disable built-in NS even if device supports it");
            builder.l(false);
        } else {
            Logging.b(TAG, "Enable built-in NS if device supports it");
            builder.l(true);
        }
        // Low sample rate unless the default one is forced
        if ((AudioFeatures.getInstance().supportsLowSampleRate() || lowSampleRate) && !useDefaultSampleRate) {
            // Reached when the device reports low-rate support or the config asks for it, unless
            // useDefaultSampleRate overrides both. For example, lowSampleRate=true with
            // useDefaultSampleRate=true takes the default branch.
            Logging.o(TAG, "use low audio sample rate (16kHz) on " + Build.MODEL);
            builder.f(16000);
            builder.g(16000);
        } else {
            Logging.b(TAG, "use default audio sample rate on " + Build.MODEL);
        }
        return (JavaAudioDeviceModule) builder.a();
    }

    private boolean hasTelephonyFeature() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Starts the audio device module and audio routing.
     */
    public synchronized void start() {
        // An instance that was stopped is also UNINITIALIZED and ends here.
        if (state == AudioManagerState.UNINITIALIZED) {
            Logging.d(TAG, "Error: please initialize first");
            return;
        }

        if (state == AudioManagerState.RUNNING) {
            Logging.d(TAG, "AudioManager is already active");
            return;
        }

        Logging.b(TAG, "AudioManager starting...");
        // Create Audio device module
        audioDeviceModule = createAudioDeviceModule();
        // Format comes from the freshly built module. For example, l() true, g() 16000 and f() 2
        // give the triple (2, 16000, 16).
        int channelCount = audioDeviceModule.l() ? 2 : 1;
        int sampleRate = audioDeviceModule.g();
        int sampleSizeInBits = audioDeviceModule.f() * 8;
        audioFormat = new IntTriple(channelCount, sampleRate, sampleSizeInBits);
        audioDeviceModule.e(useDefaultSampleRate);
        volumeCallback = new RtcAudioManager.VolumeRecordCallback();
        audioDeviceModule.o(volumeCallback);
        externalCallback = new RtcAudioManager.ExternalRecordCallback();
        audioDeviceModule.n(externalCallback);
        // RUNNING is set before routing is configured, so sendBytes() is already accepted during
        // the remaining setup.
        state = AudioManagerState.RUNNING;

        wiredHeadsetConnected = hasWiredHeadset();
        /* Store audio device and microphone state currently set by the mobile device */
        activeDevice = AudioRoute.NONE;
        // System state is captured before the mode change and mic unmute below, so stop() can put
        // back what the app found.
        savedAudioMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        savedMicMute = audioManager.isMicrophoneMute();
        audioManager.setMode(communicationMode ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        applyMicrophoneMute(false);

        // Starting from an empty set makes the first update count the devices as changed.
        availableDevices.clear();
        // headset detector
        headsetDetector.start();
        // Routing is applied before the receiver is registered, using the wiredHeadsetConnected
        // value just read from the device list.
        updateAudioDeviceState2();
        registerHeadsetReceiver(wiredHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        Logging.b(TAG, "AudioManager started");
    }

    /**
     * Takes effect only between start() and stop(); a call outside that window is silently
     * dropped. The same holds for the other listener setters below.
     */
    public void setRecordVolume(double volume) {
        synchronized (lock) {
            if (volumeCallback != null) {
                volumeCallback.setVolume(volume);
            }
        }
    }

    public void setVolumeRecordListener(EncodedVideoCallback listener) {
        synchronized (lock) {
            if (volumeCallback != null) {
                volumeCallback.setRecordListener(listener);
            }
        }
    }

    public void setLevelListener(MediaTrack mediaTrack, AudioLevelCallback listener) {
        synchronized (lock) {
            if (volumeCallback != null) {
                volumeCallback.setLevelListener(mediaTrack, listener);
            }
        }
    }

    /**
     * Not guarded by `lock`; the route code reads it once into a local before calling it.
     */
    public void setDeviceListener(ProcessedAudioListener listener) {
        this.processedListener = listener;
    }

    public void setAudioEnabled(boolean enabled) {
        audioDeviceModule.a(enabled);
    }

    /**
     * Bytes are passed to the module only while RUNNING, and holding the instance monitor keeps
     * this from overlapping stop().
     */
    public synchronized void sendBytes(byte[] buffer) {
        if (state == AudioManagerState.RUNNING) {
            audioDeviceModule.i(buffer);
        }
    }

    public JavaAudioDeviceModule getAudioDeviceModule() {
        return audioDeviceModule;
    }

    public void setExternalListener(EncodedVideoCallback listener) {
        synchronized (lock) {
            if (externalCallback != null) {
                externalCallback.setRecordListener(listener);
            }
        }
    }

    /**
     * Takes effect at the next route update. false selects EARPIECE, or SPEAKER_PHONE on a device
     * without telephony.
     */
    public void setDefaultSpeakerphone(boolean defaultSpeakerphone) {
        // Devices without telephony have no earpiece route, so they always fall back to
        // SPEAKER_PHONE.
        this.defaultDevice = (defaultSpeakerphone || !hasTelephonyFeature())
                ? AudioRoute.SPEAKER_PHONE : AudioRoute.EARPIECE;
    }

    public IntTriple getAudioFormat() {
        return audioFormat;
    }

    /**
     * This bypasses route selection and leaves activeDevice unchanged. Turning the speaker off
     * while Bluetooth is active also asks the detector to reset SCO audio.
     */
    public void setSpeakerphoneOn(boolean on) {
        Logging.k(TAG, "setSpeakerphoneOn " + on);
        applySpeakerphone(on);
        if (!on && AudioRoute.BLUETOOTH.equals(activeDevice)) {
            headsetDetector.resetScoAudio();
        }
    }

    /**
     * Adjusts the gain of each recorded buffer in place, then hands it in turn to the record
     * listener and the level callback.
     */
    public class VolumeRecordCallback implements JavaAudioDeviceModule.e_2 {
        private double volume = 1.0;
        private EncodedVideoCallback recordListener;
        private AudioLevelCallback levelCallback;
        private MediaTrack levelSink;

        private VolumeRecordCallback() {}

        @Override
        public void a(ByteBuffer buffer, int bytes, long presentationTimeUs) {
            // Holds the same lock as the setters and stop(), so listeners cannot change while a
            // buffer is in flight.
            synchronized (lock) {
                // Every consumer reads from position zero, so the buffer is rewound before each
                // one.
                buffer.rewind();
                // Gain is skipped for volumes from 0.99 to 1 inclusive. For example, 0.5 scales
                // the samples, while 1.0 and 0.995 pass them through. Because the scaling is in
                // place, the listeners below receive the scaled data.
                if (volume < 0.99f || volume > 1) {
                    AudioUtils.applyGain(buffer, bytes, volume);
                    buffer.rewind();
                }
                if (recordListener != null) {
                    recordListener.onEncodedFrame(buffer, bytes, presentationTimeUs);
                    buffer.rewind();
                }
                if (recordListener != null) {
                    recordListener.onYuvFrame(buffer, bytes, audioFormat.getHeight(),
                            audioFormat.getDepth(),
                            audioFormat.getWidth(), presentationTimeUs);
                    buffer.rewind();
                }

                // A new byte array of `bytes` length is allocated for every buffer while a level
                // callback is set.
                if (levelCallback != null) {
                    byte[] byteArray = new byte[bytes];
                    buffer.get(byteArray, 0, bytes);
                    double levelDb = AudioUtils.calculateLevel(byteArray);
                    levelCallback.onAudioLevel(levelSink, levelDb / 39.11730073691797);
                    buffer.rewind();
                }
            }
        }

        public void setVolume(double volume) {
            this.volume = volume;
        }

        public void setRecordListener(EncodedVideoCallback listener) {
            this.recordListener = listener;
        }

        public void setLevelListener(MediaTrack mediaTrack, AudioLevelCallback listener) {
            this.levelCallback = listener;
            this.levelSink = mediaTrack;
        }

    }

    /**
     * Passes each recorded buffer unchanged to a single listener, with no gain or level
     * processing.
     */
    public class ExternalRecordCallback implements JavaAudioDeviceModule.e_2 {
        private EncodedVideoCallback listener;

        private ExternalRecordCallback() {}

        @Override
        public void a(ByteBuffer buffer, int bytes, long presentationTimeUs) {
            synchronized (lock) {
                buffer.rewind();
                if (listener != null) {
                    listener.onEncodedFrame(buffer, bytes, presentationTimeUs);
                    buffer.rewind();
                }
                if (listener != null) {
                    listener.onYuvFrame(buffer, bytes, audioFormat.getHeight(),
                            audioFormat.getDepth(),
                            audioFormat.getWidth(), presentationTimeUs);
                    buffer.rewind();
                }
            }
        }

        public void setRecordListener(EncodedVideoCallback listener) {
            this.listener = listener;
        }

    }

    /**
     * Stops the audio device module and restores the saved audio state.
     */
    public synchronized void stop() {
        Logging.b(TAG, "AudioManager stop");
        if (state != AudioManagerState.RUNNING) {
            Logging.d(TAG, "Trying to stop AudioManager in incorrect state: " + state);
            return;
        }
        state = AudioManagerState.UNINITIALIZED;
        // Unregistering first stops plug broadcasts from triggering route updates while the saved
        // state is being restored.
        unregisterHeadsetReceiver(wiredHeadsetReceiver);
        // Stop Detector
        headsetDetector.stop();
        // Restore previously stored audio states.
        applySpeakerphone(savedSpeakerphoneOn);
        applyMicrophoneMute(savedMicMute);
        audioManager.setMode(savedAudioMode);
        // Callbacks are detached from the module before they are nulled and the module is
        // released.
        audioDeviceModule.o(null);
        audioDeviceModule.n(null);
        // Nulling under `lock` turns the listener setters into no-ops from here on.
        synchronized (lock) {
            volumeCallback = null;
            externalCallback = null;
        }
        audioDeviceModule.release();
        Logging.b(TAG, "AudioManager stopped");
    }

    /**
     * Call this method when the default audio route has changed to choose an appropriate
     * route based on which audio devices are available.
     */
    public void updateAudioDeviceState2() {
        Logging.o(TAG, "updateAudioDeviceState()");
        // When the headset is gone or SCO is disconnecting, SCO audio is stopped before the new
        // set is built.
        if (headsetDetector.getState() == HeadsetState.HEADSET_UNAVAILABLE ||
                headsetDetector.getState() == HeadsetState.SCO_DISCONNECTING) {
            headsetDetector.stopScoAudio();
        }
        boolean isAvailableDevicesChanged = false;
        Set<AudioRoute> newAudioDevices = new HashSet<>();
        // BLUETOOTH counts as available for any headset state except UNINITIALIZED,
        // HEADSET_UNAVAILABLE and SCO_DISCONNECTING.
        if (headsetDetector.getState() == HeadsetState.SCO_CONNECTED ||
                headsetDetector.getState() == HeadsetState.SCO_CONNECTING ||
                headsetDetector.getState() == HeadsetState.HEADSET_AVAILABLE) {
            newAudioDevices.add(AudioRoute.BLUETOOTH);
        }
        // A wired headset replaces both the speaker and the earpiece. For example, unplugged with
        // telephony gives {SPEAKER_PHONE, EARPIECE}, while plugged gives {WIRED_HEADSET}, plus
        // BLUETOOTH when present.
        if (wiredHeadsetConnected) {
            newAudioDevices.add(AudioRoute.WIRED_HEADSET);
        } else {
            newAudioDevices.add(AudioRoute.SPEAKER_PHONE);
            if (hasTelephonyFeature()) {
                newAudioDevices.add(AudioRoute.EARPIECE);
            }
        }
        // The change flag is computed before any BLUETOOTH removal below; that removal sets the
        // flag on its own.
        isAvailableDevicesChanged = !availableDevices.equals(newAudioDevices);
        availableDevices = newAudioDevices;

        boolean headsetAvailable = headsetDetector.getState() == HeadsetState.HEADSET_AVAILABLE;
        boolean scoStopping = headsetDetector.getState() == HeadsetState.SCO_DISCONNECTING
                || headsetDetector.getState() == HeadsetState.SCO_CONNECTING;

        // During SCO_CONNECTING or SCO_DISCONNECTING, any pending connection is cancelled and SCO
        // audio is stopped.
        if (scoStopping) {
            headsetDetector.cancelScoConnection();
            headsetDetector.stopScoAudio();
        } else if (headsetAvailable) {
            // A headset that is present but reports no SCO support is dropped from the set, which
            // forces a re-apply.
            if (!headsetDetector.isScoAvailable()) {
                availableDevices.remove(AudioRoute.BLUETOOTH);
                isAvailableDevicesChanged = true;
            }
        }
        // Priority is a connected SCO headset, then a wired headset, then the user's default.
        AudioRoute newAudioDevice = defaultDevice;
        if (headsetDetector.getState() == HeadsetState.SCO_CONNECTED) {
            Logging.b(TAG, "has bluetooth sco connected.");
            newAudioDevice = AudioRoute.BLUETOOTH;
        } else if (wiredHeadsetConnected) {
            Logging.b(TAG, "has wiredHeadset connected.");
            newAudioDevice = AudioRoute.WIRED_HEADSET;
        } else {
            Logging.b(TAG, "use default audio output.");
        }
        // change audio route
        if (newAudioDevice != activeDevice || isAvailableDevicesChanged) {
            // Runs when the chosen route differs from the active one, or when availability changed
            // even if the route did not.
            setAudioDeviceInternal2(newAudioDevice);
        }
        Logging.b(TAG, "update QNAudioDevice state done");
    }

}

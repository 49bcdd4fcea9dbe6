/*
 * Builds the in-call control panel of a streaming room. It inflates the room layout, wires each
 * button to the host activity through ControlCallback, and exposes methods for the call timer and
 * the three log text views. The toggle buttons keep no state of their own: after each click they
 * ask the callback for the current state and pick the matching icon. setGuestMode and setReadOnly
 * must be called before onCreateView, because that is the only place their flags decide which
 * listeners are attached. The log panel starts hidden and gates the local log setters, while
 * remote log lines build up in a buffer.
 */
package com.ixronix.MerchantEdition.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronix.MerchantEdition.R;

public class ControlFragment extends Fragment {

  /**
   * Implemented by the host activity. The is...On methods are read right after a click to choose
   * an icon, so the activity side holds the real on/off state.
   */
  public interface ControlCallback {
    void onDisconnect();

    void onForwardJob();

    boolean isCameraOn();

    void onStreamingConfig();

    boolean isBeautyOn();

    boolean isSpeakerOn();

    boolean isMicrophoneOn();

    void onCameraSwitch();
  }

  private ControlCallback callback;

  private View rootView;
  private ImageButton disconnectButton;
  private ImageButton cameraSwitchButton;
  private ImageButton beautyButton;
  private ImageButton microphoneButton;
  private ImageButton speakerButton;
  private ImageButton cameraButton;
  private ImageButton logToggleButton;
  private LinearLayout logLayout;
  private TextView streamingConfigButton;
  private TextView forwardJobButton;
  private Chronometer timer;
  private TextView localVideoLogText;
  private TextView localAudioLogText;
  private TextView remoteLogText;
  /**
   * Holds every remote log line received so far, each followed by a newline. It is created on the
   * first appendRemoteLog call, and nothing in this class ever removes lines from it.
   */
  private StringBuffer logBuffer;
  /**
   * Read in onStart; when it is false, the camera switch button is made invisible.
   */
  private boolean cameraVisible = true;
  /**
   * Flipped on every log toggle click: the next click shows the panel when this is false and hides
   * it when it is true.
   */
  private boolean logVisible = false;
  /**
   * Both mode flags are read only in onCreateView, so changing them after the view exists adds or
   * removes no listeners.
   */
  private boolean guestMode = false;
  private boolean readOnly = false;

  private void onDisconnectClick(View v) {
    callback.onDisconnect();
  }

  private void onCameraSwitchClick(View v) {
    callback.onCameraSwitch();
  }

  /**
   * Reads the state from the callback instead of flipping a local flag: the icon shows open when
   * isBeautyOn returns true and closed otherwise.
   */
  private void onBeautyClick(View v) {
    boolean beautyToggle = callback.isBeautyOn();
    beautyButton.setImageResource(beautyToggle ? R.mipmap.face_beauty_open : R.mipmap.face_beauty_close);
  }

  private void onMicrophoneClick(View v) {
    boolean microphoneToggle = callback.isMicrophoneOn();
    microphoneButton.setImageResource(microphoneToggle ? R.mipmap.microphone : R.mipmap.microphone_disable);
  }

  /**
   * Same pattern as the beauty button, using the video open and close icons.
   */
  private void onCameraClick(View v) {
    boolean cameraToggle = callback.isCameraOn();
    cameraButton.setImageResource(cameraToggle ? R.mipmap.video_open : R.mipmap.video_close);
  }

  private void onSpeakerClick(View v) {
    boolean speakerToggle = callback.isSpeakerOn();
    speakerButton.setImageResource(speakerToggle ? R.mipmap.loudspeaker : R.mipmap.loudspeaker_disable);
  }

  private void onLogToggleClick(View v) {
    // INVISIBLE rather than GONE keeps the panel's space in the layout, so the other controls do
    // not shift when the log is toggled.
    logLayout.setVisibility(logVisible ? View.INVISIBLE : View.VISIBLE);
    logVisible = !logVisible;
  }

  private void onStreamingConfigClick(View v) {
    callback.onStreamingConfig();
  }

  private void onForwardJobClick(View v) {
    callback.onForwardJob();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // The host activity must implement ControlCallback; otherwise this cast throws
    // ClassCastException when the fragment attaches.
    callback = (ControlCallback) activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_room, container, false);
    disconnectButton = (ImageButton) rootView.findViewById(R.id.disconnect_button);
    cameraSwitchButton = (ImageButton) rootView.findViewById(R.id.camera_switch_button);
    beautyButton = (ImageButton) rootView.findViewById(R.id.beauty_button);
    microphoneButton = (ImageButton) rootView.findViewById(R.id.microphone_button);
    speakerButton = (ImageButton) rootView.findViewById(R.id.speaker_button);
    cameraButton = (ImageButton) rootView.findViewById(R.id.camera_button);
    logToggleButton = (ImageButton) rootView.findViewById(R.id.log_shown_button);
    logLayout = (LinearLayout) rootView.findViewById(R.id.log_text);
    streamingConfigButton = (TextView) rootView.findViewById(R.id.streaming_config_button);
    forwardJobButton = (TextView) rootView.findViewById(R.id.forward_job_button);
    localVideoLogText = rootView.findViewById(R.id.local_log_text_video);
    // Each log view gets a scrolling movement method so long text can be scrolled inside the view
    // instead of being cut off.
    localVideoLogText.setMovementMethod(ScrollingMovementMethod.getInstance());
    localAudioLogText = rootView.findViewById(R.id.local_log_text_audio);
    localAudioLogText.setMovementMethod(ScrollingMovementMethod.getInstance());
    remoteLogText = rootView.findViewById(R.id.remote_log_text);
    remoteLogText.setMovementMethod(ScrollingMovementMethod.getInstance());
    timer = rootView.findViewById(R.id.timer);
    disconnectButton.setOnClickListener(v -> onDisconnectClick(v));
    // In guest or read-only mode, the camera switch, beauty and camera buttons get no listener, so
    // taps on them do nothing, and the camera icon is forced to the closed state.
    if (!guestMode && !readOnly) {
      cameraSwitchButton.setOnClickListener(v -> onCameraSwitchClick(v));
    }
    if (!guestMode && !readOnly) {
      beautyButton.setOnClickListener(v -> onBeautyClick(v));
    }
    microphoneButton.setOnClickListener(v -> onMicrophoneClick(v));
    if (!guestMode && !readOnly) {
      cameraButton.setOnClickListener(v -> onCameraClick(v));
    } else {
      cameraButton.setImageResource(R.mipmap.video_close);
    }
    speakerButton.setOnClickListener(v -> onSpeakerClick(v));
    logToggleButton.setOnClickListener(v -> onLogToggleClick(v));
    streamingConfigButton.setOnClickListener(v -> onStreamingConfigClick(v));
    forwardJobButton.setOnClickListener(v -> onForwardJobClick(v));
    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start but can only hide the button; nothing here makes it visible again.
    if (!cameraVisible) {
      cameraSwitchButton.setVisibility(View.INVISIBLE);
    }
  }

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  public void setGuestMode(boolean guestMode) {
    this.guestMode = guestMode;
  }

  public void startTimer() {
    // Setting the base to the current elapsed time makes the display count from 00:00 on every
    // start; stopTimer freezes the display without resetting it.
    this.timer.setBase(SystemClock.elapsedRealtime());
    this.timer.start();
  }

  public void stopTimer() {
    this.timer.stop();
  }

  public void setForwardJobText(String forwardJobText) {
    // If this runs before onCreateView, the text is dropped, not stored for later.
    if (forwardJobButton != null) {
      forwardJobButton.setText(forwardJobText);
    }
  }

  public void setLocalAudioLog(String text) {
    // Text is written only while the log panel is visible. Updates sent while it is hidden are
    // discarded, so reopening the panel shows the last value written while it was open.
    if (logLayout.getVisibility() == View.VISIBLE) {
      localAudioLogText.setText(text);
    }
  }

  public void setLocalVideoLog(String text) {
    if (logLayout.getVisibility() == View.VISIBLE) {
      localVideoLogText.setText(text);
    }
  }

  public void appendRemoteLog(String textPart) {
    if (logBuffer == null) {
      logBuffer = new StringBuffer();
    }
    // Lines are appended only once the view exists, so lines arriving before onCreateView are
    // dropped. The whole buffer is set each time, so the view shows the full history.
    if (logLayout != null) {
      logBuffer.append(textPart + "\n");
      remoteLogText.setText(logBuffer);
    }
  }
}

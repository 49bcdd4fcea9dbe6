/*
 * Declares the callbacks and queries that link signaling to the media layer. Callbacks cover
 * remote track and stream changes, local mute, users joining and leaving, SDP descriptions and ICE
 * candidates. Queries return the local user id, the remote streams and the user ids. Further
 * methods start capture, add or remove streams, and release resources.
 */
package app.rtc.manager2;

import app.rtc.manager.RemoteStream;
import app.rtc.publish.model.MergeConfig;
import app.rtc.publish.model.UserLayout;

import java.util.ArrayList;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface SignalListener {

    /**
     * Only a per-user presence flag is passed; the track itself is not handed over.
     */
    void onRemoteTrackChanged(String userId, boolean hasRemoteTrack);

    void onRemoteStreamChanged(String userId, boolean hasMediaStream, boolean hasAudio);

    void onLocalMuteChanged(boolean erroCode);

    void onAudioVideoEnabled(boolean isEnable, boolean faceUnity);

    void onUserJoined(String userId);

    void onUserLeft(String userId);

    void onSessionDescription(String infoId, SessionDescription sessionDescription);

    void onIceCandidate(String infoId, IceCandidate iceCandidate);

    void onStreamSubscribed(String userId);

    String getUserId();

    void setCallType(MergeConfig mergeConfig);

    ArrayList<RemoteStream> getRemoteStreams();

    ArrayList<String> getUserIds();

    RemoteStream getRemoteStream(String userId);

    void setStatsListener(UserLayout userLayout);

    boolean isConnected();

    void release();

    void startCapture();

    void addStream(String userId);

    void removeStream(String roomId);
}

/*
 * Describes one forwarding job that republishes at most one audio track and one video track to a
 * publish URL, and turns it into the JSON job request. The track setters keep each slot to its own
 * kind of track. toJson then derives the final URL, the audioOnly flag and the tracks array from
 * whatever is set at the moment it is called.
 */
package app.rtc.publish.model;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.Logging;

import rtc.core.MediaTrack;
import rtc.util.JsonUtils;

/**
 * 音视频转推流任务实例实现类
 */
public class ForwardJob {
    private static final String TAG = "QNForwardJob";
    private String id;
    private boolean enabled = true;
    private String publishUrl;
    private MediaTrack audioTrack;
    private MediaTrack videoTrack;

    /**
     * 构建推流URL
     *
     * @return 推流地址
     */
    private String buildPublishUrl() {
        String query;
        if (getPublishUrl().contains("?")) {
            query = "&";
        } else {
            query = "?";
        }
        // The internal flag is appended with & when the URL already has a query and with ?
        // otherwise: with enabled true, "live?k=1" becomes "live?k=1&internal=true". A null
        // publish URL throws at contains, so the URL must be set before toJson.
        return getPublishUrl() + query + "internal=" + isEnabled();
    }

    public MediaTrack getAudioTrack() {
        return audioTrack;
    }

    public String getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public MediaTrack getVideoTrack() {
        return videoTrack;
    }

    public void setAudioTrack(MediaTrack mediaTrack) {
        // Null clears the slot; a non-audio track is only logged and ignored, and the previous
        // audio track stays.
        if (mediaTrack != null && !mediaTrack.isAudio()) {
            Logging.d(TAG, "Can not set video track by setAudioTrack !");
            return;
        }
        this.audioTrack = mediaTrack;
    }

    public void setId(String mId) {
        this.id = mId;
    }

    public void setEnabled(boolean mEnabled) {
        this.enabled = mEnabled;
    }

    public void setPublishUrl(String mPublishUrl) {
        this.publishUrl = mPublishUrl;
    }

    public void setVideoTrack(MediaTrack mediaTrack) {
        if (mediaTrack != null && !mediaTrack.isVideo()) {
            Logging.d(TAG, "Can not set audio track by setVideoTrack !");
            return;
        }
        this.videoTrack = mediaTrack;
    }

    public JSONObject toJson() {
        JSONObject forwardJob = new JSONObject();
        JsonUtils.putJsonSafely(forwardJob, "id", getId());
        JsonUtils.putJsonSafely(forwardJob, "publishUrl", buildPublishUrl());
        // audioOnly is true only when audio is set and video is not, so it is false when both
        // slots are empty.
        JsonUtils.putJsonSafely(forwardJob, "audioOnly", getAudioTrack() != null && getVideoTrack() == null);

        // With both slots empty the tracks key is left out entirely; otherwise audio always comes
        // before video.
        if (audioTrack != null || videoTrack != null) {
            JSONArray tracks = new JSONArray();
            if (audioTrack != null) {
                JSONObject audioJson = new JSONObject();
                JsonUtils.putJsonSafely(audioJson, "trackid", audioTrack.getTrackId());
                tracks.put(audioJson);
            }
            if (videoTrack != null) {
                JSONObject videoJson = new JSONObject();
                JsonUtils.putJsonSafely(videoJson, "trackid", videoTrack.getTrackId());
                tracks.put(videoJson);
            }
            JsonUtils.putJsonSafely(forwardJob, "tracks", tracks);
        }

        Logging.k(TAG, "QNForwardJob json : " + forwardJob.toString());
        return forwardJob;
    }
}

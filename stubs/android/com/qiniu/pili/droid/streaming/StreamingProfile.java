// Stand-in for PLDroidMediaStreaming (com.qiniu.pili.droid.streaming.StreamingProfile): the encoding
// settings and the RTMP address a stream is pushed to.
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

public class StreamingProfile {

    private int videoQuality;
    private boolean quicEnable;
    private int audioQuality;
    private int encodingSizeLevel;
    private EncoderRCModes encoderRCMode = EncoderRCModes.QUALITY_PRIORITY;
    private URI publishUrl;

    public StreamingProfile setVideoQuality(int quality) {
        videoQuality = quality;
        return this;
    }

    public StreamingProfile setQuicEnable(boolean enable) {
        quicEnable = enable;
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        audioQuality = quality;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        encodingSizeLevel = level;
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        encoderRCMode = mode;
        return this;
    }

    /** Must be an absolute rtmp:// address with a host. */
    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        if (url == null) {
            throw new URISyntaxException("null", "no publish url");
        }
        URI uri = new URI(url.trim());
        if (!"rtmp".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) {
            throw new URISyntaxException(url, "not an rtmp:// address with a host");
        }
        publishUrl = uri;
        return this;
    }

    URI getPublishUrl() {
        return publishUrl;
    }

    public enum EncoderRCModes {
        QUALITY_PRIORITY, BITRATE_PRIORITY
    }

    /** Figures of a running stream. */
    public static class StreamStatus {
        public int videoFps;
        public int audioFps;
        public int totalAVBitrate;

        @Override
        public String toString() {
            return "StreamStatus{videoFps=" + videoFps + ", audioFps=" + audioFps
                    + ", totalAVBitrate=" + totalAVBitrate + "}";
        }
    }
}

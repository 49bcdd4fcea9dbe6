/*
 * Kind of a media track: audio or video.
 */
package rtc.core;

/**
 * 媒体轨类型
 */
public enum MediaKind {
    AUDIO,
    VIDEO
}

/*
 * Wraps one media track together with a selection flag and a TrackLayout that holds its render
 * settings. Equality and hash follow the wrapped track only. That lets lists find and replace an
 * entry using a new MediaEntry built from the same track.
 */
package app.util;

import app.rtc.publish.model.StretchMode;
import app.rtc.publish.model.TrackLayout;
import rtc.core.MediaKind;
import rtc.core.MediaTrack;

/**
 * 流信息，包括流和渲染属性
 */
public class MediaEntry {

    private final MediaTrack media;

    private final String mediaPath;

    /**
     * New entries start selected.
     */
    private boolean selected = true;

    private final TrackLayout renderOptions;

    public MediaEntry(MediaTrack media) {
        this.media = media;
        this.mediaPath = media.getTrackId();

        this.renderOptions = new TrackLayout();
        // Video tracks default to 480 by 848 with aspect fill; other kinds keep TrackLayout's own
        // defaults.
        if (media.getKind().equals(MediaKind.VIDEO)) {
            renderOptions.setWidth(480);
            renderOptions.setHeight(848);
            renderOptions.setStretchMode(StretchMode.ASPECT_FILL);
        }
        // The layout always carries the track id, read once here.
        renderOptions.setTrackId(mediaPath);
    }

    public TrackLayout getRenderOptions() {
        return renderOptions;
    }

    public MediaTrack getMedia() {
        return this.media;
    }

    public String getPath() {
        return mediaPath;
    }

    /**
     * 是否选中
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MediaEntry) {
            MediaEntry video = (MediaEntry) obj;
            // Two entries for the same track are equal even when their layout or selection differ.
            // MediaTask depends on this to replace and remove entries.
            return this.media.equals(video.media);
        }
        return false;
    }

    /**
     * 应用渲染信息
     */
    public void applyOptions(TrackLayout options) {
        // A null layout leaves the current settings unchanged.
        if (options == null) {
            return;
        }
        // Only position, depth and size are copied; the stretch mode and track id set in the
        // constructor stay.
        this.renderOptions.setX(options.getX());
        this.renderOptions.setY(options.getY());
        this.renderOptions.setZ(options.getZ());
        this.renderOptions.setWidth(options.getWidth());
        this.renderOptions.setHeight(options.getHeight());
    }

    @Override
    public int hashCode() {
        return media.hashCode();
    }
}

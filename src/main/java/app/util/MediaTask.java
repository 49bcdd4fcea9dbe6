/*
 * Keeps the media of one remote client. Its single audio track is held apart as the current item,
 * while video tracks go into an ordered list of entries. addItems and removeItems return only the
 * video entries they touched, so a caller can mirror them in its own lists.
 */
package app.util;

import rtc.core.MediaTrack;
import rtc.core.PlayerInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 播放端类，同一RTC客户端有相同/不同分辨率的流
 */
public class MediaTask extends PlayerInfo {

    /**
     * Holds the latest audio entry. It is replaced on each audio add and cleared on any audio
     * removal, whichever track was removed.
     */
    private MediaEntry currentItem;

    // 该客户端订阅到的流
    private List<MediaEntry> items = new LinkedList<>();

    public MediaTask(String clientId, String clientName) {
        super(clientId, clientName);
    }

    private MediaEntry addItem(MediaTrack item) {
        if (item.isAudio()) {
            currentItem = new MediaEntry(item);
            return null;
        }
        MediaEntry video = new MediaEntry(item);
        // Removing an equal entry first keeps one entry per track. A re-added track moves to the
        // end with fresh default layout and selection.
        items.remove(video);
        items.add(video);
        return video;
    }

    private MediaEntry removeItem(MediaTrack item) {
        if (item.isAudio()) {
            currentItem = null;
            return null;
        }
        // The new entry equals the stored one by track, which is enough to remove it. The entry
        // returned is this new object, not the stored one.
        MediaEntry video = new MediaEntry(item);
        items.remove(video);
        return video;
    }

    public List<MediaEntry> addItems(List<MediaTrack> items) {
        List<MediaEntry> videos = new ArrayList<>();
        for (MediaTrack item : items) {
            MediaEntry entry = addItem(item);
            if (entry != null) {
                videos.add(entry);
            }
        }
        return videos;
    }

    /**
     * 获取当前流
     */
    public MediaEntry getCurrentItem() {
        return currentItem;
    }

    /**
     * 获取该客户端所有流
     */
    public List<MediaEntry> getItems() {
        // The live list is returned, so changes made by callers change this task.
        return items;
    }

    public List<MediaEntry> removeItems(List<MediaTrack> items) {
        List<MediaEntry> videos = new ArrayList<>();
        for (MediaTrack item : items) {
            MediaEntry entry = removeItem(item);
            if (entry != null) {
                videos.add(entry);
            }
        }
        return videos;
    }

}

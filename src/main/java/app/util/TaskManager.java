/*
 * Keeps the known remote clients as MediaTask objects, both in a map by client id and in a list in
 * join order. It also keeps one flat list of the video entries selected for playback. A client
 * must be registered with addTask before addItems or removeItems, because tracks for an unknown id
 * are ignored. Video entries added to or removed from a task are mirrored in the selected list,
 * while audio entries appear only through collectCurrentItems.
 */
package app.util;

import rtc.core.MediaTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流管理类，同时管理输入流及其属性
 */
public class TaskManager {

    private Map<String, MediaTask> tasksByKey = new HashMap<>();
    /**
     * Holds the same tasks as the map, in the order addTask first saw them; getTask(int) indexes
     * into it.
     */
    private List<MediaTask> tasks = new ArrayList<>();
    private List<MediaEntry> selectedItems = new ArrayList<>();

    /**
     * 获取所有任务当前合屏的流
     */
    public List<MediaEntry> collectCurrentItems() {
        // Gives one audio entry per task that has one, in task order.
        List<MediaEntry>  list = new ArrayList<>();
        for (MediaTask task : tasks) {
          if (task.getCurrentItem() != null) {
                list.add(task.getCurrentItem());
            }
        }
        return list;
    }

    /**
     * 当前选中播放的所有流
     */
    public List<MediaEntry> getSelectedItems() {
        return selectedItems;
    }

    public MediaTask getTask(int index) {
        // Throws IndexOutOfBoundsException outside 0 to getTaskCount() - 1.
        return tasks.get(index);
    }

    public MediaTask getTask(String id) {
        return tasksByKey.get(id);
    }

    public void addItems(String clientId, List<MediaTrack> items) {
        MediaTask task = getTask(clientId);
        if (task == null) {
            return;
        }
        List<MediaEntry> videos = task.addItems(items);
        // 添加到当前屏幕播放信息
        selectedItems.addAll(videos);
    }

    public void removeItems(String clientId, List<MediaTrack> items) {
        MediaTask task = getTask(clientId);
        if (task == null) {
            return;
        }
        List<MediaEntry> videos = task.removeItems(items);
        // 移除相关视频
        selectedItems.removeAll(videos);
    }

    public void addTask(String id, String name) {
        // An existing id keeps its task and original name, and the new name is ignored.
        MediaTask taskItem = tasksByKey.get(id);
        if (taskItem == null) {
            MediaTask placeItem = new MediaTask(id, name);
            tasksByKey.put(id, placeItem);
            tasks.add(placeItem);
        }
    }

    public void removeTask(String id) {
        // The map and the list are kept in step by removing the same object from both.
        MediaTask placeItem = tasksByKey.remove(id);
        if (placeItem != null) {
            tasks.remove(placeItem);
        }
    }

    public int getTaskCount() {
        return tasks.size();
    }

}

/*
 * Keeps a static list of open activities with no duplicates; clear finishes every one not already
 * finishing and then empties the list.
 */
package lib.common.core.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面栈：BaseActivity创建时加入、销毁时移除；登出时clear关闭全部页面
 */
public class AliasHelper {

    private static final List<Activity> activities = new ArrayList<>();

    public static void init(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void release(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭全部页面
     */
    public static void clear() {
        // Walks a copy, so release calls made while the loop runs cannot change the list being
        // iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}

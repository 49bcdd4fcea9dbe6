package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * History is stored as one string, newest first, with each entry followed by "---": ["b", "a"] is
 * "b---a---". A keyword containing "---" reads back as several entries.
 */
public class SearchHistory {

    private static final String PREFERENCE_NAME = "search_preference";
    private static final String HISTORY_KEY = "search_history";


    /**
     * 清空所有记录
     */
    public static void clearSearchHistory(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putString(HISTORY_KEY, "");
        mEditor.commit();
    }


    public static List<String> removeSearchHistory(Activity activity, String keystr) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String searchList = sharedPreferences.getString(HISTORY_KEY, "");

        String[] searchLi = searchList.split("---");

        List<String> searchntity = new ArrayList<String>(Arrays.asList(searchLi));
        

        // split drops trailing empty strings, but an empty stored string splits into [""], which
        // stands for no history.
        if (searchntity.size() == 1 && searchntity.get(0).equals("")) {
            searchntity.clear();
        }
        searchntity.remove(keystr);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < searchntity.size(); i++) {
            builder.append(searchntity.get(i) + "---");
        }


        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putString(HISTORY_KEY, builder.toString());
        mEditor.commit();
        return searchntity;

    }

    /**
     * 获取历史记录
     */
    public static List<String> getSearchHistory(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String searchList = sharedPreferences.getString(HISTORY_KEY, "");
        String[] searchLi = searchList.split("---");

        List<String> historyList = new ArrayList<String>(Arrays.asList(searchLi));
        
        if (historyList.size() == 1 && historyList.get(0).equals("")) {
            historyList.clear();
        }

        return historyList;
    }

    /**
     * 添加历史记录
     */
    public static void addSearchHistory(Activity activity, String keystr) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(keystr)) {
            return;
        }
        String searchList = sharedPreferences.getString(HISTORY_KEY, "");

        String[] searchLi = searchList.split("---");

        List<String> searchntity = new ArrayList<String>(Arrays.asList(searchLi));

        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        // split returns at least one element, so this branch also runs for empty history. The
        // leftover "" goes last and is dropped by the next split.
        if (searchntity.size() > 0) {

            for (int i = 0; i < searchntity.size(); i++) {
                if (keystr.equals(searchntity.get(i))) {
                    searchntity.remove(i);
                    break;
                }
            }

            // An existing equal entry is moved to the front rather than duplicated, e.g.
            // "a---b---" plus "b" gives "b---a---".
            searchntity.add(0, keystr);

            // At most 6 entries are kept. Each add grows the list by one at most, so one removal
            // is enough.
            if (searchntity.size() > 6) {
                searchntity.remove(searchntity.size() - 1);
            }

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < searchntity.size(); i++) {
                builder.append(searchntity.get(i) + "---");
            }

            mEditor.putString(HISTORY_KEY, builder.toString());
            mEditor.commit();
        } else {
             mEditor.putString(HISTORY_KEY, keystr + "---");
            mEditor.commit();
        }
    }				
}

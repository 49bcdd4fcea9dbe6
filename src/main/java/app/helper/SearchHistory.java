/*
 * Keeps up to six recent search keywords, newest first, as one string in the private
 * "search_preference" SharedPreferences under "search_history". Each keyword in that string is
 * followed by "---". Every method rereads the string and splits it on "---", and the add and
 * remove methods rebuild it and commit it back. A keyword that contains "---" is split into
 * several entries when it is read back.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        // getSearchHistory reads this empty string back as an empty list.
        mEditor.commit();
    }


    public static List<String> removeSearchHistory(Activity activity, String keyword) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String searchList = sharedPreferences.getString(HISTORY_KEY, "");

        // split drops trailing empty parts, so "a---b---" gives ["a","b"], while "" gives [""].
        // The check below turns that lone blank into an empty list.
        String[] searchItems = searchList.split("---");

        List<String> historyList = new ArrayList<String>(Arrays.asList(searchItems));
        

        if (historyList.size() == 1 && historyList.get(0).equals("")) {
            historyList.clear();
        }
        // Removes only the first equal entry. A keyword that is not present leaves the list
        // unchanged, but the list is still rewritten.
        historyList.remove(keyword);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < historyList.size(); i++) {
            builder.append(historyList.get(i) + "---");
        }


        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putString(HISTORY_KEY, builder.toString());
        mEditor.commit();
        // Returns the list exactly as it was just saved.
        return historyList;

    }

    /**
     * 获取历史记录
     */
    public static List<String> getSearchHistory(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String searchList = sharedPreferences.getString(HISTORY_KEY, "");
        String[] searchItems = searchList.split("---");

        List<String> historyList = new ArrayList<String>(Arrays.asList(searchItems));
        
        if (historyList.size() == 1 && historyList.get(0).equals("")) {
            historyList.clear();
        }

        return historyList;
    }

    /**
     * 添加历史记录
     */
    public static void addSearchHistory(Activity activity, String keyword) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Empty or null keywords are not stored.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String searchList = sharedPreferences.getString(HISTORY_KEY, "");

        String[] searchItems = searchList.split("---");

        List<String> historyList = new ArrayList<String>(Arrays.asList(searchItems));

        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        if (historyList.size() > 0) {

            // Drops the first existing copy, so a repeated search moves to the front instead of
            // appearing twice.
            for (int i = 0; i < historyList.size(); i++) {
                if (keyword.equals(historyList.get(i))) {
                    historyList.remove(i);
                    break;
                }
            }

            historyList.add(0, keyword);

            // Stored lists hold at most six, so the insert yields at most seven, and one removal
            // from the end drops the oldest and restores the limit.
            if (historyList.size() > 6) {
                historyList.remove(historyList.size() - 1);
            }

            // With empty storage the list is [""], so adding "tea" writes "tea------". That reads
            // back as just ["tea"], because the trailing blanks are dropped.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < historyList.size(); i++) {
                builder.append(historyList.get(i) + "---");
            }

            mEditor.putString(HISTORY_KEY, builder.toString());
            mEditor.commit();
        } else {
             mEditor.putString(HISTORY_KEY, keyword + "---");
            mEditor.commit();
        }
    }				
}

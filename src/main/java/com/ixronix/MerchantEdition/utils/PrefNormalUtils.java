/*
 * Wraps one private SharedPreferences file, named after this class, behind typed get and put
 * methods plus a lazily created shared instance. The constructor opens the file and keeps a single
 * Editor, and every later call checks that editor first: if it is null, reads return the caller's
 * default (or null) and writes do nothing. Each put commits at once. Objects, lists and maps are
 * stored as Gson JSON strings and decoded by getObject. The first-launch flag is a boolean under
 * FIRST_LAUNCH_KEY that reads true until markFirstLaunchDone stores false.
 */
package com.ixronix.MerchantEdition.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences工具类
 */
public class PrefNormalUtils {

    private static final String TAG = PrefNormalUtils.class.getSimpleName();

    /**
     * 文件名
     */
    public static final String PREF_NAME = PrefNormalUtils.class.getSimpleName();

    /**
     * 首次启动
     */
    public static final String FIRST_LAUNCH_KEY = "first_launch";

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Shared instance, created by getInstance on first use and never replaced.
     */
    private static PrefNormalUtils instance;


    /**
     * A null context, or an exception while opening the file, leaves prefs and editor null, which
     * makes every other method return its default or do nothing.
     */
    public PrefNormalUtils(Context context) {
        if (context == null) return;
        try {
            prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            editor = prefs.edit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not synchronized, and the context is used only on the first call; if that call passes null,
     * the instance kept for all later calls has no editor.
     */
    public static PrefNormalUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PrefNormalUtils(context);
        }
        return instance;
    }

    /**
     * 清空
     */
    public void clear() {
        // Removes every key in this file, including the first-launch flag, so isFirstLaunch
        // returns true again afterwards.
        if (editor != null) {
            editor.clear();
            // commit writes synchronously before returning; its success result is ignored.
            editor.commit();
        }
    }

    /**
     * 获取Boolean类型的值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (editor == null) return defaultValue;
        try {
            // Any exception, such as from a null key or from a value of another type stored under
            // this key, is caught and the default returned; the key is not trimmed here, while
            // putBoolean trims it.
            return prefs.getBoolean(key.toString(), defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取Float类型的值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return
     */
    public float getFloat(String key, float defaultValue) {
        if (editor == null) return defaultValue;
        try {
            return prefs.getFloat(key.toString(), defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取Int类型的值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return
     */
    public int getInt(String key, int defaultValue) {
        if (editor == null) return defaultValue;
        try {
            return prefs.getInt(key.toString(), defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取Object类型的值
     *
     * @param key
     * @param cls
     * @return
     */
    public <T> T getObject(String key, Class<T> cls) {
        if (editor == null) return null;
        try {
            // A missing key reads as the empty string, which the isEmpty check turns into a null
            // result; malformed JSON throws inside fromJson and also ends in null.
            String value = prefs.getString(key.toString().trim(), "");
            if (!TextUtils.isEmpty(value)) {
                return new Gson().fromJson(value, cls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取List类型的值
     *
     * @param key 键
     * @return
     */
    public List<String> getList(String key) {
        // Decodes with the raw List class, so element types come from the JSON itself; strings
        // written by putList come back as strings.
        return getObject(key, List.class);
    }

    /**
     * 获取Map类型的值
     *
     * @param key 键
     * @return
     */
    public Map<String, String> getMap(String key) {
        // As in getList, the raw Map class lets Gson take value types from the JSON, so string
        // values written by putMap stay strings.
        return getObject(key, Map.class);
    }


    /**
     * 字符串数据可以为null
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return
     */
    public String getString(String key, String defaultValue) {
        if (editor == null) return defaultValue;
        try {
            // Trims the key as putString does; a value of another type stored under it is caught
            // and the default returned.
            return prefs.getString(key.toString().trim(), defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取StringSet类型的值
     *
     * @param key              键
     * @param defaultStringSet 默认值
     * @return
     */
    public Set<String> getStringSet(String key, Set<String> defaultStringSet) {
        if (editor == null) return defaultStringSet;
        try {
            return prefs.getStringSet(key.toString(), defaultStringSet);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultStringSet;
    }

    //    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    //    ////////////////////////////////////////////具体业务////////////////////////////////////////////////////
    //    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 首次启动
     *
     * @return
     */
    public boolean isFirstLaunch() {
        // Reads true for a fresh or cleared file, since the default applies until
        // markFirstLaunchDone has written false.
        return getBoolean(FIRST_LAUNCH_KEY, true);
    }

    /**
     * 存储Boolean类型的值
     *
     * @param key   键
     * @param value 值
     */
    public void putBoolean(String key, Boolean value) {
        if (editor == null) return;
        // The Boolean is unboxed here, so a null value throws; unlike the getters, the put methods
        // catch nothing, and a null key also throws.
        editor.putBoolean(key.toString().trim(), value);
        editor.commit();
    }

    /**
     * 存储Float类型的值
     *
     * @param key   键
     * @param value 值
     */
    public void putFloat(String key, float value) {
        if (editor == null) return;
        editor.putFloat(key.toString().trim(), value);
        editor.commit();
    }

    /**
     * 存储Int类型的值
     *
     * @param key   键
     * @param value 值
     */
    public void putInt(String key, int value) {
        if (editor == null) return;
        editor.putInt(key.toString().trim(), value);
        editor.commit();
    }

    /**
     * 存储Object类型的值
     *
     * @param key   键
     * @param value 值
     */
    public void putObject(String key, Object value) {
        if (editor == null) return;
        // Gson serializes value with its runtime class; getObject later parses this string back
        // with whatever class its caller names.
        String json = new Gson().toJson(value);
        editor.putString(key.toString().trim(), json);
        editor.commit();
    }

    /**
     * 存储List类型的值
     *
     * @param key  键
     * @param list 值
     */
    public void putList(String key, List<String> list) {
        putObject(key, list);
    }

    /**
     * 存储Map类型的值
     *
     * @param key 键
     * @param map 值
     */
    public void putMap(String key, Map<String, String> map) {
        putObject(key, map);
    }


    /**
     * 字符串数据可以为null
     *
     * @param key   键
     * @param value 值
     */
    public void putString(String key, String value) {
        if (editor == null) return;
        editor.putString(key.toString().trim(), value);
        editor.commit();
    }

    /**
     * 存储StringSet类型的值
     *
     * @param key         键
     * @param stringValue 值
     */
    public void putStringSet(String key, Set<String> stringValue) {
        if (editor == null) return;
        editor.putStringSet(key.toString().trim(), stringValue);
        editor.commit();
    }

    /**
     * 以某个Key删除值
     *
     * @param key 要删除的Value的key
     */
    public void remove(String key) {
        if (editor != null) {
            // The key is used as given, without the trim the put methods apply.
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * 表明已经启动过App
     */
    public void markFirstLaunchDone() {
        putBoolean(FIRST_LAUNCH_KEY, false);
    }

}

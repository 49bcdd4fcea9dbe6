package app.callback;

import base.model.ValueData;

/**
 * <p>描述：数据回调</p>
 */
public interface DataCallback {

    /**
     * 返回值回调
     */
    void onUpdate(String key, ValueData value);

    /**
     * 新值回调
     */
    void onResult(String key, String value);

}

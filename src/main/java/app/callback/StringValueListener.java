package app.callback;

/**
 * <p>描述：数据回调监听</p>
 */
public interface StringValueListener {
    /**
     * String类型数据回调监听
     */
    void onValue(String value);
}

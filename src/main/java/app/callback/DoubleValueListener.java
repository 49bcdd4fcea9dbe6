package app.callback;

/**
 * <p>描述：double类型数据回调监听</p>
 */
public interface DoubleValueListener {

    /**
     * double类型数据回调
     */
    void onValue(double value);
}

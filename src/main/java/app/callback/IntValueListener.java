package app.callback;

/**
 * 功能: int类型数据回调监听<br>
 */
public interface IntValueListener {

    /**
     * int类型数据回调<br>
     */
    void onValue(int value);
}

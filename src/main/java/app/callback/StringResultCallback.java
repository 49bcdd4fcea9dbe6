package app.callback;

/**
 * <p>描述：字符串结果回调</p>
 */
public interface StringResultCallback {

    /**
     * 成功
     */
    void onSuccess(String result);

    /**
     * 失败
     */
    void onError(String result);

}

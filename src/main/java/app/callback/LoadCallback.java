package app.callback;

/**
 * <p>描述：开始/结束回调</p>
 */
public interface LoadCallback {

    /**
     * 开始
     */
    void onStart();

    /**
     * 结束
     */
    void onFinish();

}

package app.callback;

/**
 * <p>描述：简单回调</p>
 */
public interface SimpleCallback {

    /**
     * 回调
     */
    void onDone();
}

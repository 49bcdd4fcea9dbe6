package app.callback;

/**
 * <p>描述：生命周期回调</p>
 */
public interface LifecycleCallback {

    /**
     * 开始
     */
    void onStart();

    /**
     * 暂停
     */
    void onPause();

    /**
     * 恢复
     */
    void onResume();

    /**
     * 停止
     */
    void onStop();
}

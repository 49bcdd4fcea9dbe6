package rtc.core;

/**
 * 任务状态回调
 */
public interface TransportCallback {
    /**
     * 任务开始回调
     */
    void onStart();

    /**
     * 任务停止回调
     */
    void onStop();

    /**
     * 任务进度更新回调
     *
     * @param progress 当前数据量
     * @param total    总数据量
     */
    void onProgress(long progress, long total);

    /**
     * 任务暂停回调
     */
    void onPause();

    /**
     * 任务恢复回调
     */
    void onResume();

    /**
     * 任务错误回调
     *
     * @param errorCode 错误码
     */
    void onError(int errorCode);
}

package app.callback;

/**
 * <p>描述：进度回调</p>
 */
public interface ProcessCallback {

    /**
     * 开始
     */
    void onStart();

    /**
     * 进行
     */
    void onProgress();

    /**
     * 完成
     */
    void onFinish();
}

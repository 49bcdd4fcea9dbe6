package app.callback;

import java.io.File;

/**
 * <p>描述：传输文件回调</p>
 */
public interface FileTransferCallback {

    /**
     * 开始
     */
    void onStart();

    /**
     * 成功
     */
    void onSuccess(File file);

    /**
     * 失败
     */
    void onFailure(File file);
}

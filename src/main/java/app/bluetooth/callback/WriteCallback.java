/*
 * Reports whether one write of data to the connection succeeded or failed.
 */
package app.bluetooth.callback;

/**
 * 蓝牙数据写入结果
 */
public interface WriteCallback {

    void onWriteSuccess();

    void onWriteError();
}

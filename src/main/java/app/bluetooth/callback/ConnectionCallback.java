/*
 * Reports a connection attempt's start and result, then each message read from the socket or a
 * read failure on it.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothSocket;

/**
 * 蓝牙打印机连接回调
 */
public interface ConnectionCallback {

    void onConnectStart();

    void onConnectResult(boolean isSuccess);

    void onDataReceived(BluetoothSocket socket, String msg);

    void onReadError(BluetoothSocket socket);
}

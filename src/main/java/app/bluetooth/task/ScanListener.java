/*
 * Receives scan start, each device found, and scan end.
 */
package app.bluetooth.task;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙设备扫描监听
 */
public interface ScanListener {

    void onScanStarted();

    void onDeviceFound(BluetoothDevice device);

    void onScanFinish();
}

/*
 * Operations a Bluetooth printer connection offers: scan for devices reporting through
 * ScanListener, connect to an address reporting through ConnectionCallback, and send bytes made by
 * a CommandBuilder.
 */
package app.bluetooth.connection;

import java.util.List;

import app.bluetooth.callback.ConnectionCallback;
import app.bluetooth.callback.WriteCallback;
import app.bluetooth.task.ScanListener;
import app.printer.command.PrinterCommand;

/**
 * 蓝牙小票机连接（打印服务的 Binder 实现此接口）
 */
public interface BluetoothConnection {

    /**
     * 组装打印指令
     */
    interface CommandBuilder {
        /**
         * Turns the given PrinterCommand into the ordered list of byte chunks to send.
         */
        List<byte[]> build(PrinterCommand printer);
    }

    void startScan(ScanListener listener);

    void connect(String address, ConnectionCallback callback);

    void sendData(WriteCallback callback, CommandBuilder builder);
}

// Stand-in for the Bluetooth receipt-printer service com.thomas.printer.PrinterService: a bound service
// acting as the printer device. Its binder implements the app's BluetoothConnection: a scan reports the
// adapter's bonded devices, connect succeeds for a bonded, enabled device, and sendData builds the
// ESC/POS commands and keeps every byte it is sent (getReceived) instead of writing to a socket.
package com.thomas.printer;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.bluetooth.callback.ConnectionCallback;
import app.bluetooth.callback.WriteCallback;
import app.bluetooth.connection.BluetoothConnection;
import app.bluetooth.task.ScanListener;
import app.printer.command.PrinterCommand;

public class PrinterService extends Service {

    private final PrinterBinder binder = new PrinterBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class PrinterBinder extends Binder implements BluetoothConnection {

        private final ByteArrayOutputStream received = new ByteArrayOutputStream();
        private String connectedAddress;

        private static List<BluetoothDevice> bondedDevices() {
            List<BluetoothDevice> list = new ArrayList<>();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                return list;
            }
            try {
                Set<BluetoothDevice> bonded = adapter.getBondedDevices();
                if (bonded != null) {
                    list.addAll(bonded);
                }
            } catch (SecurityException e) {
                // no Bluetooth permission: nothing is visible
            }
            return list;
        }

        @Override
        public void startScan(ScanListener listener) {
            listener.onScanStarted();
            for (BluetoothDevice device : bondedDevices()) {
                listener.onDeviceFound(device);
            }
            listener.onScanFinish();
        }

        @Override
        public void connect(String address, ConnectionCallback callback) {
            callback.onConnectStart();
            connectedAddress = null;
            for (BluetoothDevice device : bondedDevices()) {
                if (device.getAddress().equals(address)) {
                    connectedAddress = address;
                }
            }
            callback.onConnectResult(connectedAddress != null);
        }

        @Override
        public void sendData(WriteCallback callback, CommandBuilder builder) {
            if (connectedAddress == null) {
                callback.onWriteError();
                return;
            }
            List<byte[]> commands = builder.build(new PrinterCommand());
            synchronized (received) {
                for (byte[] command : commands) {
                    received.write(command, 0, command.length);
                }
            }
            callback.onWriteSuccess();
        }

        /** The printer's device address this binder is connected to, or null. */
        public String getConnectedAddress() {
            return connectedAddress;
        }

        /** Every byte the printer has been sent so far. */
        public byte[] getReceived() {
            synchronized (received) {
                return received.toByteArray();
            }
        }
    }
}

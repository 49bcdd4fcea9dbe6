/*
 * Turns Bluetooth device-type and bond-state codes into localized labels, and prints an order
 * receipt over a BluetoothConnection. printOrder hands sendData two parts. One is a WriteCallback
 * that forwards write success or failure to the optional PrintCallback. The other builds the
 * receipt as a list of command byte arrays in print order. Pickup orders leave out the delivery
 * fee and the address block.
 */
package app.helper;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.widget.Toast;

import com.ixronix.MerchantEdition.MyApp;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.ChildListBean;
import com.ixronix.MerchantEdition.entry.OrderDetailBean;

import app.bluetooth.callback.WriteCallback;
import app.bluetooth.connection.BluetoothConnection;
import app.printer.command.PrinterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单打印
 */
public class OrderPrinter {

    /**
     * 获取蓝牙类型描述
     */
    public static String getBluetoothTypeName(int type) {
        switch (type) {
            // default shares the DUAL branch, so any unlisted type, such as DEVICE_TYPE_UNKNOWN,
            // is labelled as dual-mode.
            default:
            case BluetoothDevice.DEVICE_TYPE_DUAL:
                return MyApp.appContext.getString(R.string.dual_bluetooth);
            case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                return MyApp.appContext.getString(R.string.classic_bluetooth);
            case BluetoothDevice.DEVICE_TYPE_LE:
                return MyApp.appContext.getString(R.string.low_power_bluetooth);
        }
    }

    /**
     * 获取绑定状态描述
     */
    public static String getBondStateName(int state) {
        switch (state) {
            // default shares the BOND_NONE branch, so any unlisted state is labelled as unpaired.
            default:
            case BluetoothDevice.BOND_NONE:
                return MyApp.appContext.getString(R.string.unpaired);
            case BluetoothDevice.BOND_BONDING:
                return MyApp.appContext.getString(R.string.bonding);
            case BluetoothDevice.BOND_BONDED:
                return MyApp.appContext.getString(R.string.bonded);
        }
    }

    /**
     * Reports the outcome of the Bluetooth write. printOrder accepts a null callback and then
     * reports nothing.
     */
    public interface PrintCallback {
        void onSuccess();

        void onFailure();
    }

    public static void printOrder(Activity activity, BluetoothConnection connection, OrderDetailBean data, boolean isPickup, PrintCallback callback) {
        // 创建完成数据的打印指令
        connection.sendData(new WriteCallback() {
            @Override
            public void onWriteSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onWriteError() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }, p -> {
            List<byte[]> list = new ArrayList<>();
            // The printer model is set first, before any command bytes are produced.
            p.setPrinterModel(PrinterModel.XPrinter);
            try {
                list.add(p.initPrinter());

                list.add(p.printText("示例订餐\n", 3, 1, true));
                list.add(p.printText("\n", 3, 1, true));
                list.add(p.printText(data.getOrgWindowName() + "\n", 1, 1, false));
                list.add(p.printText("----------------\n", 3, 1, true));
                list.add(p.printThreeColumns("商品", "数量", "单价", 1));
                // One three-column row per child item: the goods name, the quantity written as
                // "X2" for two, and the formatted discount unit price.
                for (int i = 0; i < data.getChildList().size(); i++) {
                    ChildListBean childListBean = data.getChildList().get(i);
                    list.add(p.printThreeColumns(childListBean.getGoodsName(), "X" + childListBean.getGoodsNum(), AppUtils.formatNumber(childListBean.getGoodsDiscountPrice()), 1));
                }
                // Delivery orders only: a divider and the delivery fee, placed before the total.
                if (!isPickup) {
                    list.add(p.printText("----------------\n", 3, 1, true));
                    list.add(p.printText("配送费：￥" + AppUtils.formatNumber(data.getDeliveryFee()) + "\n", 1, 0, false));
                }
                list.add(p.printText("----------------\n", 3, 1, true));
                list.add(p.printText("合计：￥" + AppUtils.formatNumber(data.getGoodsDiscountPrice()) + "\n", 1, 0, false));
                list.add(p.printText("----------------\n", 3, 1, true));

                // Delivery orders only: the recipient's address, name and phone, followed by a
                // divider.
                if (!isPickup) {
                    list.add(p.printText("地址：" + data.getAddress() + "\n", 1, 0, false));
                    list.add(p.printText(data.getConsigneeName() + "\n", 1, 0, false));
                    list.add(p.printText(data.getTelNumber() + "\n", 1, 0, false));
                    list.add(p.printText("----------------\n", 3, 1, true));
                }


                // The QR code encodes the order number at 200 by 200. A final divider and the end
                // command then close the receipt.
                list.add(p.printImage(AppUtils.createQrCode(data.getOrderSn(), 200, 200)));
                list.add(p.printText("----------------\n", 3, 1, true));
                list.add(p.printEnd());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return list;
        });
    }
}

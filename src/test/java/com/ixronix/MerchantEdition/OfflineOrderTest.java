/*
 * Covers the in-store orders screen opened from the home menu of a shop account. The screen lists
 * the server's offlineOrders records, offers a printer dialog on opening, and polls the server so
 * that orders added between polls appear and are printed once a printer is connected. Tests
 * advance the main looper's clock by seven seconds to trigger a poll. They decode the bytes the
 * PrinterBinder received as GBK text. An order that arrives while no printer is connected is held
 * and printed after a later connection.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.OfflineOrderActivity;
import com.thomas.printer.PrinterService;

import org.junit.Test;

import java.nio.charset.Charset;
import java.time.Duration;
import java.util.Collections;

/** Job /app/home/offlineorder: in-store orders from the server; new ones are printed when they come. */
public class OfflineOrderTest extends ShopTestBase {

    /** A third order, a copy of the second, for the next poll to bring. */
    private JsonObject addThirdOrder() {
        // deepCopy keeps the new record independent, so the properties set below leave the second
        // order unchanged.
        JsonObject order = server.records("offlineOrders").get(1).deepCopy();
        order.addProperty("orderId", "3");
        order.addProperty("orderSn", "SN00000003");
        order.addProperty("orderSort", "3");
        server.records("offlineOrders").add(order);
        return order;
    }

    @Test
    public void newInStoreOrdersArePrintedOnTheChosenPrinter() {
        // The returned binder exposes the address it is connected to and every byte it has
        // received, which stand for the printer's state.
        PrinterService.PrinterBinder printer = pairPrinter("00:11:22:33:44:66", "XP-80");

        OfflineOrderActivity offline = openFromHome("线下点餐", OfflineOrderActivity.class);
        waitShown(offline, "取餐序号：2");
        assertTrue(shown(offline).contains("取餐序号：1"));
        waitFor("the printer list", () -> dialog() != null && shown(dialog()).contains("XP-80"));
        click(dialog(), "XP-80");
        assertEquals("00:11:22:33:44:66", printer.getConnectedAddress());
        // Connecting prints nothing, so the two orders present when the screen opened are not
        // printed.
        assertEquals(0, printer.getReceived().length);

        // The address is set only so the test can show that an in-store receipt leaves it out.
        addThirdOrder().addProperty("address", "5号桌");
        // Seven seconds of main-looper time is enough for the next poll to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitShown(offline, "取餐序号：3");
        waitFor("the receipt", () -> printer.getReceived().length > 0);
        String receipt = new String(printer.getReceived(), Charset.forName("GBK"));
        assertTrue(receipt, receipt.contains("红烧肉"));
        assertTrue(receipt, receipt.contains("清炒时蔬"));
        assertFalse("an in-store receipt has no delivery", receipt.contains("配送费") || receipt.contains("5号桌"));
    }

    @Test
    public void anOrderThatCameWhileThePrinterWasOffPrintsAfterReconnecting() {
        PrinterService.PrinterBinder printer = pairPrinter("00:11:22:33:44:66", "XP-80");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:66");

        OfflineOrderActivity offline = openFromHome("线下点餐", OfflineOrderActivity.class);
        waitShown(offline, "取餐序号：2");
        waitFor("the printer list", () -> dialog() != null && shown(dialog()).contains("XP-80"));
        // Emptying the bonded devices just before the choice makes that connection attempt fail.
        shadowOf(adapter).setBondedDevices(Collections.emptySet());
        click(dialog(), "XP-80");
        assertEquals(null, printer.getConnectedAddress());
        assertFalse("蓝牙已连接".equals(lastToast()));

        // This order arrives while nothing is connected.
        addThirdOrder();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitShown(offline, "取餐序号：3");

        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // With no printer connected, the row's submit opens the printer list again instead of
        // printing.
        clickInRow(offline, "取餐序号：1", R.id.tv_submit);
        click(dialogShowing("XP-80"), "XP-80");
        assertEquals("00:11:22:33:44:66", printer.getConnectedAddress());
        // Reconnecting alone does not yet print the held order.
        assertEquals(0, printer.getReceived().length);
        clickInRow(offline, "取餐序号：1", R.id.tv_submit);
        // The bytes received so far are order 1's receipt; anything after them belongs to the held
        // order.
        int first = printer.getReceived().length;
        assertTrue("the tapped order is printed", first > 0);
        // The next poll prints the order that came in while the printer was off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitFor("the queued order's receipt", () -> printer.getReceived().length > first);
        // Only the bytes after the first receipt are decoded, so the check concerns the third
        // order alone.
        String receipt = new String(printer.getReceived(), first, printer.getReceived().length - first, Charset.forName("GBK"));
        assertTrue(receipt, receipt.contains("红烧肉"));
    }

    @Test
    public void theFirstOrderOfAShopWithNoneYetAppearsAtTheNextPoll() {
        JsonObject order = server.records("offlineOrders").get(0).deepCopy();
        // Index 1 is removed first, because removing index 0 first would shift the second order
        // down and leave index 1 out of range.
        server.records("offlineOrders").remove(1);
        server.records("offlineOrders").remove(0);
        OfflineOrderActivity offline = openFromHome("线下点餐", OfflineOrderActivity.class);
        waitShown(offline, "暂无订单");
        server.records("offlineOrders").add(order);
        // With no orders at all, the poll must still run and pick up the first one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitShown(offline, "取餐序号：1");
    }
}

/*
 * Exercises the online order screens against a fake server and a simulated Bluetooth printer. A
 * printer is paired before every test, and its binder records the address it connects to and every
 * byte the app sends. The print tests decode those bytes as GBK text and rebuild the receipt's
 * raster image as a bitmap to read its QR code. Other tests accept and dispatch orders, query one
 * day's history, and advance the main looper's clock so a timed refresh picks up an order added on
 * the server.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.OrderDetailActivity;
import com.ixronix.MerchantEdition.activity.OrderHistoryActivity;
import com.ixronix.MerchantEdition.activity.OrderManagerActivity;
import com.thomas.printer.PrinterService;

import app.qrcode.QRCodeDecoder;

import org.junit.Before;
import org.junit.Test;

import java.nio.charset.Charset;
import java.time.Duration;
import java.util.Collections;

/** Job /app/home/order: orders by state with statistics, accept, deliver with a rider, print the receipt. */
public class OnlineOrderTest extends ShopTestBase {

    /**
     * Set anew before each test; its connected address and received bytes are what the print tests
     * check.
     */
    private PrinterService.PrinterBinder printer;

    /** Bluetooth on with one paired printer; binding PrinterService hands out this printer. */
    @Before
    public void printerNearby() {
        printer = pairPrinter("00:11:22:33:44:55", "XP-58");
    }

    /**
     * Finds an order record by its id string; a missing id fails the test with an AssertionError.
     */
    private JsonObject order(String id) {
        return server.records("orders").stream().filter(o -> id.equals(o.get("orderId").getAsString()))
                .findFirst().orElseThrow(AssertionError::new);
    }

    /** The raster image (ESC/POS GS v 0) among the bytes sent, a printed dot drawn black. */
    private static Bitmap printedImage(byte[] sent) {
        // Finds the first GS v 0 command by its three bytes and skips the mode byte. It reads the
        // width in bytes and the height in dots as little-endian pairs, then maps each bit, most
        // significant first, to one pixel. If the bytes hold no such command, the search runs past
        // the array and throws.
        int at = 0;
        while (!(sent[at] == 0x1D && sent[at + 1] == 'v' && sent[at + 2] == '0')) at++;
        // Low byte plus 256 times the high byte: 0x30 and 0x00 give 48 bytes, which is 384 dots
        // per line.
        int bytesPerLine = (sent[at + 4] & 0xFF) + (sent[at + 5] & 0xFF) * 256;
        int height = (sent[at + 6] & 0xFF) + (sent[at + 7] & 0xFF) * 256;
        Bitmap image = Bitmap.createBitmap(bytesPerLine * 8, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < bytesPerLine * 8; x++) {
                // Row y starts y * bytesPerLine bytes after the 8-byte header, and dot x sits in
                // byte x / 8 under mask 0x80 >> (x % 8), so x = 10 reads byte 1 with mask 0x20.
                boolean dot = (sent[at + 8 + y * bytesPerLine + x / 8] & (0x80 >> (x % 8))) != 0;
                image.setPixel(x, y, dot ? Color.BLACK : Color.WHITE);
            }
        }
        return image;
    }

    /**
     * Loads a second page of orders and checks the state counters. It accepts the waiting order
     * and sends a delivering one with a rider, checking the server's record each time.
     */
    @Test
    public void ordersAreAcceptedAndDeliveredWithARiderOnTheServer() {
        // Adds 22 copies of the first order, so with the fixture's own orders the total counter is
        // expected to reach 26 once the next page is in.
        addCopies("orders", 0, "orderId", 22);
        OrderManagerActivity orders = openFromHome("线上订单", OrderManagerActivity.class);
        nextPage(orders.mPagerRefreshView, 26);
        waitFor("the statistics", () -> "26".equals(orders.tvAll.getText().toString()));
        assertEquals("1", orders.tvWait.getText().toString());
        assertEquals("1", orders.tvSend.getText().toString());

        // Rows are found by a text they show; the row showing 51 belongs to order 3, as the wait
        // below confirms.
        clickInRow(orders, "51", R.id.tv_submit);
        click(dialog(), "接单");
        waitFor("the acceptance", () -> order("3").get("orderState").getAsInt() == 3);
        // Accepting moves one order from the waiting counter to the delivering one.
        waitFor("the new statistics", () -> "2".equals(orders.tvSend.getText().toString()));
        assertEquals("0", orders.tvWait.getText().toString());

        click(orders, "配送中");
        // Waits until the tab's query has replaced the rows: the completed order's row is gone and
        // the delivering one is present.
        waitFor("the delivering tab", () -> !hasRow(orders, "35") && hasRow(orders, "51"));
        clickInRow(orders, "32", R.id.tv_submit);
        click(dialog(), "确认");
        // The rider list comes from the server after the confirm, so the wait also allows for no
        // dialog being open yet.
        waitFor("the riders", () -> dialog() != null && shown(dialog()).contains("刘骑手"));
        click(dialog(), "刘骑手");
        waitFor("the delivery", () -> order("2").get("orderState").getAsInt() == 4);
        assertEquals("2", order("2").get("riderId").getAsString());
    }

    /**
     * Opens a delivering order's detail, connects the paired printer on the first tap of the print
     * button and prints on the second. It then checks that a completed order offers no print.
     */
    @Test
    public void theDetailPrintsTheOrdersReceiptOnThePairedPrinter() {
        OrderManagerActivity orders = openFromHome("线上订单", OrderManagerActivity.class);
        waitShown(orders, "32");
        click(orders, "32");
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        waitShown(detail, "订单号：SN00000002");
        assertTrue(shown(detail).contains("打印小票"));
        assertFalse(shown(detail).contains("取消原因"));

        // On this screen the print button carries the tv_cancel id; with no printer connected yet,
        // tapping it lists the paired printers.
        clickId(detail, R.id.tv_cancel);
        waitFor("the printer list", () -> dialog() != null && shown(dialog()).contains("XP-58"));
        click(dialog(), "XP-58");
        assertEquals("蓝牙已连接", lastToast());
        assertEquals("00:11:22:33:44:55", printer.getConnectedAddress());

        clickId(detail, R.id.tv_cancel);
        // The printer receives its text in the GBK charset, so the bytes are decoded with it
        // before searching the receipt.
        String receipt = new String(printer.getReceived(), Charset.forName("GBK"));
        assertTrue(receipt, receipt.contains("好味餐厅外卖"));
        assertTrue(receipt, receipt.contains("番茄炒蛋盖饭"));
        assertTrue(receipt, receipt.contains("X2"));
        assertTrue(receipt, receipt.contains("配送费：￥3"));
        assertTrue(receipt, receipt.contains("合计：￥32"));
        assertTrue(receipt, receipt.contains("地址：江苏省南京市玄武区中山路1号"));
        // The receipt's raster image holds a QR code that is expected to decode back to the order
        // number.
        assertEquals("SN00000002", String.valueOf(QRCodeDecoder.decode(printedImage(printer.getReceived()))));

        // The order list stays under the detail, so the completed order is opened from the list
        // directly.
        click(orders, "35");
        OrderDetailActivity done = next(orders, OrderDetailActivity.class);
        waitShown(done, "订单号：SN00000001");
        assertFalse(shown(done).contains("打印小票"));
        assertFalse(shown(done).contains("取消原因"));
    }

    /**
     * Removing the printer's bond before the pick leaves no printer connected. Restoring the bond
     * lets the detail offer the list again and print.
     */
    @Test
    public void aFailedConnectionLetsTheDetailPickThePrinterAgain() {
        OrderManagerActivity orders = openFromHome("线上订单", OrderManagerActivity.class);
        waitShown(orders, "32");
        click(orders, "32");
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        waitShown(detail, "订单号：SN00000002");
        clickId(detail, R.id.tv_cancel);
        waitFor("the printer list", () -> dialog() != null && shown(dialog()).contains("XP-58"));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        // With no bonded devices, connecting to this address fails, while the picker dialog
        // already shows the printer.
        shadowOf(adapter).setBondedDevices(Collections.emptySet());
        click(dialog(), "XP-58");
        assertEquals(null, printer.getConnectedAddress());

        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        clickId(detail, R.id.tv_cancel);
        click(dialogShowing("XP-58"), "XP-58");
        assertEquals("00:11:22:33:44:55", printer.getConnectedAddress());
        clickId(detail, R.id.tv_cancel);
        String receipt = new String(printer.getReceived(), Charset.forName("GBK"));
        assertTrue(receipt, receipt.contains("番茄炒蛋盖饭"));
    }

    /**
     * With the adapter disabled, tapping print on a row shows a toast and sends no byte.
     */
    @Test
    public void withBluetoothOffNothingIsPrinted() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        OrderManagerActivity orders = openFromHome("线上订单", OrderManagerActivity.class);
        waitShown(orders, "32");
        // Row 35 is a completed order, which offers no print button.
        assertFalse("a completed order offers no 打单", ScreenText.texts(row(orders, "35")).contains("打单"));
        clickInRow(orders, "32", R.id.tv_cancel);
        assertEquals("请打开并连接蓝牙小票机", lastToast());
        assertEquals(0, printer.getReceived().length);
    }

    @Test
    public void theHistoryOfADayShowsThatDaysOrdersAndCounts() {
        OrderManagerActivity orders = openFromHome("线上订单", OrderManagerActivity.class);
        click(orders, "查询");
        OrderHistoryActivity history = next(orders, OrderHistoryActivity.class);
        // Submitting before a start time is picked is refused with a toast.
        clickId(history, R.id.tv_submit);
        assertEquals("请选择开始时间", lastToast());
        clickId(history, R.id.tv_start);
        // Accepts the date pickers' defaults for both the start and the end.
        click(dialog(), "确定");
        clickId(history, R.id.tv_end_time);
        click(dialog(), "确定");
        clickId(history, R.id.tv_submit);
        // Two orders fall in the chosen day; the completed one, showing 35, is left out.
        waitFor("the day's counts", () -> "2".equals(history.tvAll.getText().toString()));
        assertEquals("1", history.tvWait.getText().toString());
        waitFor("the day's orders", () -> hasRow(history, "51") && hasRow(history, "32"));
        assertFalse(hasRow(history, "35"));
    }

    @Test
    public void aNewOrderOnTheServerAppearsOnTopAtTheNextPoll() {
        OrderManagerActivity orders = openFromHome("线上订单", OrderManagerActivity.class);
        waitShown(orders, "51");
        // Copies order 3 into a new order 5 with its own number and a price of 77, so its row can
        // be found by that price.
        JsonObject order = order("3").deepCopy();
        order.addProperty("orderId", "5");
        order.addProperty("orderSn", "SN00000005");
        order.addProperty("goodsDiscountPrice", 77);
        server.records("orders").add(order);
        // Advances the main looper's clock by nine seconds, so delayed work queued within that
        // span, such as the list's timed refresh, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        waitFor("the new order", () -> hasRow(orders, "77"));
        // Besides the new row, the notice bar is expected to be visible.
        assertEquals(View.VISIBLE, orders.llNotify.getVisibility());
    }
}

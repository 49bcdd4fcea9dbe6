/*
 * Gives the shop screens' tests helpers of two kinds. Some shape the fake server's data before a
 * screen opens: menu permissions, copied records and a paired printer. Others drive a screen
 * afterwards: taps by id or inside a list row, dialog picks, searches and paging. Each tap is
 * followed by idle(), so posted work and server replies run before the next step. Paging and text
 * checks wait through waitFor for a condition to hold rather than assume timing.
 */
package com.ixronix.MerchantEdition;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;
import com.ixronix.MerchantEdition.widget.SearchView;
import com.thomas.printer.PrinterService;

import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Menu permissions, taps by id and in list rows, and the search box, for the shop screens' tests. A tall
 * screen, so the home menu's lower sections and whole lists are laid out without scrolling.
 */
@Config(qualifiers = "w360dp-h2400dp-xhdpi")
public abstract class ShopTestBase extends AppTestBase {

    /** Takes the menu entry (a permission) with this code out of the user's menu tree on the server. */
    protected static void removeMenu(JsonArray menus, String url) {
        // Walks backward so that removing index i leaves the indices still to visit unchanged. A
        // match is dropped with its whole subtree, otherwise the search goes down into its
        // children, so every entry with this code at any depth goes. An entry without menuUrl
        // makes get return null and getAsString throw NullPointerException.
        for (int i = menus.size() - 1; i >= 0; i--) {
            JsonObject m = menus.get(i).getAsJsonObject();
            if (url.equals(m.get("menuUrl").getAsString())) {
                menus.remove(i);
            } else if (m.has("children") && m.get("children").isJsonArray()) {
                removeMenu(m.getAsJsonArray("children"), url);
            }
        }
    }

    /** Bluetooth on with one paired printer; binding PrinterService hands out the printer returned. */
    protected static PrinterService.PrinterBinder pairPrinter(String address, String name) {
        // The permissions are granted before the adapter is touched, so code under test that
        // checks them finds them granted.
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        PrinterService.PrinterBinder printer = new PrinterService.PrinterBinder();
        // Robolectric hands this binder to any bindService for PrinterService, so the caller holds
        // the same instance the screen receives and can inspect or drive it.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), PrinterService.class), printer);
        return printer;
    }

    protected static void clickId(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps the opener (which asks the server for the list), then picks the item in the dialog it opens. */
    protected static void pick(Activity a, int opener, String item) {
        clickId(a, opener);
        click(dialogShowing(item), item);
    }

    /** Taps the view with this id inside the row showing the text. */
    protected static void clickInRow(Activity a, String text, int id) {
        row(a, text).findViewById(id).performClick();
        idle();
    }

    /** Types the text into the search box and taps its "搜索". */
    protected static void search(SearchView box, String text) {
        box.setEditText(text);
        ((ViewGroup) box).getChildAt(1).performClick();
        idle();
    }

    /** Adds n copies of the server's record at index to its collection, each with a new id in idField. */
    protected void addCopies(String collection, int index, String idField, int n) {
        for (int i = 0; i < n; i++) {
            // The source record at index never moves, because copies are appended at the end. Ids
            // run 100, 101, …, so n = 20 gives 100 to 119; they differ from each other but are not
            // checked against the seeded ids.
            JsonObject copy = server.records(collection).get(index).deepCopy();
            copy.addProperty(idField, String.valueOf(100 + i));
            server.records(collection).add(copy);
        }
    }

    /**
     * Scrolls a paged list to its end, which asks for the next page, waits until it holds this many rows and
     * scrolls back to the top.
     */
    protected static void nextPage(PagerRefreshView pager, int rows) {
        RecyclerView list = list(pager);
        // Assumes a page is 20 rows: the first page must be full before scrolling, so the
        // collection needs at least 20 records. For example, 3 suppliers plus 20 copies give 20
        // rows, then 23.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        item(list, 0);
        // Scrolling far past any real height reaches the end whatever the page holds, which is
        // what asks for the next page.
        list.scrollBy(0, 100_000);
        waitFor("the next page", () -> list.getAdapter().getItemCount() == rows);
        item(list, 0);
    }

    protected static void waitShown(Activity a, String text) {
        // The failure message names both the text and the screen class, so a timeout shows which
        // wait failed.
        waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> shown(a).contains(text));
    }
}

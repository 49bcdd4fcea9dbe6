/*
 * Tests the home tab of the main screen against the test server's fixture records: the shop name,
 * the banner, the server-driven menu and the screen each item starts, the ledger extras, switching
 * shops, a shop's closure display, opening on the messages tab and the shop QR code. Each test
 * logs in, drives the UI by its visible text, then checks what Robolectric's shadow activity
 * recorded as started and what the server holds or was asked for. The banner's items are read by
 * reflection because the Banner widget does not expose them.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixronix.MerchantEdition.activity.AiAnalyseActivity;
import com.ixronix.MerchantEdition.activity.BooksActivity;
import com.ixronix.MerchantEdition.activity.CheckListActivity;
import com.ixronix.MerchantEdition.activity.CheckReportActivity;
import com.ixronix.MerchantEdition.activity.CompaniesInfoActivity;
import com.ixronix.MerchantEdition.activity.ConnectManagerActivity;
import com.ixronix.MerchantEdition.activity.EnterpriseCheckActivity;
import com.ixronix.MerchantEdition.activity.FoodManagerActivity;
import com.ixronix.MerchantEdition.activity.FoodMenuActivity;
import com.ixronix.MerchantEdition.activity.FunctionaryActivity;
import com.ixronix.MerchantEdition.activity.GetTicketActivity;
import com.ixronix.MerchantEdition.activity.HomeMessageActivity;
import com.ixronix.MerchantEdition.activity.InventoryCountActivity;
import com.ixronix.MerchantEdition.activity.LiveActivity;
import com.ixronix.MerchantEdition.activity.MainActivity;
import com.ixronix.MerchantEdition.activity.MyShopActivity;
import com.ixronix.MerchantEdition.activity.OfflineOrderActivity;
import com.ixronix.MerchantEdition.activity.OrderManagerActivity;
import com.ixronix.MerchantEdition.activity.ReportFormsActivity;
import com.ixronix.MerchantEdition.activity.SampleManagerActivity;
import com.ixronix.MerchantEdition.activity.SelfCheckingActivity;
import com.ixronix.MerchantEdition.activity.SupplyActivity;
import com.ixronix.MerchantEdition.activity.SupplyInfoActivity;
import com.ixronix.MerchantEdition.activity.TaskListActivity;
import com.ixronix.MerchantEdition.entry.BannerBean;
import com.ixronix.MerchantEdition.entry.MenuBean;
import com.ixronix.MerchantEdition.fragment.HomeFragment;
import com.youth.banner.Banner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Home tab: shop name, banner, server-driven menu and its dispatch; switching shop; the shop QR code. */
public class HomeTest extends AppTestBase {

    /**
     * Searches the main activity's attached fragments for the home tab; it throws instead of
     * returning null, so a missing tab fails the test at once.
     */
    static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> bannerItems(Banner banner) throws Exception {
        // Reads the Banner's non-public imageUrls list; it holds the BannerBean objects the
        // fragment gave it, which is why callers cast each element to BannerBean.
        Field f = Banner.class.getDeclaredField("imageUrls");
        f.setAccessible(true);
        return (List<Object>) f.get(banner);
    }

    @Test
    public void homeShowsShopBannerAndOneItemPerMenuEntryEachOpeningItsScreen() throws Exception {
        MainActivity main = loggedIn();
        HomeFragment home = home(main);
        assertEquals("好味餐厅(人民路店)", home.tvName.getText().toString());
        assertEquals(View.VISIBLE, home.ivScanner.getVisibility());
        // The banner fills asynchronously, so the test waits for a non-empty list before reading
        // the titles; bannerItems0 is used because the lambda cannot throw the checked reflection
        // exceptions.
        waitFor("the banner", () -> !bannerItems0(home).isEmpty());
        List<String> titles = new ArrayList<>();
        for (Object o : bannerItems(home.mBanner)) titles.add(((BannerBean) o).getPollingTitle());
        // List equality also checks order, so the banner must show the two campaigns in the
        // server's order.
        assertEquals(List.of("食品安全宣传周", "明厨亮灶建设指南"), titles);

        // Expected screen for each menu url; several urls share BooksActivity or LiveActivity, so
        // only the url decides, never the target alone.
        Map<String, Class<?>> opens = new HashMap<>();
        opens.put("/app/home/myshop", CompaniesInfoActivity.class);
        opens.put("/app/home/report", ReportFormsActivity.class);
        opens.put("/app/home/ai", AiAnalyseActivity.class);
        opens.put("/app/home/shopassistant", FunctionaryActivity.class);
        opens.put("/app/home/live", LiveActivity.class);
        opens.put("/app/home/windowlive", LiveActivity.class);
        opens.put("/app/home/link", ConnectManagerActivity.class);
        opens.put("/app/home/patrol", TaskListActivity.class);
        opens.put("/app/home/cookbook", FoodMenuActivity.class);
        opens.put("/app/home/zjzc", SelfCheckingActivity.class);
        opens.put("/app/home/tasklist", CheckListActivity.class);
        opens.put("/app/home/taskmsg", HomeMessageActivity.class);
        opens.put("/app/home/check", EnterpriseCheckActivity.class);
        opens.put("/app/home/checkreport", CheckReportActivity.class);
        opens.put("/app/home/order", OrderManagerActivity.class);
        opens.put("/app/home/offlineorder", OfflineOrderActivity.class);
        opens.put("/app/home/food", FoodManagerActivity.class);
        opens.put("/app/home/purchaseledger", BooksActivity.class);
        opens.put("/app/home/salesledger", BooksActivity.class);
        opens.put("/app/company/purchaseledger", BooksActivity.class);
        opens.put("/app/home/supplyledger", BooksActivity.class);
        opens.put("/app/home/callfortickets", GetTicketActivity.class);
        opens.put("/app/home/samplemanage", SampleManagerActivity.class);
        opens.put("/app/home/inventorystatistics", InventoryCountActivity.class);
        opens.put("/app/home/supplierinfo", SupplyInfoActivity.class);
        opens.put("/app/home/supplier", SupplyActivity.class);

        // Walks every section of the menu tree from the logged-in user's info; items whose url is
        // not mapped are skipped here and handled separately below.
        int tapped = 0;
        for (MenuBean section : app().getUserInfo().getHomeList()) {
            for (MenuBean item : section.getChildren()) {
                Class<?> target = opens.get(item.getMenuUrl());
                if (target == null) continue;
                menu(main, item.getMenuName());
                // getNextStartedActivity consumes the recorded intent, so each tap is checked
                // against its own intent, and a tap that starts nothing gives null.
                Intent started = shadowOf(main).getNextStartedActivity();
                assertNotNull(item.getMenuName() + " opened nothing", started);
                assertEquals(item.getMenuName(), target.getName(), started.getComponent().getClassName());
                tapped++;
            }
        }
        // Each mapped url must be tapped once; a url the server menu no longer sends makes the
        // count fall short.
        assertEquals(opens.size(), tapped);

        // An item without a mapped screen shows its own name as a toast and starts no activity.
        menu(main, "培训考核");
        assertEquals("培训考核", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Wraps the checked reflection exceptions in an AssertionError so bannerItems can be called
     * from a waitFor lambda.
     */
    private static List<Object> bannerItems0(HomeFragment home) {
        try {
            return bannerItems(home.mBanner);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void ledgerItemsPassTheirModeExtras() {
        MainActivity main = loggedIn();
        menu(main, "企业台账");
        Intent company = shadowOf(main).getNextStartedActivity();
        // The defaults are the opposite of the expected values, so a missing extra fails the
        // assertion: company ledger needs both extras true, purchase ledger type false and no
        // boolean extra.
        assertTrue(company.getBooleanExtra("type", false));
        assertTrue(company.getBooleanExtra("boolean", false));
        menu(main, "进货台账");
        Intent purchase = shadowOf(main).getNextStartedActivity();
        assertFalse(purchase.getBooleanExtra("type", true));
        assertFalse(purchase.hasExtra("boolean"));
    }

    @Test
    public void choosingTheOtherShopMakesItCurrentAndReloadsHome() {
        MainActivity main = loggedIn();
        HomeFragment home = home(main);
        // With more than one shop, tapping the shop name starts MyShopActivity for a result.
        click(main, "好味餐厅(人民路店)");
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(forResult);
        assertEquals(MyShopActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // Robolectric only records the intent, so the test starts the shop list itself from that
        // intent.
        MyShopActivity shops = start(MyShopActivity.class, forResult.intent);
        waitFor("the shops", () -> shown(shops).contains("好味餐厅(解放路店)"));
        click(shops, "好味餐厅(解放路店)");
        assertTrue(shops.isFinishing());
        // Choosing a shop finishes the list with result code 4.
        assertEquals(4, shadowOf(shops).getResultCode());
        // Counts getHomeData requests before the result is returned, so the wait below detects a
        // new request rather than the one made at login.
        int before = server.requests("getHomeData");
        returnTo(main, shops);
        assertEquals("好味餐厅(解放路店)", home.tvName.getText().toString());
        waitFor("home data of the other shop", () -> server.requests("getHomeData") > before);
        // After the reload the home tab's org info holds orgId "2", the chosen shop.
        assertEquals("2", home.getOrgInfo().getOrgId());
    }

    @Test
    public void aShopThatReopenedNoLongerShowsItsStopTime() {
        // Changes the second org record before login, so the shop list shows that shop closed
        // together with its stop-time text.
        JsonObject shop = server.records("orgs").get(1);
        shop.addProperty("closedownState", 2);
        shop.addProperty("stopTime", "2025-03-01至2025-03-31");
        MainActivity main = loggedIn();
        click(main, "好味餐厅(人民路店)");
        // Built through a controller rather than start so the same instance can be paused and
        // resumed below.
        ActivityController<MyShopActivity> controller =
                Robolectric.buildActivity(MyShopActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup();
        MyShopActivity shops = controller.get();
        waitFor("the closed shop", () -> shown(shops).contains("停业"));
        assertTrue(shown(shops).contains("2025-03-01至2025-03-31"));

        shop.addProperty("closedownState", 1);
        // The list is expected to reload on resume: with closedownState 1 neither the closed label
        // nor the stop time may remain.
        controller.pause().resume();
        waitFor("the reopened shop", () -> !shown(shops).contains("停业"));
        assertFalse(shown(shops).contains("2025-03-01至2025-03-31"));
    }

    @Test
    public void startedForAMessageTheMainScreenOpensOnTheMessagesTab() {
        loggedIn();
        Intent intent = new Intent(app(), MainActivity.class);
        // A true boolean "type" extra makes the main screen open on page 2 of its view pager.
        intent.putExtra("type", true);
        MainActivity main = start(MainActivity.class, intent);
        assertEquals(2, main.mViewPager.getCurrentItem());
    }

    @Test
    public void withOneShopTappingTheNameOpensNothing() {
        // Leaves only org 1, so tapping the name must start no activity for a result.
        server.records("orgs").removeIf(o -> o.get("orgId").getAsInt() != 1);
        MainActivity main = loggedIn();
        click(main, "好味餐厅(人民路店)");
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void oneShopOneCodeShowsTheServersCodeAsAQrImage() throws Exception {
        MainActivity main = loggedIn();
        menu(main, "一店一码");
        Dialog dialog = dialogShowing("一店一码");
        // Takes the QR bitmap from the dialog's iv_ewm image to decode it.
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_ewm)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Decodes the ARGB pixels with ZXing; the text must equal the qrCode of the first org
        // record.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        assertEquals(server.records("orgs").get(0).get("qrCode").getAsString(), text);
        // tv_submit closes the dialog.
        dialog.findViewById(R.id.tv_submit).performClick();
        assertFalse(dialog.isShowing());
    }
}

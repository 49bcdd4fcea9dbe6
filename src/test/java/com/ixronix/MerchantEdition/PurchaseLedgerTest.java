/*
 * Drives the purchase-ledger screens end to end and checks the results in the test server's
 * purchaseOrders records. Each test opens the ledger from home and acts through taps and typed
 * text. It then checks both what the list shows and what the server stored. Screens hand off
 * through next, which takes the activity the previous screen started, so a screen must be acted on
 * before its successor is requested. Some tests change server records before the ledger opens, to
 * set up paging, dates or permissions. purchase reads records back to confirm that each request
 * landed.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.AddBooksActivity;
import com.ixronix.MerchantEdition.activity.BooksActivity;
import com.ixronix.MerchantEdition.activity.EditBooksListActivity;
import com.ixronix.MerchantEdition.activity.EditGoodsActivity;
import com.ixronix.MerchantEdition.activity.EnterBooksActivity;
import com.ixronix.MerchantEdition.activity.GoodsInfoActivity;
import com.ixronix.MerchantEdition.activity.InventoryCountActivity;

import org.junit.Test;

import java.util.Optional;

/** Job /app/home/purchaseledger: paged purchase orders, search, add, edit, audit, delete. */
public class PurchaseLedgerTest extends ShopTestBase {

    /**
     * Returns the first stored order whose tradeNo equals the given number, or empty. It reads the
     * live server list on every call, so a later edit or delete is visible at once.
     */
    private Optional<JsonObject> purchase(String tradeNo) {
        return server.records("purchaseOrders").stream()
                .filter(o -> tradeNo.equals(o.get("tradeNo").getAsString())).findFirst();
    }

    /**
     * One run covers the whole life cycle. Seeded JH000001 and JH000002 are listed, and JH000003
     * is created. It is then renamed JH000013 with its line count changed from 8 to 6. JH000002 is
     * audited, and JH000013 is found by search and deleted.
     */
    @Test
    public void purchaseOrdersAreAddedEditedAuditedAndDeletedOnTheServer() {
        BooksActivity books = openFromHome("进货台账", BooksActivity.class);
        // Waiting for JH000002 first ensures the list has loaded before JH000001 is checked.
        waitShown(books, "交易单号：JH000002");
        assertTrue(shown(books).contains("交易单号：JH000001"));

        clickId(books, R.id.tv_add);
        AddBooksActivity add = next(books, AddBooksActivity.class);
        pick(add, R.id.tv_supply, "南京绿源蔬菜配送有限公司");
        // The date dialog is confirmed with 确定, accepting the date it opens on.
        clickId(add, R.id.tv_trade_time);
        click(dialog(), "确定");
        ((EditText) add.findViewById(R.id.et_no)).setText("JH000003");
        // Submitting the order header opens EnterBooksActivity, where the product line is entered.
        clickId(add, R.id.tv_submit);
        EnterBooksActivity enter = next(add, EnterBooksActivity.class);
        enter.etCode.setText("6900000000009");
        enter.etName.setText("五常大米");
        enter.etRule.setText("10kg/袋");
        enter.etUnit.setText("袋");
        pick(enter, R.id.tv_category, "粮油");
        clickId(enter, R.id.tv_time);
        click(dialog(), "确定");
        enter.etCount.setText("8");
        clickId(enter, R.id.tv_complete);
        // The save runs asynchronously, so the test waits for the line screen to finish before the
        // record lookup below.
        waitFor("the save", enter::isFinishing);
        JsonObject saved = purchase("JH000003").orElseThrow(AssertionError::new);
        // The picked names reach the server as ids: this supplier is stored as 1 and 粮油 as 3. The
        // typed count 8 is stored as tradingNumber.
        assertEquals("1", saved.get("supplierId").getAsString());
        assertEquals("3", saved.get("categoryId").getAsString());
        assertEquals("8", saved.get("tradingNumber").getAsString());
        assertEquals("五常大米", saved.get("productName").getAsString());
        // The ledger behind shows the new number without any manual refresh.
        waitShown(books, "交易单号：JH000003");

        clickInRow(books, "交易单号：JH000003", R.id.tv_edit);
        EditBooksListActivity edit = next(books, EditBooksListActivity.class);
        // The edit screen fills etNo from a request, so nothing is changed until the stored number
        // appears.
        waitFor("the order", () -> "JH000003".equals(edit.etNo.getText().toString()));
        clickInRow(edit, "五常大米", R.id.tv_source);
        EditGoodsActivity line = next(edit, EditGoodsActivity.class);
        line.etCount.setText("6");
        clickId(line, R.id.tv_complete);
        // Control returns from the line screen to the edit screen before saving, so the changed
        // count 6 goes out with the order.
        returnTo(edit, line);
        edit.etNo.setText("JH000013");
        clickId(edit, R.id.tv_add);
        waitFor("the update", edit::isFinishing);
        assertTrue(purchase("JH000013").isPresent());
        InventoryCountActivity stock = start(InventoryCountActivity.class);
        // A fresh stock screen shows a purchase quantity of 6, the edited count rather than the
        // original 8.
        waitShown(stock, "进货数量：6");

        clickInRow(books, "交易单号：JH000002", R.id.tv_check);
        dialog().findViewById(R.id.tv_submit).performClick();
        // The audit dialog's submit must set auditStatus to 2, and the wait also requires the
        // dialog to close so later taps do not land under it.
        waitFor("the audit and the app's answer", () -> purchase("JH000002").get().get("auditStatus").getAsInt() == 2
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        search(books.mSearchView, "JH000013");
        // The search must both drop JH000002 and show JH000013, proving the list was replaced by
        // the result rather than added to.
        waitFor("the search", () -> !hasRow(books, "交易单号：JH000002") && hasRow(books, "交易单号：JH000013"));
        clickInRow(books, "交易单号：JH000013", R.id.tv_delete);
        click(dialog(), "删除");
        // The success toast 删除成功 is awaited before the store is checked, because the delete
        // request completes asynchronously.
        waitFor("the delete", () -> "删除成功".equals(lastToast()));
        assertFalse(purchase("JH000013").isPresent());
        waitFor("the reload", () -> !hasRow(books, "交易单号：JH000013"));
    }

    @Test
    public void theSupplierFilterListsThatSuppliersOrdersOnly() {
        // Twenty more stored orders make the list span pages. nextPage loads 22 rows (2 seeded
        // plus 20) before filtering, so the filter must replace every loaded page, not only the
        // first.
        addCopies("purchaseOrders", 1, "purchaseOrderId", 20);
        BooksActivity books = openFromHome("进货台账", BooksActivity.class);
        nextPage(books.mPagerRefreshView, 22);
        clickId(books, R.id.ll_filter2);
        // The supplier popup fills from a request, so the wait needs both the popup and this
        // supplier's label inside it.
        waitFor("the suppliers", () -> shadowOf(app()).getLatestPopupWindow() != null
                && ScreenText.findByText(shadowOf(app()).getLatestPopupWindow().getContentView(), "南京绿源蔬菜配送有限公司") != null);
        ScreenText.findByText(shadowOf(app()).getLatestPopupWindow().getContentView(), "南京绿源蔬菜配送有限公司").performClick();
        idle();
        // JH000002 vanishing while JH000001 stays shows that the supplier filter applied.
        waitFor("the filtered list", () -> !hasRow(books, "交易单号：JH000002"));
        assertTrue(hasRow(books, "交易单号：JH000001"));
    }

    @Test
    public void theDateFilterListsTheOrdersOfTheChosenDaysOnly() {
        // Moving JH000001's dealDate ten days back puts it outside a three-day range. The stored
        // record is changed before the screen loads it.
        purchase("JH000001").get().addProperty("dealDate", java.time.LocalDate.now().minusDays(10).toString());
        BooksActivity books = openFromHome("进货台账", BooksActivity.class);
        waitShown(books, "交易单号：JH000001");
        clickId(books, R.id.ll_filter3);
        // 最近3天 picks the preset three-day range.
        ScreenText.findByText(shadowOf(app()).getLatestPopupWindow().getContentView(), "最近3天").performClick();
        idle();
        waitFor("the last three days", () -> !hasRow(books, "交易单号：JH000001"));
        assertTrue(hasRow(books, "交易单号：JH000002"));
    }

    @Test
    public void aStartDateLeftUnconfirmedDoesNotFilterTheSupplierChoice() {
        BooksActivity books = openFromHome("进货台账", BooksActivity.class);
        waitShown(books, "交易单号：JH000001");
        clickId(books, R.id.ll_filter3);
        android.widget.PopupWindow dates = shadowOf(app()).getLatestPopupWindow();
        dates.getContentView().findViewById(R.id.tv_start).performClick();
        idle();
        click(dialog(), "确定");
        dates.dismiss();
        idle();
        clickId(books, R.id.ll_filter2);
        // The comparison with dates makes the wait see the new supplier popup, not the dismissed
        // date popup, which the latest-popup lookup could still return.
        waitFor("the suppliers", () -> shadowOf(app()).getLatestPopupWindow() != dates
                && ScreenText.findByText(shadowOf(app()).getLatestPopupWindow().getContentView(), "南京绿源蔬菜配送有限公司") != null);
        ScreenText.findByText(shadowOf(app()).getLatestPopupWindow().getContentView(), "南京绿源蔬菜配送有限公司").performClick();
        idle();
        waitFor("the filtered list", () -> !hasRow(books, "交易单号：JH000002"));
        waitShown(books, "交易单号：JH000001");
    }

    @Test
    public void theDetailSendsAnOrderBackWithTheReasonAndDeletesIt() {
        BooksActivity books = openFromHome("进货台账", BooksActivity.class);
        waitShown(books, "交易单号：JH000002");
        click(books, "交易单号：JH000002");
        GoodsInfoActivity info = next(books, GoodsInfoActivity.class);
        waitShown(info, "冷鲜五花肉");
        clickId(info, R.id.tv_check);
        ((RadioButton) dialog().findViewById(R.id.rb_back)).setChecked(true);
        ((EditText) dialog().findViewById(R.id.et_intro)).setText("数量不符");
        dialog().findViewById(R.id.tv_submit).performClick();
        waitShown(info, "回退说明：数量不符");
        assertEquals(0, purchase("JH000002").get().get("auditStatus").getAsInt());

        clickId(info, R.id.tv_delete);
        click(dialog(), "删除");
        waitFor("the delete", info::isFinishing);
        assertFalse(purchase("JH000002").isPresent());
        waitFor("the reload", () -> !hasRow(books, "交易单号：JH000002"));
    }

    @Test
    public void aPurchaseWithoutSupplierDoesNotGoOn() {
        BooksActivity books = openFromHome("进货台账", BooksActivity.class);
        clickId(books, R.id.tv_add);
        AddBooksActivity add = next(books, AddBooksActivity.class);
        ((EditText) add.findViewById(R.id.et_no)).setText("JH000003");
        clickId(add, R.id.tv_submit);
        // With no supplier chosen, submit shows 请选择供货方 and the add screen stays open.
        assertEquals("请选择供货方", lastToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void withoutTheAddPermissionThereIsNoAddButton() {
        // The add menu path is removed from the first user's menuList before the ledger opens,
        // which leaves llButton GONE.
        removeMenu(server.records("users").get(0).getAsJsonArray("menuList"), "/app/home/purchaseledger/add");
        BooksActivity books = openFromHome("进货台账", BooksActivity.class);
        assertEquals(View.GONE, books.llButton.getVisibility());
    }
}

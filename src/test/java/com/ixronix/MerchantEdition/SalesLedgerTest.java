/*
 * Exercises the sales ledger against the test server. Orders are created with products chosen from
 * stored purchase lines, then edited and deleted. The results are checked in the salesOrders
 * records and on the stock screens. The picker lists purchase-order lines, so a test reshapes
 * purchaseOrders before any screen opens. sales reads the live store by tradeNo, so each assertion
 * sees the latest server state.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.BooksActivity;
import com.ixronix.MerchantEdition.activity.InventoryCountActivity;
import com.ixronix.MerchantEdition.activity.InventoryDetailActivity;
import com.ixronix.MerchantEdition.activity.OutBooksActivity;
import com.ixronix.MerchantEdition.activity.SelectGoodsActivity;

import org.junit.Test;

import java.util.Optional;

/** Job /app/home/salesledger: sales orders added with chosen products, edited and deleted. */
public class SalesLedgerTest extends ShopTestBase {

    /**
     * Returns the first stored sales order with this tradeNo, or empty, read from the live server
     * list.
     */
    private Optional<JsonObject> sales(String tradeNo) {
        return server.records("salesOrders").stream()
                .filter(o -> tradeNo.equals(o.get("tradeNo").getAsString())).findFirst();
    }

    @Test
    public void salesOrdersAreAddedEditedAndDeletedOnTheServer() {
        // the products the picker lists are the stored purchase lines: 20 more orders, each a line of its own
        addCopies("purchaseOrders", 0, "purchaseOrderId", 20);
        // Every record after the first two gets purchaseProductId 0 on its first line, so the
        // copies do not share the seeded lines' ids. The chosen 冷鲜五花肉 must still save with id 2,
        // as asserted below.
        server.records("purchaseOrders").stream().skip(2).forEach(o ->
                o.getAsJsonArray("products").get(0).getAsJsonObject().addProperty("purchaseProductId", "0"));
        BooksActivity books = openFromHome("销货台账", BooksActivity.class);
        waitShown(books, "交易单号：XH000001");
        assertTrue(shown(books).contains("购货方：好味餐厅(解放路店)"));

        clickId(books, R.id.tv_add);
        OutBooksActivity out = next(books, OutBooksActivity.class);
        pick(out, R.id.tv_supply, "好味餐厅(解放路店)");
        clickId(out, R.id.tv_trade_time);
        click(dialog(), "确定");
        out.etNo.setText("XH000002");
        clickId(out, R.id.tv_add);
        // Saving before any product is chosen is refused with 请选择产品.
        assertEquals("请选择产品", lastToast());

        clickId(out, R.id.tv_choose);
        SelectGoodsActivity select = next(out, SelectGoodsActivity.class);
        // 22 rows (2 seeded plus 20) are paged in before the search. The wait for 有机西红柿 to vanish
        // confirms that the search replaced the paged list.
        nextPage(select.mPagerRefreshView, 22);
        search(select.mSearchView, "五花肉");
        waitFor("the search", () -> !hasRow(select, "有机西红柿"));
        click(select, "冷鲜五花肉");
        clickId(select, R.id.tv_submit);
        returnTo(out, select);
        waitFor("the chosen product", () -> hasRow(out, "冷鲜五花肉"));
        ((EditText) row(out, "冷鲜五花肉").findViewById(R.id.et_count)).setText("3");
        clickId(out, R.id.tv_add);
        waitFor("the save", out::isFinishing);
        JsonObject saved = sales("XH000002").orElseThrow(AssertionError::new);
        // The buyer 好味餐厅(解放路店) is stored as buyerId 2.
        assertEquals("2", saved.get("buyerId").getAsString());
        JsonObject product = saved.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("2", product.get("purchaseProductId").getAsString());
        assertEquals("3", product.get("salesNumber").getAsString());
        waitShown(books, "交易单号：XH000002");
        InventoryCountActivity stock = start(InventoryCountActivity.class);
        // After the sale of 3, the stock screen shows 存货数量：7, and the product's detail shows a
        // day's total of 3.
        waitShown(stock, "存货数量：7");
        clickInRow(stock, "冷鲜五花肉", R.id.tv_detail);
        InventoryDetailActivity detail = next(stock, InventoryDetailActivity.class);
        waitShown(detail, "当日交易总数：3");

        clickInRow(books, "交易单号：XH000002", R.id.tv_edit);
        OutBooksActivity edit = next(books, OutBooksActivity.class);
        // The edit screen loads the order by request, so the test waits for its number to appear
        // before changing it.
        waitFor("the order", () -> "XH000002".equals(edit.etNo.getText().toString()));
        edit.etNo.setText("XH000012");
        clickId(edit, R.id.tv_add);
        waitFor("the update", edit::isFinishing);
        // Changing only the number keeps the buyer, so buyerId stays 2.
        assertEquals("2", sales("XH000012").orElseThrow(AssertionError::new).get("buyerId").getAsString());
        waitShown(books, "交易单号：XH000012");

        clickInRow(books, "交易单号：XH000012", R.id.tv_delete);
        click(dialog(), "删除");
        waitFor("the delete", () -> !sales("XH000012").isPresent());
        waitFor("the reload", () -> !hasRow(books, "交易单号：XH000012"));
    }

    @Test
    public void removingAProductFromASaleKeepsTheOtherProductsQuantities() {
        JsonArray lines = sales("XH000001").orElseThrow(AssertionError::new).getAsJsonArray("products");
        String[][] more = {{"2", "冷鲜五花肉", "3"}, {"100", "土鸡蛋", "2"}};
        for (String[] m : more) {
            // deepCopy keeps the edits below from changing the original first line.
            JsonObject line = lines.get(0).getAsJsonObject().deepCopy();
            line.addProperty("purchaseProductId", m[0]);
            line.addProperty("productName", m[1]);
            line.addProperty("salesNumber", m[2]);
            lines.add(line);
        }
        BooksActivity books = openFromHome("销货台账", BooksActivity.class);
        waitShown(books, "交易单号：XH000001");
        clickInRow(books, "交易单号：XH000001", R.id.tv_edit);
        OutBooksActivity edit = next(books, OutBooksActivity.class);
        waitFor("the products", () -> hasRow(edit, "土鸡蛋"));
        clickInRow(edit, "有机西红柿", R.id.iv_delete);
        waitFor("the removal", () -> !hasRow(edit, "有机西红柿"));
        assertEquals("3", ((EditText) row(edit, "冷鲜五花肉").findViewById(R.id.et_count)).getText().toString());
        clickId(edit, R.id.tv_add);
        waitFor("the update", edit::isFinishing);

        JsonArray saved = sales("XH000001").orElseThrow(AssertionError::new).getAsJsonArray("products");
        assertEquals(2, saved.size());
        assertEquals("冷鲜五花肉", saved.get(0).getAsJsonObject().get("productName").getAsString());
        assertEquals("3", saved.get(0).getAsJsonObject().get("salesNumber").getAsString());
        assertEquals("土鸡蛋", saved.get(1).getAsJsonObject().get("productName").getAsString());
        assertEquals("2", saved.get(1).getAsJsonObject().get("salesNumber").getAsString());
    }

    @Test
    public void aSaleWithoutBuyerIsRefusedBeforeAnyRequest() {
        BooksActivity books = openFromHome("销货台账", BooksActivity.class);
        clickId(books, R.id.tv_add);
        OutBooksActivity out = next(books, OutBooksActivity.class);
        out.etNo.setText("XH000002");
        clickId(out, R.id.tv_trade_time);
        click(dialog(), "确定");
        clickId(out, R.id.tv_add);
        assertEquals("请选择购货方", lastToast());
        assertFalse(out.isFinishing());
        // server.requests shows saveSalesOrder was never called, so the refusal happens on the
        // device.
        assertEquals(0, server.requests("saveSalesOrder"));
    }
}

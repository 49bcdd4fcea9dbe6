/*
 * Checks the invoice list and the stock screens against the fake server. It covers paging, money
 * totals and counts that come from the server rather than from the rows loaded, and a category
 * filter chosen in a popup. It also covers a product's stock detail and a search with no match.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;

import com.ixronix.MerchantEdition.activity.GetTicketActivity;
import com.ixronix.MerchantEdition.activity.InventoryCountActivity;
import com.ixronix.MerchantEdition.activity.InventoryDetailActivity;
import com.ixronix.MerchantEdition.widget.FilterLayout;

import org.junit.Test;

/** Jobs /app/home/callfortickets (invoices with the money total) and /app/home/inventorystatistics (stock). */
public class TicketStockTest extends ShopTestBase {

    @Test
    public void invoicesAreListedWithTheTotalTheServerCountsAndFilteredByCategory() {
        // Two seeded tickets plus 20 copies of the first give the 22 rows the paging below waits
        // for.
        addCopies("tickets", 0, "ticketId", 20);
        GetTicketActivity tickets = openFromHome("索票索证", GetTicketActivity.class);
        nextPage(tickets.mPagerRefreshView, 22);
        // Total and count are the server's figures: 23 while 22 rows are loaded.
        waitFor("the total", () -> "20500".equals(tickets.tvPrice.getText().toString()));
        assertEquals("23", tickets.tvCount.getText().toString());
        waitShown(tickets, "金额总数（元）：1600");
        assertTrue(shown(tickets).contains("金额总数（元）：900"));

        clickId(tickets, R.id.ll_filter1);
        // The category popup only exists once the categories have arrived, so it is null until
        // then.
        waitFor("the categories", () -> FilterLayout.getCategoryPopup(tickets.mFilterLayout) != null);
        PopupWindow categories = FilterLayout.getCategoryPopup(tickets.mFilterLayout);
        View vegetables = ScreenText.findByText(categories.getContentView(), "蔬菜");
        vegetables.performClick();
        idle();
        // Filtering by 蔬菜 lowers the total by 1600, from 20500 to 18900, and the count by 2, from
        // 23 to 21. No row shows 1600 afterwards.
        waitFor("the filtered total", () -> "18900".equals(tickets.tvPrice.getText().toString()));
        assertEquals("21", tickets.tvCount.getText().toString());
        waitFor("the filtered list", () -> !hasRow(tickets, "金额总数（元）：1600"));
    }

    @Test
    public void stockByProductAndAProductsStockDetail() {
        InventoryCountActivity stock = openFromHome("存货统计", InventoryCountActivity.class);
        waitShown(stock, "冷鲜五花肉");
        assertTrue(shown(stock).contains("存货数量：15"));
        clickInRow(stock, "有机西红柿", R.id.tv_detail);
        InventoryDetailActivity detail = next(stock, InventoryDetailActivity.class);
        // For 有机西红柿, 20 bought less 5 traded that day leaves the 15 in stock.
        waitShown(detail, "存货数量：15");
        assertTrue(shown(detail).contains("进货数量：20"));
        waitShown(detail, "当日交易总数：5");
    }

    @Test
    public void aSearchForAnUnknownProductShowsNoStock() {
        addCopies("purchaseOrders", 1, "purchaseOrderId", 20);
        InventoryCountActivity stock = openFromHome("存货统计", InventoryCountActivity.class);
        // The search runs after a second page has loaded, so the empty text shows only if the
        // search replaces all 22 rows, not just the first page.
        nextPage(stock.mPagerRefreshView, 22);
        search(stock.mSearchView, "牛奶");
        waitShown(stock, "暂无存货");
        assertFalse(hasRow(stock, "冷鲜五花肉"));
        assertFalse(hasRow(stock, "有机西红柿"));
    }
}

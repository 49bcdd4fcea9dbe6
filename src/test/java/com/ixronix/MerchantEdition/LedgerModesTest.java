/*
 * Checks the two read-only ledgers and the trace-code lookup, each opened from the home screen
 * through ShopTestBase. Both ledger tests open BooksActivity, wait for a known order number and
 * check that the button bar is gone. They then open that order's GoodsInfoActivity. scan presses
 * the purchase ledger's scanner button, answers the scanner activity with a result in place of a
 * camera, and returns the trace screen that the result opens.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixronix.MerchantEdition.activity.BooksActivity;
import com.ixronix.MerchantEdition.activity.GoodsInfoActivity;
import com.ixronix.MerchantEdition.activity.ScannerCodeActivity;
import com.ixronix.MerchantEdition.activity.SourceFileActivity;

import org.junit.Test;

/** Jobs /app/company/purchaseledger and /app/home/supplyledger (read-only), and the trace code scan. */
public class LedgerModesTest extends ShopTestBase {

    @Test
    public void theCompanyLedgerListsAndShowsItsSalesOrders() {
        BooksActivity books = openFromHome("企业台账", BooksActivity.class);
        waitShown(books, "交易单号：XH000001");
        assertTrue(shown(books).contains("企业台账"));
        // The hidden button bar is the visible sign of read-only mode, checked in both ledgers.
        assertEquals(View.GONE, books.llButton.getVisibility());
        // Looks only at the texts inside that order's row, so the row offers no delete action.
        assertFalse(ScreenText.texts(row(books, "交易单号：XH000001")).contains("删除"));
        click(books, "交易单号：XH000001");
        GoodsInfoActivity info = next(books, GoodsInfoActivity.class);
        waitShown(info, "有机西红柿");
        assertTrue(shown(info).contains("交易单号：XH000001"));
        assertFalse(shown(info).contains("删除"));
        assertFalse(shown(info).contains("编辑"));
    }

    @Test
    public void theSupplyLedgerListsAndShowsItsPurchaseOrders() {
        BooksActivity books = openFromHome("供货台账", BooksActivity.class);
        waitShown(books, "交易单号：JH000002");
        assertTrue(shown(books).contains("供货台账"));
        assertEquals(View.GONE, books.llButton.getVisibility());
        click(books, "交易单号：JH000002");
        GoodsInfoActivity info = next(books, GoodsInfoActivity.class);
        waitShown(info, "交易单号：JH000002");
        assertTrue(shown(info).contains("供货方：苏食肉业有限公司"));
    }

    private SourceFileActivity scan(String code) {
        BooksActivity books = openFromHome("进货台账", BooksActivity.class);
        clickId(books, R.id.tv_scanner);
        // The scanner must have been started for a result, and the class check proves the button
        // led to ScannerCodeActivity.
        Intent scanner = shadowOf(books).getNextStartedActivityForResult().intent;
        assertEquals(ScannerCodeActivity.class.getName(), scanner.getComponent().getClassName());
        // Delivers result code 3 with the code under "date", after which the ledger is expected to
        // start SourceFileActivity.
        shadowOf(books).receiveResult(scanner, 3, new Intent().putExtra("date", code));
        return next(books, SourceFileActivity.class);
    }

    @Test
    public void aScannedTraceCodeShowsItsTraceInformation() {
        SourceFileActivity trace = scan("YPYM2100000001");
        waitShown(trace, "有机西红柿");
        String screen = shown(trace);
        assertTrue(screen, screen.contains("产地：江苏南京"));
        assertTrue(screen, screen.contains("供货方：南京绿源蔬菜配送有限公司"));
        assertTrue(screen, screen.contains("品类：蔬菜"));
    }

    @Test
    public void anUnknownTraceCodeShowsTheServersMessage() {
        scan("YPYM2100000009");
        // The unknown code gets no trace data, only the server's failure message as a toast.
        waitFor("the answer", () -> "数据不存在".equals(lastToast()));
    }
}

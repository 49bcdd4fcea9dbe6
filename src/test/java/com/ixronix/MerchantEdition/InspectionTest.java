package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.MerchantEdition.activity.CheckListActivity;
import com.ixronix.MerchantEdition.activity.CheckResultActivity;
import com.ixronix.MerchantEdition.activity.MainActivity;
import com.ixronix.MerchantEdition.activity.NotificationActivity;
import com.ixronix.MerchantEdition.activity.ReCheckInfoActivity;
import com.ixronix.MerchantEdition.activity.WaitCheckActivity;

import org.junit.Before;
import org.junit.Test;

/** Jobs 26-28: the regulator's inspections of the shop. */
public class InspectionTest extends AppTestBase {

    @Before
    public void log() { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private CheckListActivity openRecords() {
        MainActivity main = Session.logIn();
        Session.menu(main, "检查记录");
        CheckListActivity list = next(main, CheckListActivity.class);
        waitFor("the records", () -> recycler(list).getAdapter().getItemCount() == 5);
        return list;
    }

    private static RecyclerView recycler(CheckListActivity list) {
        return Session.list(list.mPagerRefreshView);
    }

    /** The screen a tap on the record of this task id opens. */
    private static Intent tap(CheckListActivity list, String taskNo) {
        RecyclerView rv = recycler(list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (ScreenText.texts(Session.item(rv, i)).contains("检查编号：" + taskNo)) {
                Session.item(rv, i).performClick();
                idle();
                return shadowOf(list).getNextStartedActivity();
            }
        }
        throw new AssertionError("no record " + taskNo);
    }

    @Test
    public void recordsFilterByStateAndEachStateOpensItsScreen() {
        CheckListActivity list = openRecords();
        assertTrue(shown(list).contains("全部状态"));
        assertTrue(shown(list).contains("待确认检查通知"));

        assertEquals(WaitCheckActivity.class.getName(), tap(list, "20240001").getComponent().getClassName());
        assertEquals(NotificationActivity.class.getName(), tap(list, "20240002").getComponent().getClassName());
        Intent result = tap(list, "20240003");
        assertEquals(CheckResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(220, result.getIntExtra("type", 0));
        Intent rectify = tap(list, "20240004");
        assertEquals(ReCheckInfoActivity.class.getName(), rectify.getComponent().getClassName());
        assertEquals("4", rectify.getStringExtra("date"));

        Session.item(list.mRecyclerMenu, 3).performClick();
        waitFor("the filtered list", () -> recycler(list).getAdapter().getItemCount() == 1);
        assertTrue(shown(list).contains("待整改"));
    }
}

/*
 * Drives the messages tab of a logged-in MainActivity against the test server's message records.
 * messagesTab opens the tab only after the tab badge shows two unread. Tests then check which
 * messages appear under unread or read, what readState the server record holds after a tap, and
 * which screen is started with which extras. The server records are both the data the app shows
 * and the store it writes read marks into, so assertions read them back through message. The last
 * test reaches a filtered list from the home menu instead.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.FoodMessageActivity;
import com.ixronix.MerchantEdition.activity.HomeMessageActivity;
import com.ixronix.MerchantEdition.activity.MainActivity;
import com.ixronix.MerchantEdition.activity.NotificationActivity;
import com.ixronix.MerchantEdition.activity.VideoPlayActivity;

import org.junit.Test;

/** Messages tab (unread / read, the unread count on the tab and its badge, routing by kind) and the enforcement notices from the home menu. */
public class MessageTest extends AppTestBase {

    private MainActivity messagesTab() {
        MainActivity main = loggedIn();
        // Waiting for the badge before switching tabs ensures the unread count has arrived; with
        // two unread messages its text must be exactly 2.
        waitFor("the unread badge after log-in", () -> badge(main).isShown() && "2".equals(badge(main).getText().toString()));
        // Index 2 is the messages tab, the same index that badge reads its custom view from.
        tapTab(main, 2);
        waitFor("the unread messages", () -> shown(main).contains("本周食谱提醒"));
        return main;
    }

    private static TextView badge(MainActivity main) {
        // This chain fails if tab 2 has no custom view yet, so it is only meaningful once log-in
        // has built the tab layout.
        return main.mTabLayout.getTabAt(2).getCustomView().findViewById(R.id.tv_text);
    }

    private JsonObject message(int id) {
        // get() on the Optional throws when no record carries that informRecordId, so a wrong id
        // fails the test at once.
        return server.records("messages").stream()
                .filter(m -> m.get("informRecordId").getAsInt() == id).findFirst().get();
    }

    @Test
    public void openingAnUnreadRecipeMessageMarksItReadAndShowsTodaysRecipe() {
        MainActivity main = messagesTab();
        String screen = shown(main);
        assertTrue(screen.contains("未读消息(2)"));
        assertTrue(screen.contains("您有新的检查通知"));
        // That message appears only on the read list, so its absence shows the unread filter is
        // applied.
        assertFalse(screen.contains("AI识别到未戴口罩"));

        click(main, "本周食谱提醒");
        // Polling the record confirms that the app's read mark reached the server before the list
        // is checked.
        waitFor("the read mark", () -> message(2).get("readState").getAsInt() == 2);
        assertFalse(shown(main).contains("本周食谱提醒"));
        FoodMessageActivity recipe = next(main, FoodMessageActivity.class);
        waitFor("today's recipe", () -> shown(recipe).contains("番茄炒蛋"));
        assertTrue(shown(recipe).contains("红烧肉"));
        assertTrue(shown(recipe).contains("好味餐厅(人民路店)"));

        // Opening the second unread message takes the count from one to zero, and the badge is
        // then hidden rather than showing 0.
        click(main, "您有新的检查通知");
        waitFor("no unread badge", () -> !badge(main).isShown());
    }

    @Test
    public void aTaskMessageOpensTheTaskScreenForItsState() {
        MainActivity main = messagesTab();
        click(main, "您有新的检查通知");
        // peek leaves the intent queued so that getNextStartedActivity below can take it.
        waitFor("the task", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("date"));
        assertEquals(2, message(1).get("readState").getAsInt());
    }

    @Test
    public void aReadVideoMessageOpensThePlayerWithoutMarkingAgain() {
        MainActivity main = messagesTab();
        tap(main, "已读消息");
        waitFor("the read messages", () -> shown(main).contains("AI识别到未戴口罩"));
        click(main, "AI识别到未戴口罩");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("date"));
        assertTrue(started.getBooleanExtra("type", false));
        // No readRecord request is counted, so tapping an already read message only routes and
        // never marks it again.
        assertEquals(0, server.requests("readRecord"));
    }

    @Test
    public void enforcementNoticesListOnlyTaskMessages() {
        MainActivity main = loggedIn();
        menu(main, "执法通知");
        HomeMessageActivity notices = next(main, HomeMessageActivity.class);
        // Only task messages are listed here, so the unread figure is 1, against 2 on the tab.
        waitFor("the notices and their unread count", () -> shown(notices).contains("您有新的检查通知")
                && shown(notices).contains("未读消息(1)"));
        String screen = shown(notices);
        assertTrue(screen.contains("执法通知"));
        assertFalse(screen.contains("本周食谱提醒"));
    }
}

/*
 * Tests the inspection records list and the screens its records open: waiting tasks, notices,
 * check results and rectification, including online checks with video evidence, against the
 * server's "tasks" and "taskHandles" records. openRecords opens the list from the home menu and
 * waits for the six fixture tasks; tap finds a record by its task number and returns the intent
 * its click started; sign completes the signature pad a screen opened for a result; tab switches a
 * rectification screen's pager and returns its fragment. Tests then check that stored picture and
 * video addresses start with the test server's url and that taskState holds the expected code.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.MerchantEdition.activity.CheckListActivity;
import com.ixronix.MerchantEdition.activity.CheckResultActivity;
import com.ixronix.MerchantEdition.activity.NotificationActivity;
import com.ixronix.MerchantEdition.activity.ReCheckInfoActivity;
import com.ixronix.MerchantEdition.activity.WaitCheckActivity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.SignatureActivity;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.ixronix.MerchantEdition.activity.VideoPlayActivity;
import com.ixronix.MerchantEdition.fragment.OnlineHistoryFragment;
import com.ixronix.MerchantEdition.fragment.RecheckHistoryFragment;
import com.ixronix.MerchantEdition.fragment.RecheckInfoFragment;

import java.time.Duration;

import org.junit.Test;

/** Jobs 26-28: the regulator's inspections of the shop. */
public class InspectionTest extends AppTestBase {

    /**
     * The fixtures hold six tasks; waiting for that count keeps taps from racing the first load.
     */
    private CheckListActivity openRecords() {
        CheckListActivity list = openFromHome("检查记录", CheckListActivity.class);
        waitFor("the records", () -> recycler(list).getAdapter().getItemCount() == 6);
        return list;
    }

    /**
     * The records sit in the RecyclerView inside mPagerRefreshView.
     */
    private static RecyclerView recycler(CheckListActivity list) {
        return list(list.mPagerRefreshView);
    }

    /** The screen a tap on the record of this task id opens. */
    private static Intent tap(CheckListActivity list, String taskNo) {
        // Scans the adapter positions for an item whose texts include the record-number label
        // followed by taskNo; idle runs the click before the started intent is read, and no match
        // throws.
        RecyclerView rv = recycler(list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (ScreenText.texts(item(rv, i)).contains("检查编号：" + taskNo)) {
                item(rv, i).performClick();
                idle();
                return shadowOf(list).getNextStartedActivity();
            }
        }
        throw new AssertionError("no record " + taskNo);
    }

    @Test
    public void recordsFilterByStateAndEachStateOpensItsScreen() {
        CheckListActivity list = openRecords();
        waitFor("the state filter", () -> shown(list).contains("全部状态"));
        assertTrue(shown(list).contains("待确认检查通知"));

        // Records 20240001 to 20240004 each open a different screen; the record numbered 20240004
        // passes the task id "4" in its "date" extra, and the check result carries type 220.
        Intent waiting = tap(list, "20240001");
        assertEquals(WaitCheckActivity.class.getName(), waiting.getComponent().getClassName());
        WaitCheckActivity wait = start(WaitCheckActivity.class, waiting);
        waitFor("the task", () -> shown(wait).contains("市场监管局 王检查"));
        assertEquals(NotificationActivity.class.getName(), tap(list, "20240002").getComponent().getClassName());
        Intent result = tap(list, "20240003");
        assertEquals(CheckResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(220, result.getIntExtra("type", 0));
        Intent rectify = tap(list, "20240004");
        assertEquals(ReCheckInfoActivity.class.getName(), rectify.getComponent().getClassName());
        assertEquals("4", rectify.getStringExtra("date"));

        // Position 4 of the state menu narrows the list to the one record in the "待整改" state.
        item(list.mRecyclerMenu, 4).performClick();
        waitFor("the filtered list", () -> recycler(list).getAdapter().getItemCount() == 1);
        assertTrue(shown(list).contains("待整改"));
    }

    /**
     * Looks a server task up by taskId; Optional.get throws NoSuchElementException when the id is
     * absent.
     */
    private JsonObject task(String id) {
        return server.records("tasks").stream().filter(t -> id.equals(t.get("taskId").getAsString())).findFirst().get();
    }

    /** Signs on the pad the screen opened and hands the saved picture back to the screen. */
    private static void sign(Activity host) {
        // Takes the intent the host started for a result and checks that it opens the signature
        // pad.
        Intent pad = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SignatureActivity.class.getName(), pad.getComponent().getClassName());
        SignatureActivity signature = start(SignatureActivity.class, pad);
        // Draws one stroke from (20,20) to (120,80) as down, move and up events 10 ms apart, so
        // the pad has a stroke to save.
        long t = SystemClock.uptimeMillis();
        signature.mHandWriteView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        signature.mHandWriteView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 80, 0));
        signature.mHandWriteView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 80, 0));
        click(signature, "保存");
        assertTrue(signature.isFinishing());
        // Saving finishes the pad with result code 6, which returnTo hands back to the host.
        assertEquals(6, shadowOf(signature).getResultCode());
        returnTo(host, signature);
    }

    @Test
    public void noticeIsConfirmedBySignatureAndTheTaskMovesOn() {
        CheckListActivity list = openRecords();
        NotificationActivity notice = start(NotificationActivity.class, tap(list, "20240002"));
        waitFor("the notice", () -> shown(notice).contains("好味餐厅(人民路店)"));
        click(notice, "确认签名");
        sign(notice);
        click(notice, "下一步");
        waitFor("the confirmation", notice::isFinishing);
        assertEquals("已确认", lastToast());
        // The confirmed signature is stored in infoConfirm as an address on the test server, and
        // the task moves to state 189.
        String url = task("2").get("infoConfirm").getAsString();
        assertTrue(url, url.startsWith(server.url()));
        assertEquals(189, task("2").get("taskState").getAsInt());

        // Opened again, the same record now starts WaitCheckActivity because its taskState
        // changed.
        CheckListActivity again = start(CheckListActivity.class);
        waitFor("the records", () -> recycler(again).getAdapter().getItemCount() == 6);
        assertEquals(WaitCheckActivity.class.getName(), tap(again, "20240002").getComponent().getClassName());
    }

    @Test
    public void resultWithProblemsIsSignedAndTheTaskWaitsForRectification() {
        CheckListActivity list = openRecords();
        CheckResultActivity result = start(CheckResultActivity.class, tap(list, "20240003"));
        waitFor("the result", () -> shown(result).contains("好味餐厅(人民路店)"));
        // The signature button stays disabled until the confirmation box is ticked.
        assertFalse(ScreenText.findByText(result.getWindow().getDecorView(), "确认签名").isEnabled());
        click(result, "已阅读并确认检查结果");
        click(result, "确认签名");
        sign(result);
        click(result, "下一步");
        waitFor("the confirmation", result::isFinishing);
        assertTrue(task("3").get("resultedConfirm").getAsString().startsWith(server.url()));
        assertEquals(192, task("3").get("taskState").getAsInt());
    }

    /**
     * Moves the pager, then idles the main looper for 300 ms so the page change and fragment
     * creation finish before the fragments are searched; the first fragment of the type is
     * returned.
     */
    private static <F extends Fragment> F tab(ReCheckInfoActivity screen, int index, Class<F> type) {
        screen.mContentViewPager.setCurrentItem(index);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void rectificationWithAPhotoIsStoredAndTheTimelineShowsIt() throws Exception {
        CheckListActivity list = openRecords();
        ReCheckInfoActivity screen = start(ReCheckInfoActivity.class, tap(list, "20240004"));
        waitFor("the result", () -> shown(screen).contains("好味餐厅(人民路店)"));
        // The rectification screen offers no signature button.
        assertFalse(shown(screen), shown(screen).contains("确认签名"));
        RecheckHistoryFragment form = tab(screen, 1, RecheckHistoryFragment.class);
        waitFor("the problem items", () -> form.mRecyclerView.getAdapter().getItemCount() == 1);
        // Each problem group holds its own inner list; the single problem is the first item of the
        // first group.
        RecyclerView items = item(form.mRecyclerView, 0).findViewById(R.id.recycler_view);
        View problem = item(items, 0);
        problem.findViewById(R.id.rb_yes).performClick();
        pause();
        problem.findViewById(R.id.iv_take_photo).performClick();
        pickPhoto(screen);
        click(screen, "提交");
        waitFor("the rectification", screen::isFinishing);
        assertEquals("提交整改成功", lastToast());
        // The newest taskHandles record is the submission just sent.
        JsonObject handle = server.records("taskHandles").get(server.records("taskHandles").size() - 1);
        assertEquals("4", handle.get("taskId").getAsString());
        JsonArray details = handle.getAsJsonArray("childList");
        assertEquals(1, details.size());
        // The one detail is marked rectified (isRectific 1) with a photo address on the test
        // server, and the task moves to state 191.
        assertEquals(1, details.get(0).getAsJsonObject().get("isRectific").getAsInt());
        assertTrue(details.get(0).getAsJsonObject().get("rectificUrl").getAsString().startsWith(server.url()));
        assertEquals(191, task("4").get("taskState").getAsInt());

        // Adds another handle record for task 4 with taskHandleId 0; the timeline is then expected
        // to list three entries, and the third opens a notice without a signature button.
        JsonObject notice = new JsonObject();
        notice.addProperty("taskHandleId", 0);
        notice.addProperty("taskId", "4");
        server.records("taskHandles").add(notice);
        Intent again = new Intent(app(), ReCheckInfoActivity.class).putExtra("date", "4").putExtra("type", 191).putExtra("id", 220);
        ReCheckInfoActivity after = start(ReCheckInfoActivity.class, again);
        RecheckInfoFragment timeline = tab(after, 2, RecheckInfoFragment.class);
        waitFor("the timeline", () -> list(timeline.getView()).getAdapter().getItemCount() == 3);
        // Clears earlier recorded starts so next() picks up the notice opened from the timeline.
        shadowOf(app()).clearNextStartedActivities();
        item(list(timeline.getView()), 2).findViewById(R.id.tv_look).performClick();
        NotificationActivity read = next(after, NotificationActivity.class);
        waitFor("the notice", () -> shown(read).contains("好味餐厅(人民路店)"));
        assertFalse(shown(read).contains("确认签名"));
    }

    @Test
    public void aRectificationSentAgainAfterTheServerRefusedItCarriesThePhotoOnce() throws Exception {
        CheckListActivity list = openRecords();
        ReCheckInfoActivity screen = start(ReCheckInfoActivity.class, tap(list, "20240004"));
        waitFor("the result", () -> shown(screen).contains("好味餐厅(人民路店)"));
        RecheckHistoryFragment form = tab(screen, 1, RecheckHistoryFragment.class);
        waitFor("the problem items", () -> form.mRecyclerView.getAdapter().getItemCount() == 1);
        View problem = item(item(form.mRecyclerView, 0).findViewById(R.id.recycler_view), 0);
        problem.findViewById(R.id.rb_yes).performClick();
        pause();
        problem.findViewById(R.id.iv_take_photo).performClick();
        pickPhoto(screen);

        // the first submit is refused: the server no longer finds the task
        JsonObject task = task("4");
        // Removes task 4 so the first submit is refused, then puts it back at the same index so
        // the list order is unchanged.
        int at = server.records("tasks").indexOf(task);
        server.records("tasks").remove(at);
        click(screen, "提交");
        waitFor("the refusal", () -> "数据不存在".equals(lastToast()));
        assertFalse(screen.isFinishing());
        server.records("tasks").add(at, task);

        click(screen, "提交");
        waitFor("the rectification", screen::isFinishing);
        assertEquals("提交整改成功", lastToast());
        JsonObject handle = server.records("taskHandles").get(server.records("taskHandles").size() - 1);
        String urls = handle.getAsJsonArray("childList").get(0).getAsJsonObject().get("rectificUrl").getAsString();
        assertTrue(urls, urls.startsWith(server.url()));
        // The second submit must send one photo address; a comma would mean the photo from the
        // refused attempt was sent twice.
        assertFalse(urls, urls.contains(","));
    }

    @Test
    public void onlineCheckResultShowsTheEvidenceAndIsConfirmedBySignature() {
        CheckListActivity list = openRecords();
        Intent open = tap(list, "20240006");
        // The online record carries type 221, unlike 220 for an on-site result.
        assertEquals(221, open.getIntExtra("type", 0));
        CheckResultActivity result = start(CheckResultActivity.class, open);
        waitFor("the evidence", () -> shown(result).contains("问题描述：视频取证：操作间人员未戴口罩"));
        result.findViewById(R.id.rl_video).performClick();
        Intent video = shadowOf(result).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // The evidence clip's address reaches the player in the "date" extra.
        assertEquals(server.url() + "/files/clip1.mp4", video.getStringExtra("date"));

        click(result, "无异议");
        click(result, "确认签名");
        sign(result);
        // On the online result the final button reads "确认" rather than "下一步"; the task still ends
        // in state 192.
        click(result, "确认");
        waitFor("the confirmation", result::isFinishing);
        assertEquals("已确认", lastToast());
        assertTrue(task("6").get("resultedConfirm").getAsString().startsWith(server.url()));
        assertEquals(192, task("6").get("taskState").getAsInt());
    }

    @Test
    public void onlineRectificationNeedsADescriptionAndStoresItsPhotos() throws Exception {
        // Setting task 6 to state 192 first makes its record open the rectification screen.
        task("6").addProperty("taskState", 192);
        CheckListActivity list = openRecords();
        ReCheckInfoActivity screen = start(ReCheckInfoActivity.class, tap(list, "20240006"));
        OnlineHistoryFragment form = tab(screen, 1, OnlineHistoryFragment.class);
        // Submitting with an empty description is refused with a toast.
        click(screen, "提交");
        assertEquals("请输入整改描述", lastToast());
        form.etIntro.setText("已为操作间人员配发口罩");
        pause();
        item(form.rvImage, 0).findViewById(R.id.fiv).performClick();
        pickPhoto(screen);
        click(screen, "提交");
        waitFor("the rectification", screen::isFinishing);
        JsonObject handle = server.records("taskHandles").get(server.records("taskHandles").size() - 1);
        assertEquals("6", handle.get("taskId").getAsString());
        // The handle's JSON text must hold the description and at least one test-server address.
        assertTrue(handle.toString(), handle.toString().contains("已为操作间人员配发口罩") && handle.toString().contains(server.url() + "/"));
        assertEquals(191, task("6").get("taskState").getAsInt());
    }

    @Test
    public void recordsComeTwentyToAPageAndScrollingLoadsTheNext() {
        // Adds 20 copies of task 1 with ids 100 to 119 and numbers 20240100 to 20240119, making 26
        // tasks: the first page shows 20 and scrolling loads the remaining 6.
        for (int i = 0; i < 20; i++) {
            JsonObject copy = task("1").deepCopy();
            copy.addProperty("taskId", String.valueOf(100 + i));
            copy.addProperty("taskNo", 20240100 + i);
            server.records("tasks").add(copy);
        }
        CheckListActivity list = openFromHome("检查记录", CheckListActivity.class);
        waitFor("the first page", () -> recycler(list).getAdapter().getItemCount() == 20);
        item(recycler(list), 0);
        // Scrolls far past the end so the list reaches its last item and asks for the next page.
        recycler(list).scrollBy(0, 100_000);
        waitFor("the second page", () -> recycler(list).getAdapter().getItemCount() == 26);
    }
}

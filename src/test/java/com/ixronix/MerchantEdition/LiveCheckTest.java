/*
 * Tests the live-check entry of the main menu, and the screen that a push-notification click
 * opens. The stream test grants camera, microphone and storage access, then follows the push URL
 * from the server's lives record into CheckLiveActivity. It reads the stream's states from the
 * lines that activity logs under its own tag. pushClick builds the JSON body a notification click
 * carries and returns the activity that ReceiverPushActivity forwards to.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.gson.Gson;
import com.ixronix.MerchantEdition.activity.CheckListActivity;
import com.ixronix.MerchantEdition.activity.CheckLiveActivity;
import com.ixronix.MerchantEdition.activity.MainActivity;
import com.ixronix.MerchantEdition.activity.ReceiverPushActivity;
import com.ixronix.MerchantEdition.activity.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/** Job 29, the live check stream, and the push-message click that opens the inspection screens. */
public class LiveCheckTest extends AppTestBase {

    private static boolean logged(String text) {
        // ShadowLog keeps every line logged during the test, so once a state has been logged this
        // stays true.
        return ShadowLog.getLogsForTag("CheckLiveActivity").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void liveCheckGetsAPushUrlAndStartsAndPausesTheStream() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = logIn();
        menu(main, "直播检查");
        // Waits with peek so the intent stays queued for next to take.
        waitFor("the push url", () -> shadowOf(main).peekNextStartedActivity() != null);
        CheckLiveActivity live = next(main, CheckLiveActivity.class);
        String pushUrl = live.getIntent().getStringExtra("date");
        // The URL handed over in "date" must be the one stored in the first lives record.
        assertEquals(pushUrl, server.records("lives").get(0).get("pushUrl").getAsString());
        assertTrue(pushUrl, pushUrl.startsWith("rtmp://127.0.0.1"));
        // The start click comes only after the camera has logged READY.
        waitFor("the camera", () -> logged("READY"));

        live.tvStart.performClick();
        waitFor("the stream", () -> logged("推流中"));
        // Neither failure line may have been logged while the stream started.
        assertFalse(logged("直播中断") || logged("网络连接失败"));
        // The button now offers pause, with a line break between its two words.
        assertEquals("暂停\n直播", live.tvStart.getText().toString());
        live.tvStart.performClick();
        // Both the interruption log line and the label's return to "开始\n直播" must hold.
        waitFor("the pause", () -> logged("直播中断") && live.tvStart.getText().toString().equals("开始\n直播"));
    }

    @Test
    public void refusedPermissionShowsTheToastAndOpensNothing() {
        // No permission is granted here, so the menu refuses: nothing is started and no lives
        // record is created.
        MainActivity main = logIn();
        menu(main, "直播检查");
        assertEquals("请同意权限后方可直播", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, server.records("lives").size());
    }

    private static Intent pushClick(String flag) {
        // Serialised as {"extra":{"flag":…,"videoId":"3"}} under the "body" extra.
        Map<String, Object> message = new HashMap<>();
        Map<String, String> extra = new HashMap<>();
        extra.put("flag", flag);
        extra.put("videoId", "3");
        message.put("extra", extra);
        Intent click = new Intent(app(), ReceiverPushActivity.class).putExtra("body", new Gson().toJson(message));
        ReceiverPushActivity push = Robolectric.buildActivity(ReceiverPushActivity.class, click).setup().get();
        idle();
        // ReceiverPushActivity finishes itself once it has forwarded; idle lets its queued work
        // run first.
        assertTrue(push.isFinishing());
        return shadowOf(push).getNextStartedActivity();
    }

    @Test
    public void aPushClickOpensTheScreenItsFlagNames() {
        assertEquals(CheckListActivity.class.getName(), pushClick("20").getComponent().getClassName());
        Intent messages = pushClick("10");
        assertEquals(MainActivity.class.getName(), messages.getComponent().getClassName());
        // Flag 10 reopens MainActivity with the boolean "type" set to true.
        assertTrue(messages.getBooleanExtra("type", false));
        Intent video = pushClick("60");
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // The videoId is passed on under "date".
        assertEquals("3", video.getStringExtra("date"));
    }
}

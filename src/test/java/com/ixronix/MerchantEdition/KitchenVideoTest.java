/*
 * Tests the live video screen opened from two home menu items, kitchen cameras and shop-window
 * video, together with playback by day and hour and recording kitchen events from a clip.
 * playing() builds the expected address as the test server's url plus a path, and server request
 * counts show whether the app asked checkVideoUrl before playing. The clip flow runs from the live
 * screen through RectifyReformActivity to the server's "events" records and back to the event
 * list.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.LiveActivity;
import com.ixronix.MerchantEdition.activity.RecodeListActivity;
import com.ixronix.MerchantEdition.activity.RectifyReformActivity;
import com.ixronix.MerchantEdition.activity.VideoBackPlayActivity;
import com.ixronix.MerchantEdition.activity.VideoPlayBackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Kitchen live video, shop-window videos, playback by day and hour, and kitchen events. */
public class KitchenVideoTest extends AppTestBase {

    private LiveActivity openLive(String menu) {
        return openFromHome(menu, LiveActivity.class);
    }

    private String playing(String path) {
        return server.url() + path;
    }

    @Test
    public void liveChecksTheChosenCameraOnTheServerPlaysItAndClipsIt() {
        LiveActivity live = openLive("明厨亮灶");
        // Waits until the first camera's stream address appears among the screen's texts.
        waitFor("the first camera", () -> shown(live).contains(playing("/live/cam1.m3u8")));
        assertTrue(shown(live).contains("后厨摄像头2"));
        assertTrue(shown(live).contains("营业时间：10:00-14:00   17:00-21:30"));
        click(live, "出餐口");
        waitFor("the chosen camera", () -> shown(live).contains(playing("/live/cam3.m3u8")));
        // Two checkVideoUrl requests are expected: one for the first camera on opening and one for
        // the camera chosen by tap.
        assertEquals(2, server.requests("checkVideoUrl"));

        click(live, "截取视频");
        // A progress dialog shows while the clip is cut and must be gone once
        // RectifyReformActivity starts.
        assertTrue(ScreenText.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), true).contains("正在截取视频，请稍候"));
        waitFor("the clip", () -> shadowOf(live).peekNextStartedActivity() != null);
        Intent rectify = shadowOf(live).getNextStartedActivity();
        assertEquals(RectifyReformActivity.class.getName(), rectify.getComponent().getClassName());
        // The clip address arrives in the "type" extra and the camera id "3" in the "id" extra.
        assertEquals(playing("/files/clip1.mp4"), rectify.getStringExtra("type"));
        assertEquals("3", rectify.getStringExtra("id"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anOfflineCameraShowsTheServersMessageInsteadOfAPicture() {
        LiveActivity live = openLive("明厨亮灶");
        waitFor("the first camera", () -> shown(live).contains(playing("/live/cam1.m3u8")));
        click(live, "后厨摄像头2");
        // An offline camera shows llEmpty with the server's message instead of a stream.
        waitFor("the answer", () -> live.llEmpty.getVisibility() == View.VISIBLE);
        assertTrue(shown(live).contains("设备离线，暂时无法播放"));
    }

    @Test
    public void windowVideosPlayTheirOwnAddressWithTheWindowsHours() {
        LiveActivity live = openLive("橱窗直播");
        waitFor("the window video", () -> shown(live).contains(playing("/live/window1.m3u8")));
        String screen = shown(live);
        assertTrue(screen.contains("好味餐厅外卖"));
        assertTrue(screen.contains("营业时间：10:00-21:30"));
        assertFalse(screen.contains("事件列表"));
        assertFalse(screen.contains("截取视频"));
        // Window videos skip checkVideoUrl and hide the event list and clip buttons.
        assertEquals(0, server.requests("checkVideoUrl"));
    }

    @Test
    public void playbackListsTheDaysHoursAndPlaysTheChosenHour() {
        LiveActivity live = openLive("明厨亮灶");
        waitFor("the first camera", () -> shown(live).contains(playing("/live/cam1.m3u8")));
        click(live, "回放");
        VideoPlayBackActivity days = next(live, VideoPlayBackActivity.class);
        waitFor("today's hours", () -> shown(days).contains("11:00"));
        assertTrue(shown(days).contains("08:00"));
        click(days, "11:00");
        click(days, "确定");
        VideoBackPlayActivity play = next(days, VideoBackPlayActivity.class);
        // The title uses today's date in yyyy-MM-dd with the default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String screen = shown(play);
        assertTrue(screen, screen.contains(today + " 11点回放"));
        // Hour 11:00 of camera 1 plays /playback/1/1100.mp4 from the test server.
        assertTrue(screen.contains(playing("/playback/1/1100.mp4")));
    }

    @Test
    public void aDayWithoutRecordingsOffersNothingToPlay() {
        LiveActivity live = openLive("明厨亮灶");
        waitFor("the first camera", () -> shown(live).contains(playing("/live/cam1.m3u8")));
        click(live, "回放");
        VideoPlayBackActivity days = next(live, VideoPlayBackActivity.class);
        waitFor("today's hours", () -> shown(days).contains("确定"));
        // The previous month has no recordings, so the confirm button and the hour list go away.
        click(days, "上个月");
        waitFor("the empty day", () -> !shown(days).contains("确定"));
        assertFalse(shown(days).contains("08:00"));
    }

    @Test
    public void aCameraWithoutRecordingsHasNoPlayback() {
        LiveActivity live = openLive("明厨亮灶");
        waitFor("the first camera", () -> shown(live).contains(playing("/live/cam1.m3u8")));
        click(live, "出餐口");
        click(live, "回放");
        // A camera without recordings shows a toast and starts no playback screen.
        assertEquals("暂无回放记录", lastToast());
        assertEquals(null, shadowOf(live).getNextStartedActivity());
    }

    @Test
    public void anEventRecordedFromAClipIsStoredAndListed() {
        LiveActivity live = openLive("明厨亮灶");
        waitFor("the first camera", () -> shown(live).contains(playing("/live/cam1.m3u8")));
        click(live, "截取视频");
        waitFor("the clip", () -> shadowOf(live).peekNextStartedActivity() != null);
        RectifyReformActivity rectify = next(live, RectifyReformActivity.class);
        // Tapping the title opens a dialog of event titles to choose from.
        rectify.tvTitle.performClick();
        waitFor("the event titles", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog titles = ShadowDialog.getLatestDialog();
        assertTrue(shown(titles).contains("选择事件"));
        View rat = ScreenText.findByText(titles.getWindow().getDecorView(), "老鼠出没");
        rat.performClick();
        idle();
        rectify.etDesc.setText("灶台下发现老鼠");
        click(rectify, "提交");
        waitFor("the save", rectify::isFinishing);

        JsonObject saved = server.records("events").get(server.records("events").size() - 1);
        assertEquals("灶台下发现老鼠", saved.get("eventDesc").getAsString());
        // The chosen title is stored as "3" and the clip's camera as videoId "1".
        assertEquals("3", saved.get("eventTitle").getAsString());
        assertEquals("1", saved.get("videoId").getAsString());
        assertEquals(playing("/files/clip1.mp4"), saved.get("eventVideo").getAsString());

        click(live, "事件列表");
        RecodeListActivity list = next(live, RecodeListActivity.class);
        waitFor("the event list", () -> shown(list).contains("灶台下发现老鼠"));
        assertTrue(shown(list).contains("老鼠出没"));
    }

    @Test
    public void anEventWithoutDescriptionIsRefusedBeforeAnyRequest() {
        LiveActivity live = openLive("明厨亮灶");
        waitFor("the first camera", () -> shown(live).contains(playing("/live/cam1.m3u8")));
        click(live, "截取视频");
        waitFor("the clip", () -> shadowOf(live).peekNextStartedActivity() != null);
        RectifyReformActivity rectify = next(live, RectifyReformActivity.class);
        click(rectify, "提交");
        assertEquals("请输入事件描述", lastToast());
        // An empty description is refused before any saveTEvent request, and the screen stays
        // open.
        assertEquals(0, server.requests("saveTEvent"));
        assertFalse(rectify.isFinishing());
    }
}

/*
 * Robolectric tests that log in against the stub server, open the AI analysis and report screens
 * from the home menu, and check what they show against the server's seeded records. Some tests
 * edit those records first to steer what a screen shows. The switch tests change a setting on the
 * settings screen and wait until the server has stored it. They then pause and resume the screen
 * that opened settings, so it loads again and shows the new state.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.BarDataSet;
import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.AiAnalyseActivity;
import com.ixronix.MerchantEdition.activity.AiSettingActivity;
import com.ixronix.MerchantEdition.activity.MainActivity;
import com.ixronix.MerchantEdition.activity.ReportFormsActivity;
import com.ixronix.MerchantEdition.activity.VideoPlayActivity;
import com.ixronix.MerchantEdition.activity.ViolationListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** AI analysis, the violation list, the behaviour report and the AI switches. */
public class AiReportTest extends AppTestBase {

    /**
     * Same as openScreen, but keeps only the activity, for tests that never pause or resume it.
     */
    private <T extends Activity> T open(String menu, Class<T> screen) {
        return openScreen(menu, screen).get();
    }

    /** The screen the home menu item opens, with its lifecycle (to come back to it). */
    private <T extends Activity> ActivityController<T> openScreen(String menu, Class<T> screen) {
        MainActivity main = logIn();
        menu(main, menu);
        // The menu tap must have started exactly the expected screen; that screen is then built
        // from the same intent so its extras arrive.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(screen, started).setup();
        idle();
        return c;
    }

    /** Runs the main looper until the server has had no request for a while (chained requests settle). */
    private void quiet() {
        // still counts rounds in a row with an unchanged request count, and seen starts at -1 so
        // the first round never counts. With counts 4, 6, 6, 6 and so on, the loop ends after ten
        // unchanged rounds, which is at least about 300 ms of real time with no new request.
        int seen = -1;
        for (int still = 0; still < 10; ) {
            idle();
            int now = server.requests("");
            still = now == seen ? still + 1 : 0;
            seen = now;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // On interrupt it restores the flag and returns at once, skipping the final idle.
                Thread.currentThread().interrupt();
                return;
            }
        }
        idle();
    }

    /**
     * findFirst().get() throws NoSuchElementException when no seeded org has this id. The tests
     * change the returned object and read it back to see what the server stored.
     */
    private JsonObject org(String id) {
        return server.records("orgs").stream().filter(o -> id.equals(o.get("orgId").getAsString())).findFirst().get();
    }

    @Test
    public void analysisChartsTheServersScoresAndCountsAndShowsTheBand() {
        AiAnalyseActivity ai = open("AI分析", AiAnalyseActivity.class);
        waitFor("the analysis", () -> ai.mBarChart.getData() != null);
        String screen = shown(ai);
        assertTrue(screen.contains("发现3条不规范行为"));
        assertTrue(screen.contains("表现良好"));
        assertTrue(screen.contains("后厨人员未佩戴口罩\n2"));
        BarDataSet bars = (BarDataSet) ai.mBarChart.getData().getDataSets().get(0);
        assertEquals(7, bars.getEntryCount());
        assertEquals(55f, bars.getEntryForIndex(4).getY(), 0f);
        int red = ai.getResources().getColor(R.color.red1);
        int yellow = ai.getResources().getColor(R.color.yellow);
        int green = ai.getResources().getColor(R.color.green);
        assertEquals(green, bars.getColor(0));
        assertEquals(yellow, bars.getColor(2));
        assertEquals(red, bars.getColor(4));
    }

    @Test
    public void aPoorGradeFromTheServerShowsThePoorBand() {
        // Changing only the grade of the first score record must switch the band text to the poor
        // one.
        server.records("aiScores").get(0).addProperty("grade", 3);
        AiAnalyseActivity ai = open("AI分析", AiAnalyseActivity.class);
        waitFor("the analysis", () -> shown(ai).contains("发现3条不规范行为"));
        assertTrue(shown(ai).contains("表现较差"));
    }

    @Test
    public void violationListPagesThroughTheServersViolationsAndPlaysOne() {
        // Adds 22 copies (ids 10 to 31) of the second seeded violation, each with distinct
        // two-digit seconds. Together with the seed's 3 records, the all-tab count is 25, and the
        // test expects 24 of them to share that copy's type.
        for (int i = 10; i < 32; i++) {
            JsonObject v = server.records("violations").get(1).deepCopy();
            v.addProperty("violationId", String.valueOf(i));
            v.addProperty("updateTime", "2020-01-01 08:00:" + i);
            server.records("violations").add(v);
        }
        AiAnalyseActivity ai = open("AI分析", AiAnalyseActivity.class);
        waitFor("the analysis", () -> shown(ai).contains("查看违规记录"));
        click(ai, "查看违规记录");
        ViolationListActivity list = next(ai, ViolationListActivity.class);
        waitFor("the tab counts", () -> shown(list).contains("全部 25") && shown(list).contains("未戴口罩 24")
                && shown(list).contains("未戴厨师帽 1"));

        RecyclerView all = list(list.mViewPager.getChildAt(0));
        // The first page holds 20 rows; scrolling far past the end loads the remaining 5.
        assertEquals(20, all.getAdapter().getItemCount());
        all.scrollBy(0, 100000);
        waitFor("the second page", () -> all.getAdapter().getItemCount() == 25);

        // Back to the top, so the replay buttons of the first rows are laid out and can be found.
        all.scrollToPosition(0);
        idle();
        click(list, "回看");
        // peekNextStartedActivity does not consume the intent, so next can still take it once it
        // appears.
        waitFor("the recording", () -> shadowOf(list).peekNextStartedActivity() != null);
        VideoPlayActivity play = next(list, VideoPlayActivity.class);
        assertTrue(shown(play).contains(server.url() + "/playback/1/1100.mp4"));
    }

    @Test
    public void reportCountsTheServersViolationsOfTheChosenPeriod() {
        ReportFormsActivity report = open("报表", ReportFormsActivity.class);
        waitFor("the report", () -> shown(report).contains("发现1条不规范行为"));
        String screen = shown(report);
        assertTrue(screen.contains("今日后厨整体行为规范表现良好"));
        assertTrue(screen.contains("129"));
        assertTrue(screen.contains("今日自查情况未检查"));
        // The week view must reload, so the count changes from one to three.
        click(report, "周");
        waitFor("the week", () -> shown(report).contains("发现3条不规范行为"));
    }

    @Test
    public void reportSwitchIsStoredByTheServerAndShown() {
        // Setting aiOpen to 2 on org 1 makes the report open in its closed state; turning the
        // switch on must store 1.
        org("1").addProperty("aiOpen", 2);
        ActivityController<ReportFormsActivity> screen = openScreen("报表", ReportFormsActivity.class);
        ReportFormsActivity report = screen.get();
        waitFor("the closed report", () -> shown(report).contains("报表功能未开启"));
        click(report, "去开启");
        AiSettingActivity setting = next(report, AiSettingActivity.class);
        waitFor("the switch", () -> shown(setting).contains("开启报表功能"));
        // Waits until the settings screen's chained requests stop, so the checkbox is read only
        // after every answer has been bound.
        quiet();
        CheckBox box = setting.mRecyclerView.getChildAt(0).findViewById(R.id.cb_chart);
        assertFalse(box.isChecked());
        box.performClick();
        waitFor("the stored switch", () -> org("1").get("aiOpen").getAsInt() == 1);
        // Waits again so the checkbox shows the state after the store was answered, not just the
        // local tap.
        quiet();
        assertTrue(box.isChecked());

        // The test relies on the report reading the switch again when its controller is paused and
        // resumed after settings closes.
        setting.finish();
        screen.pause().resume();
        waitFor("the open report", () -> !shown(report).contains("报表功能未开启"));
        assertTrue(shown(report).contains("查看违规记录"));
    }

    @Test
    public void aiRecognitionSwitchedOffShowsTheClosedAnalysis() {
        ActivityController<AiAnalyseActivity> screen = openScreen("AI分析", AiAnalyseActivity.class);
        AiAnalyseActivity ai = screen.get();
        waitFor("the analysis", () -> shown(ai).contains("发现3条不规范行为"));
        click(ai, "设置");
        AiSettingActivity setting = next(ai, AiSettingActivity.class);
        waitFor("the switch", () -> shown(setting).contains("开启AI违规识别"));
        quiet();
        CheckBox box = setting.mRecyclerView.getChildAt(0).findViewById(R.id.cb_chart);
        // The seed has AI recognition on, so unchecking must store videoFlag 2.
        assertTrue(box.isChecked());
        box.performClick();
        waitFor("the stored switch", () -> org("1").get("videoFlag").getAsInt() == 2);
        setting.finish();
        screen.pause().resume();
        waitFor("the closed analysis", () -> shown(ai).contains("AI违规识别未开启"));
    }
}

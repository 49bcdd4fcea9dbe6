/*
 * Drives the inspection screens end to end against the fake server of the base class. The tests
 * cover publishing a company inspection, filling in its checklist, saving it and then submitting
 * it, filtering and rectifying inspection reports, and paging through the self-inspection tabs.
 * Each test opens a screen from home, or starts one with an id string under the Intent extra named
 * date. It taps controls by their visible text and follows each started screen with next, then
 * comes back with returnTo. Results are checked on screen text and toasts, and on the JSON records
 * the server keeps, some of which are read once and checked again after later actions.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.ixronix.MerchantEdition.activity.AddEnterpriseCheckActivity;
import com.ixronix.MerchantEdition.activity.CheckOpinionActivity;
import com.ixronix.MerchantEdition.activity.CheckReportActivity;
import com.ixronix.MerchantEdition.activity.UploadRectifyActivity;
import com.ixronix.MerchantEdition.activity.EditEnterpriseActivity;
import com.ixronix.MerchantEdition.activity.EnterpriseInfoActivity;
import com.ixronix.MerchantEdition.activity.EnterPriseCheckInfoActivity;
import com.ixronix.MerchantEdition.activity.EnterpriseCheckActivity;
import com.ixronix.MerchantEdition.activity.SelectUserActivity;
import com.ixronix.MerchantEdition.activity.SelfCheckingActivity;
import com.ixronix.MerchantEdition.activity.SelfReportActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** Company inspections (/app/home/check). */
public class CompanyCheckTest extends FieldTestBase {

    /**
     * Publishes an inspection through the add form and expects exactly one new server record
     * carrying the chosen shop, inspector and checklist. It then opens that record's checklist and
     * saves it with every item passed.
     */
    @Test
    public void publishAnInspectionWithChecklistShopsAndInspectors() {
        EnterpriseCheckActivity list = openFromHome("企业检查", EnterpriseCheckActivity.class);
        // Waiting for a known order number makes sure the first page of the list has arrived
        // before the publish button is tapped.
        waitFor("the list", () -> shown(list).contains("单号：JC001"));
        click(list, "发布检查");
        AddEnterpriseCheckActivity add = next(list, AddEnterpriseCheckActivity.class);
        click(add, "请选择检查表");
        Dialog checklists = dialogShowing("消防安全检查表");
        // the second row is in sight, as each row of the dialog
        assertTrue(ScreenText.findByText(checklists.getWindow().getDecorView(), "消防安全检查表").getGlobalVisibleRect(new Rect()));
        click(checklists, "消防安全检查表");

        click(add, "商家/档口");
        SelectUserActivity shops = next(add, SelectUserActivity.class);
        waitFor("the shops", () -> shown(shops).contains("好味餐厅(解放路店)"));
        click(shops, "好味餐厅(解放路店)");
        click(shops, "确定");
        // Goes back to the form with the picker's choice; the inspector picker below is the same
        // activity class, so one is closed before the next opens.
        returnTo(add, shops);

        click(add, "检查人员");
        SelectUserActivity users = next(add, SelectUserActivity.class);
        waitFor("the inspectors", () -> shown(users).contains("周督导"));
        click(users, "周督导");
        click(users, "确定");
        returnTo(add, users);

        // Counting the records first lets the check below isolate what this submit added, since
        // the fixture already holds inspections such as JC001.
        int before = server.records("checkExecutes").size();
        click(add, "提交");
        waitFor("the new inspection", add::isFinishing);
        assertEquals("添加检查成功", lastToast());
        // Skipping the earlier count keeps only the new records; with 3 records before and 4
        // after, only the fourth remains.
        List<JsonObject> added = server.records("checkExecutes").stream().skip(before).collect(Collectors.toList());
        assertEquals(1, added.size());
        assertEquals("好味餐厅(解放路店)", added.get(0).get("shopName").getAsString());
        // The names field holds the picked inspector first, then a second name this test never
        // chooses, joined by a comma.
        assertEquals("周督导,张海", added.get(0).get("checkUserNames").getAsString());
        assertEquals("消防安全检查表", added.get(0).get("taskName").getAsString());

        // Opens the checklist screen straight on the new record, passing its executeId under the
        // extra named date.
        EditEnterpriseActivity edit = start(EditEnterpriseActivity.class, new Intent(app(), EditEnterpriseActivity.class)
                .putExtra("date", added.get(0).get("executeId").getAsString()));
        waitFor("the checklist", () -> shown(edit).contains("人员管理"));
        click(edit, "全部一键通过");
        // After the pass-all button, both checklist items count as checked and none as a problem,
        // shown as 2/2 with 0 problems.
        assertTrue(shown(edit).contains("已查2/2,问题0"));
        click(edit, "保存");
        waitFor("the save", edit::isFinishing);
        assertEquals("保存成功", lastToast());
    }

    /**
     * Passes every item, marks one item of a section as a problem with a photo, and saves. It then
     * submits with a rectification result and checks the problem counts on the detail screen.
     */
    @Test
    public void fillInSaveAndSubmitAnInspectionThenTheDetailCountsTheProblems() {
        EnterpriseCheckActivity list = openFromHome("企业检查", EnterpriseCheckActivity.class);
        waitFor("the list", () -> shown(list).contains("待检查"));
        click(list, "待检查");
        EditEnterpriseActivity edit = next(list, EditEnterpriseActivity.class);
        waitFor("the checklist", () -> shown(edit).contains("人员管理"));
        click(edit, "全部一键通过");
        click(edit, "环境卫生");
        EnterPriseCheckInfoActivity section = next(edit, EnterPriseCheckInfoActivity.class);
        assertTrue(shown(section).contains("垃圾桶加盖"));
        // getChildAt(1) is the second row laid out in the section's list; its no button turns that
        // item into a problem, and its camera icon starts the photo pick.
        View row = section.mRecyclerView.getChildAt(1);
        row.findViewById(R.id.rb_no).performClick();
        row.findViewById(R.id.iv_take_photo).performClick();
        pickPhoto(section);
        click(section, "确定");
        returnTo(edit, section);

        click(edit, "保存");
        waitFor("the save", edit::isFinishing);
        assertEquals("保存成功", lastToast());
        // This same record object is read again after the submit, so the later assertion depends
        // on the fake server changing the record in place.
        JsonObject execute = server.records("checkExecutes").get(0);
        // The result code after a save; after the submit below, the same field is expected to hold
        // a different code.
        assertEquals(382, execute.get("executeResult").getAsInt());
        // A path under /files/ in the stored JSON shows the photo was uploaded before the save.
        assertTrue(execute.toString().contains("/files/"));

        // the list offers the saved check again; this time it is submitted with a handling result
        EditEnterpriseActivity again = start(EditEnterpriseActivity.class, edit.getIntent());
        // Two of two checked with one problem shows the save kept both the passes and the single
        // no answer.
        waitFor("the saved checklist", () -> shown(again).contains("已查2/2,问题1"));
        click(again, "提交");
        CheckOpinionActivity opinion = next(again, CheckOpinionActivity.class);
        click(opinion, "请选择处理结果");
        // The handling-result dialog is found by one of its options, then the option asking for
        // rectification is picked.
        click(dialogShowing("无需整改"), "整改");
        click(opinion, "请选择整改期限");
        // Accepts the default of the deadline picker.
        click(dialogShowing("确定"), "确定");
        opinion.etOpinion.setText("垃圾桶需加盖");
        click(opinion, "提交");
        returnTo(again, opinion);
        waitFor("the submit", again::isFinishing);
        assertEquals("提交检查成功", lastToast());
        assertEquals(384, execute.get("executeResult").getAsInt());

        Intent detail = new Intent(app(), EnterpriseInfoActivity.class).putExtra("date", "1");
        EnterpriseInfoActivity info = start(EnterpriseInfoActivity.class, detail);
        // The summary counts items and problems over the whole checklist, and the line checked two
        // steps below repeats the count for one section.
        waitFor("the result", () -> shown(info).contains("检查3项，发现问题1项"));
        assertTrue(shown(info).contains("处理意见：垃圾桶需加盖"));
        assertTrue(shown(info).contains("环境卫生  2项   发现问题1项"));
    }

    /**
     * Filters the report list by state and by time, then opens a report's detail. It rectifies the
     * report with a text and a photo and looks for the description on the reloaded detail.
     */
    @Test
    public void reportsFilteredByStateOpenTheDetailAndTakeARectification() {
        CheckReportActivity reports = openFromHome("检查报告", CheckReportActivity.class);
        waitFor("the reports", () -> shown(reports).contains("单号：JC000"));
        assertTrue(shown(reports).contains("待整改"));
        click(reports, "所有状态");
        popupShowing("正常").performClick();
        // Filtering on the normal state leaves no report, so the empty-list text appears.
        waitFor("no normal report", () -> shown(reports).contains("暂无检查报告"));
        // The state button now reads the chosen state, so it is tapped by that label to reopen the
        // menu.
        click(reports, "正常");
        popupShowing("待整改").performClick();
        waitFor("the report to rectify", () -> shown(reports).contains("单号：JC000"));
        click(reports, "所有时间");
        popupShowing("最近7天").performClick();
        // The report's number is already on screen before this filter answers, so the wait counts
        // list requests instead of reading text.
        waitFor("the reports of the week", () -> server.requests("listShappCheckTaskReport") >= 3);
        assertTrue(shown(reports).contains("单号：JC000"));

        click(reports, "好味餐厅(人民路店)");
        EnterpriseInfoActivity detail = next(reports, EnterpriseInfoActivity.class);
        waitFor("the detail", () -> shown(detail).contains("处理意见：垃圾桶须加盖"));
        assertTrue(shown(detail).contains("检查3项，发现问题1项"));

        // The rectify button is tapped on the report list, which stays underneath the opened
        // detail.
        click(reports, "去整改");
        UploadRectifyActivity rectify = next(reports, UploadRectifyActivity.class);
        rectify.etOpinion.setText("已更换带盖垃圾桶");
        tapAddPicture(rectify.rvImage);
        pickPhoto(rectify);
        click(rectify, "提交");
        waitFor("the rectification", rectify::isFinishing);
        assertEquals("提交整改成功", lastToast());
        JsonObject handle = server.records("checkHandles").get(0);
        assertEquals("已更换带盖垃圾桶", handle.get("resultDesc").getAsString());
        assertTrue(handle.get("handlePic").getAsString().contains("/files/"));
        // Starting the detail again with its own Intent reloads it from the server, so the new
        // description shows.
        EnterpriseInfoActivity after = start(EnterpriseInfoActivity.class, detail.getIntent());
        waitFor("the rectified detail", () -> shown(after).contains("整改描述：已更换带盖垃圾桶"));
    }

    /**
     * An empty description stops the rectification on the device with a toast, and no save request
     * is sent.
     */
    @Test
    public void aRectificationWithoutADescriptionIsRefused() {
        UploadRectifyActivity rectify = start(UploadRectifyActivity.class,
                new Intent(app(), UploadRectifyActivity.class).putExtra("date", "3"));
        click(rectify, "提交");
        assertEquals("请输入整改描述", lastToast());
        assertEquals(0, server.requests("saveShopCheckHandle"));
    }

    /**
     * A photo file removed before submit makes its upload fail. The test then expects the loading
     * dialog closed, no save request sent, and the form still open.
     */
    @Test
    public void aPhotoThatFailsToUploadClosesTheLoadingDialogAndSendsNoRectification() {
        UploadRectifyActivity rectify = start(UploadRectifyActivity.class,
                new Intent(app(), UploadRectifyActivity.class).putExtra("date", "3"));
        rectify.etOpinion.setText("已更换带盖垃圾桶");
        tapAddPicture(rectify.rvImage);
        // pickPhoto returns the picked file, and deleting that file is what makes the upload fail.
        assertTrue(pickPhoto(rectify).delete());
        click(rectify, "提交");
        // The loading dialog is taken right after the tap, before the server's answers are let
        // through, so its state afterwards can be checked.
        Dialog loading = dialog();
        waitForAnswers();
        assertFalse("the loading dialog stays up", loading.isShowing());
        assertEquals(0, server.requests("saveShopCheckHandle"));
        assertFalse(rectify.isFinishing());
    }

    @Test
    public void selfInspectionFillInAndSubmitAMonthlyReportThenViewAFinishedOne() {
        SelfCheckingActivity tasks = openFromHome("自检自查", SelfCheckingActivity.class);
        waitFor("the self-inspections", () -> shown(tasks).contains("自查名称：每日开餐前自查"));
        assertTrue(shown(tasks).contains("待完成：1"));
        click(tasks, "自查名称：每日开餐前自查");
        SelfReportActivity reports = next(tasks, SelfReportActivity.class);
        waitFor("the finished reports", () -> shown(reports).contains("检查人员：张海"));

        click(reports, "待完成");
        // Pending rows carry no inspector line, so the wait holds until no row shows one while
        // some row still ends in 的检查.
        waitFor("the pending report", () -> !shown(reports).contains("检查人员：") && shown(reports).contains("的检查"));
        // Record 1 is the pending one, and its range text makes up the title of its row.
        JsonObject pending = server.records("zjzcExecutes").get(1);
        click(reports, pending.get("executeRangeTime").getAsString() + "的检查");
        EditEnterpriseActivity edit = next(reports, EditEnterpriseActivity.class);
        waitFor("the checklist", () -> shown(edit).contains("人员管理"));
        click(edit, "全部一键通过");
        click(edit, "提交");
        waitFor("the submit", edit::isFinishing);
        assertEquals("提交检查成功", lastToast());
        // Both fields are read from the record fetched before the submit, so they show the server
        // updating it in place.
        assertEquals(383, pending.get("executeResult").getAsInt());
        assertEquals(1, pending.get("reportState").getAsInt());

        click(reports, "已完成");
        waitFor("the finished list", () -> shown(reports).contains("检查人员：张海"));
        click(reports, server.records("zjzcExecutes").get(0).get("executeRangeTime").getAsString() + "的检查");
        EnterpriseInfoActivity info = next(reports, EnterpriseInfoActivity.class);
        waitFor("the finished report", () -> shown(info).contains("检查3项，发现问题0项"));
        assertTrue(shown(info).contains("自查名称：每日开餐前自查"));
    }

    /**
     * After a second page has been loaded in one tab, switching to the other tab is expected to
     * show only that tab's rows.
     */
    @Test
    public void anotherTabAfterAFurtherPageShowsThatTabFromItsFirstPage() {
        // Twenty copies of the first finished record, with ids 200 to 219, bring the finished tab
        // to 21 rows: 20 on the first page and 1 on the next.
        for (int i = 0; i < 20; i++) {
            JsonObject copy = server.records("zjzcExecutes").get(0).deepCopy();
            copy.addProperty("executeId", String.valueOf(200 + i));
            server.records("zjzcExecutes").add(copy);
        }
        SelfCheckingActivity tasks = openFromHome("自检自查", SelfCheckingActivity.class);
        waitFor("the self-inspections", () -> shown(tasks).contains("自查名称：每日开餐前自查"));
        click(tasks, "自查名称：每日开餐前自查");
        SelfReportActivity reports = next(tasks, SelfReportActivity.class);
        RecyclerView rows = list(reports.mPagerRefreshView);
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 20);
        item(rows, 0);
        // Scrolling far past the end makes the list ask for its next page.
        rows.scrollBy(0, 100_000);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 21);

        click(reports, "待完成");
        waitFor("the pending report", () -> !shown(reports).contains("检查人员：") && shown(reports).contains("的检查"));
        // Only the single pending record is listed; a count of 20 or 21 would mean the finished
        // rows were carried into the new tab.
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}

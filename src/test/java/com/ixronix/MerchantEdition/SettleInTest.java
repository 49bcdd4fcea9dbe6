/*
 * Robolectric tests that drive the settle-in screens against the test server and check both what
 * the screens show and what the server counts and stores. An unsettled user logs in through
 * LoginActivity and lands on JoinCheckActivity. From there the user fills JoinShopActivity, and
 * the tests read back the org record the server kept. Other tests seed or edit entries in the
 * server's "orgs" records before or during a screen's life. Each refresh then serves the edited
 * object, so a test can move an application from pending to approved or rejected without another
 * request.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.AddressActivity;
import com.ixronix.MerchantEdition.activity.JoinCheckActivity;
import com.ixronix.MerchantEdition.activity.JoinShopActivity;
import com.ixronix.MerchantEdition.activity.LoginActivity;
import com.ixronix.MerchantEdition.activity.MainActivity;
import com.ixronix.MerchantEdition.activity.MyJoinActivity;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Settle-in: a shop that is not settled in applies, follows the review, and edits a rejected application. */
public class SettleInTest extends AppTestBase {

    /** Logs in as the seed's user whose shop is not settled in; the app opens JoinCheckActivity. */
    private JoinCheckActivity logInUnsettled() {
        PrefNormalUtils.getInstance(app()).putBoolean("is_first", false);
        LoginActivity login = start(LoginActivity.class);
        login.etAccount.setText("newshop");
        login.etPwd.setText("123456");
        click(login, "登录");
        // next() looks for the activity that login started, so it is only called once login has
        // finished.
        waitFor("log-in", login::isFinishing);
        return next(login, JoinCheckActivity.class);
    }

    /** Fills the application form as a person does (type, name, phone, area, address, hours, cover, papers); returns the cover's file. */
    private File fillApplication(JoinShopActivity form) {
        View root = form.getWindow().getDecorView();
        settle(root);

        form.tvRoomType.performClick();
        // Both conditions are needed: the type tree must have been requested and the picker window
        // with its 取消 button must be showing before 确定 can be found in it.
        waitFor("the business types", () -> server.requests("listManageTypeTree") > 0 && Windows.last(root, "取消") != null);
        // Confirming the picker without moving it keeps its default entry, which the next line
        // expects to be 中型餐馆.
        Windows.last(root, "确定").performClick();
        idle();
        assertEquals("中型餐馆", form.tvRoomType.getText().toString());
        form.etRoomName.setText("李记面馆");
        form.etMobile.setText("13800000002");

        form.tvArea.performClick();
        waitFor("the regions", () -> Windows.find("江苏省") != null);
        clickInWindow("江苏省");
        // The area picker is cascading, so the top window is settled after each tap, letting the
        // next level's list lay out before its entry is clicked.
        settle(Windows.roots().get(0));
        clickInWindow("南京市");
        settle(Windows.roots().get(0));
        clickInWindow("玄武区");
        assertEquals("江苏省南京市玄武区", form.tvArea.getText().toString());

        click(form, "详细地址");
        // The address field starts AddressActivity for a result. The test starts that activity
        // itself from the captured intent, and returnTo later delivers its result back to the
        // form.
        ShadowActivity.IntentForResult map = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), map.intent.getComponent().getClassName());
        AddressActivity address = start(AddressActivity.class, map.intent);
        waitFor("the places nearby", () -> shown(address).contains("玄武湖公园"));
        // The nearby list only offers places near the chosen area, so a place elsewhere must be
        // absent.
        assertFalse(shown(address).contains("天安门广场"));
        click(address, "玄武湖公园");
        click(address, "确定");
        assertTrue(address.isFinishing());
        returnTo(form, address);
        // The address text is the chosen area followed by the picked place's street address.
        assertEquals("江苏省南京市玄武区玄武巷1号", form.tvAddress.getText().toString());

        form.ivAddTime.performClick();
        // Hours dialog order: pick a start time and confirm it, pick an end time and confirm it,
        // then confirm the hours dialog itself.
        clickInWindow("开始时间");
        clickInWindow("确定");
        clickInWindow("结束时间");
        clickInWindow("确定");
        clickInWindow("确定");
        assertFalse(form.tvFirst.getText().toString().isEmpty());

        form.ivAdd.performClick();
        // Three photos are picked: the cover, one licence and one hygiene picture. This is why the
        // upload count is 3 after submitting.
        File cover = pickPhoto(form);
        tapAddPicture(form.rvLicense);
        pickPhoto(form);
        tapAddPicture(form.rvHygiene);
        pickPhoto(form);
        return cover;
    }

    @Test
    public void unsettledShopAppliesAndWaitsForReview() throws Exception {
        JoinCheckActivity check = logInUnsettled();
        assertTrue(shown(check).contains("暂无入驻企业"));
        click(check, "填写入驻申请");
        JoinShopActivity form = next(check, JoinShopActivity.class);
        fillApplication(form);

        click(form, "确定");
        waitFor("the application", () -> server.requests("applyForEnter") > 0 && form.isFinishing());
        // The application is the most recently added org record.
        JsonObject stored = server.records("orgs").get(server.records("orgs").size() - 1);
        assertEquals("李记面馆", stored.get("orgName").getAsString());
        assertEquals("11", stored.get("manageType").getAsString());
        assertEquals("320102", stored.get("countyId").getAsString());
        // In these tests settleIn 3 is the pending state that JoinCheckActivity shows as 请等待审核. 2
        // means approved and 4 means rejected.
        assertEquals(3, stored.get("settleIn").getAsInt());
        assertEquals(3, server.requests("file/upload"));
        JsonArray pics = stored.getAsJsonArray("orgPicList");
        // Only two of the three uploaded files appear in orgPicList, and each URL points into the
        // server's /files/ path.
        assertEquals(2, pics.size());
        assertTrue(pics.get(0).getAsJsonObject().get("picUrl").getAsString().startsWith(server.url() + "/files/"));

        JoinCheckActivity waiting = next(form, JoinCheckActivity.class);
        waitFor("the review state", () -> shown(waiting).contains("请等待审核"));
        // The review screen gets the new org's id through the "date" extra.
        assertEquals(stored.get("orgId").getAsString(), waiting.getIntent().getStringExtra("date"));
    }

    @Test
    public void missingBusinessTypeIsRefusedBeforeAnyUpload() {
        JoinCheckActivity check = logInUnsettled();
        click(check, "填写入驻申请");
        JoinShopActivity form = next(check, JoinShopActivity.class);
        form.etRoomName.setText("李记面馆");
        click(form, "确定");
        assertEquals("请选择经营类型", lastToast());
        // The missing type is caught before any network call, so neither an upload nor an
        // application reaches the server.
        assertEquals(0, server.requests("file/upload") + server.requests("applyForEnter"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void aCoverThatFailsToUploadClosesTheLoadingDialogAndSendsNoApplication() {
        JoinCheckActivity check = logInUnsettled();
        click(check, "填写入驻申请");
        JoinShopActivity form = next(check, JoinShopActivity.class);
        // Deleting the cover file after the form holds it makes its upload fail when the form is
        // submitted.
        assertTrue(fillApplication(form).delete());
        click(form, "确定");
        // The loading dialog is captured right after submitting, before the server's answers
        // arrive.
        Dialog loading = dialog();
        waitForAnswers();
        assertFalse("the loading dialog stays up", loading.isShowing());
        assertEquals(0, server.requests("applyForEnter"));
        assertFalse(form.isFinishing());
    }

    /** A pending application of the unsettled user, as the server keeps it after applyForEnter. */
    private JsonObject pendingApplication() {
        // The seed record at index 2 is a template, so every other field the screens read is
        // present. deepCopy keeps the seed itself unchanged.
        JsonObject org = server.records("orgs").get(2).deepCopy();
        org.addProperty("orgId", 9);
        org.addProperty("userId", 2);
        org.addProperty("orgName", "李记面馆");
        org.addProperty("settleIn", 3);
        org.addProperty("applyAnswer", "");
        // The record is added before login so the check screen finds this user's application and
        // shows the review state.
        server.records("orgs").add(org);
        return org;
    }

    @Test
    public void approvedApplicationOpensTheMainScreenOnRefresh() {
        JsonObject org = pendingApplication();
        JoinCheckActivity check = logInUnsettled();
        waitFor("the review state", () -> shown(check).contains("请等待审核"));
        // The record held by the server is mutated in place, so the next refresh returns the
        // approved state.
        org.addProperty("settleIn", 2);
        click(check, "刷新");
        waitFor("the approval", check::isFinishing);
        next(check, MainActivity.class);
        // Approval stores the org as "org_info" in preferences, carrying the application's id.
        assertEquals("9", PrefNormalUtils.getInstance(app()).getObject("org_info", com.ixronix.MerchantEdition.entry.OrgListBean.class).getOrgId());
    }

    @Test
    public void rejectedApplicationShowsTheReasonAndReopensTheStoredForm() throws InterruptedException {
        JsonObject org = pendingApplication();
        JoinCheckActivity check = logInUnsettled();
        waitFor("the review state", () -> shown(check).contains("请等待审核"));
        org.addProperty("settleIn", 4);
        org.addProperty("applyAnswer", "营业执照照片不清晰");
        click(check, "刷新");
        waitFor("the rejection", () -> shown(check).contains("营业执照照片不清晰"));
        click(check, "重新编辑");
        Intent edit = shadowOf(check).getNextStartedActivity();
        assertEquals("9", edit.getStringExtra("date"));
        JoinShopActivity form = start(JoinShopActivity.class, edit);
        // the stored application comes before the picture grids, which are built 50 ms after the screen opens
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        while (calls.runningCallsCount() > 0) Thread.sleep(5);
        // idle() runs the main-thread work queued by the finished calls, so the stored
        // application's fields are filled in before they are asserted.
        idle();
        assertEquals("李记面馆", form.etRoomName.getText().toString());
        assertEquals("中型餐馆", form.tvRoomType.getText().toString());
        assertEquals(org.get("orgAddress").getAsString(), form.tvAddress.getText().toString());
        // The picture grids appear later than the text fields, so they are polled until both
        // stored pictures are listed.
        waitFor("the stored pictures", () -> form.rvHygiene.getAdapter() != null && form.rvHygiene.getAdapter().getItemCount() == 2);
        assertEquals(2, form.rvLicense.getAdapter().getItemCount());
    }

    @Test
    public void myApplicationsListRevokeAndEdit() {
        MainActivity main = logIn();
        click(main, "我的");
        click(main, "我的入驻");
        MyJoinActivity mine = next(main, MyJoinActivity.class);
        waitFor("my applications", () -> shown(mine).contains("好味小吃(新区店)"));
        String screen = shown(mine);
        assertTrue(screen.contains("好味餐厅(人民路店)"));
        assertTrue(screen.contains("已拒绝"));
        assertTrue(screen.contains("营业执照照片不清晰，请重新上传"));

        // Each row's edit button reopens JoinShopActivity, passing that application's org id as
        // "date".
        row(mine, "好味小吃(新区店)").findViewById(R.id.tv_change).performClick();
        Intent edit = shadowOf(mine).getNextStartedActivity();
        assertEquals(JoinShopActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("3", edit.getStringExtra("date"));

        row(mine, "好味餐厅(解放路店)").findViewById(R.id.tv_cancel).performClick();
        idle();
        // Revoking asks for confirmation; the record is removed only after 确定.
        clickInWindow("确定");
        waitFor("the revoked application", () -> !shown(mine).contains("好味餐厅(解放路店)"));
        // The revoke deletes the application's record on the server, while the other applications
        // stay listed.
        assertTrue(server.records("orgs").stream().noneMatch(o -> o.get("orgId").getAsInt() == 2));
        assertTrue(shown(mine).contains("好味小吃(新区店)"));

        // the rejected shop is settled meanwhile; a pull to refresh shows it without the old reason
        server.records("orgs").stream().filter(o -> o.get("orgId").getAsInt() == 3).findFirst().get().addProperty("settleIn", 2);
        // onRefresh is called directly, the same as a pull to refresh, so the list is requested
        // again.
        mine.onRefresh(1);
        waitFor("the settled shop", () -> !shown(mine).contains("已拒绝"));
        assertFalse(shown(mine).contains("营业执照照片不清晰，请重新上传"));
    }
}

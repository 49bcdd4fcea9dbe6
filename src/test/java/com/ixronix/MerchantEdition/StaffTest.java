/*
 * Drives the staff screens end to end against the fake server. Each test opens the list from the
 * home menu, acts through the add or edit screen and its dialogs, then checks both the server's
 * "staff" records and a freshly started list. The "共N条记录" count follows the records: 2 seeded, 3
 * after an add, 1 after a delete. The last test trims the user's menu children before opening the
 * list, so the screen sees fewer permissions.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.AddFunctionaryActivity;
import com.ixronix.MerchantEdition.activity.FunctionaryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 25: the shop's staff from the home menu; add, edit with health certificate, delete. */
public class StaffTest extends AppTestBase {

    private FunctionaryActivity openStaff() {
        FunctionaryActivity staff = openFromHome("店员管理", FunctionaryActivity.class);
        // Waiting for the count makes sure the first page has loaded before any row is looked up.
        waitFor("the staff", () -> shown(staff).contains("共2条记录"));
        return staff;
    }

    private JsonObject staffNamed(String name) {
        // Gives null rather than failing when no record has the name, which the delete check
        // relies on.
        return server.records("staff").stream().filter(r -> name.equals(r.get("userName").getAsString()))
                .findFirst().orElse(null);
    }

    private static void pickInDialog(String text) {
        // Works on the newest dialog only, so it must be called once the dialog opened by the
        // preceding tap is showing.
        Dialog d = ShadowDialog.getLatestDialog();
        item(list(d.getWindow().getDecorView()), 0);
        click(d, text);
    }

    @Test
    public void addStaffIsStoredAndListed() {
        FunctionaryActivity staff = openStaff();
        assertTrue(shown(staff).contains("王大厨"));
        click(staff, "新增");
        AddFunctionaryActivity add = next(staff, AddFunctionaryActivity.class);
        // Submitting the empty form first checks validation: the name is the first required field,
        // so its toast comes and nothing is saved.
        click(add, "提交");
        assertEquals("请输入姓名", lastToast());
        add.etName.setText("新厨师");
        add.etMobile.setText("13700000099");
        add.tvOrg.performClick();
        // The units dialog opens after a server reply, so the wait checks both that a dialog
        // exists and that it is this one.
        waitFor("the units", () -> ShadowDialog.getLatestDialog() != null && shown(ShadowDialog.getLatestDialog()).contains("选择单位"));
        pickInDialog("好味餐厅(人民路店)");
        add.tvWork.performClick();
        waitFor("the roles", () -> shown(ShadowDialog.getLatestDialog()).contains("选择职务"));
        pickInDialog("厨师");
        // Roles can be several (the edit test ends with "店长,服务员"), so picks only mark them and
        // tv_commit confirms the set before the form is submitted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        idle();
        click(add, "提交");
        waitFor("the save", add::isFinishing);
        JsonObject saved = staffNamed("新厨师");
        assertEquals("13700000099", saved.get("mobile").getAsString());
        // The server keeps role ids, not names; the list started below shows the name again in
        // tv_role.
        assertEquals("2", saved.get("roleIds").getAsString());

        // A new list screen is started so its rows come from a fresh request rather than from what
        // the old screen held.
        FunctionaryActivity again = start(FunctionaryActivity.class);
        waitFor("the staff", () -> shown(again).contains("共3条记录"));
        assertEquals("厨师", ((TextView) row(again, "新厨师").findViewById(R.id.tv_role)).getText().toString());
    }

    @Test
    public void editWithANewHealthCertificatePhotoThenDelete() throws Exception {
        FunctionaryActivity staff = openStaff();
        row(staff, "小李").findViewById(R.id.tv_edit).performClick();
        AddFunctionaryActivity edit = next(staff, AddFunctionaryActivity.class);
        assertEquals("小李", edit.etName.getText().toString());

        // The stored certificate photo is removed first, so that ivAdd lets a new one be picked in
        // its place.
        edit.findViewById(R.id.iv_delete).performClick();
        pause();
        edit.ivAdd.performClick();
        pickPhoto(edit);
        edit.tvWork.performClick();
        waitFor("the roles", () -> shown(ShadowDialog.getLatestDialog()).contains("选择职务"));
        pickInDialog("店长");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        idle();
        click(edit, "提交");
        waitFor("the update", edit::isFinishing);
        String pic = staffNamed("小李").get("healthPic").getAsString();
        // The new photo was uploaded to the fake server, so its URL starts with server.url() and
        // is not the seeded health2.png. The message shows the value on failure.
        assertTrue(pic, pic.startsWith(server.url()) && !pic.endsWith("health2.png"));

        FunctionaryActivity list = start(FunctionaryActivity.class);
        waitFor("the staff", () -> shown(list).contains("共2条记录"));
        // 小李 already held 服务员 and picking 店长 adds to it, so the list shows both, joined by a
        // comma.
        assertEquals("店长,服务员", ((TextView) row(list, "小李").findViewById(R.id.tv_role)).getText().toString());
        row(list, "小李").findViewById(R.id.tv_delete).performClick();
        // The delete must be confirmed in the dialog; the toast only appears once the server has
        // replied.
        click(ShadowDialog.getLatestDialog(), "删除");
        waitFor("the delete", () -> "店员删除成功".equals(lastToast()));
        assertEquals(null, staffNamed("小李"));
        waitFor("the list", () -> shown(list).contains("共1条记录"));
        assertFalse(shown(list).contains("小李"));
    }

    @Test
    public void withoutTheStaffPermissionsTheListIsReadOnly() {
        // Walks the seeded menu tree by position: users[0].menuList[0].children[1].children[0].
        // The assert below fails early if the seed's order changes, so the wrong entry is never
        // trimmed.
        JsonObject assistant = server.records("users").get(0).getAsJsonArray("menuList").get(0).getAsJsonObject()
                .getAsJsonArray("children").get(1).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject();
        assertEquals("/app/home/shopassistant", assistant.get("menuUrl").getAsString());
        // Index 2 is removed before 0, so the second removal still hits the first child. Per the
        // checks below these are the add and delete permissions, while edit stays.
        assistant.getAsJsonArray("children").remove(2);
        assistant.getAsJsonArray("children").remove(0);
        FunctionaryActivity staff = openStaff();
        assertFalse(shown(staff).contains("新增"));
        View row = row(staff, "王大厨");
        assertTrue(row.findViewById(R.id.tv_edit).isShown());
        assertFalse(row.findViewById(R.id.tv_delete).isShown());
    }
}

/*
 * Tests the profile edit screens reached from the profile's edit button: uploading environment,
 * licence and health certificate pictures, and saving basic information after an SMS code unlocks
 * the opening hours. Each test drives the screen with taps, dialogs and Robolectric shadows. It
 * then reads the org record on the server to see what was stored and, where useful, reopens the
 * profile. The NumberPicker helpers let a test wait for the business type picker's columns to
 * appear.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.content.Intent;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.ixronix.MerchantEdition.activity.AddressActivity;
import com.ixronix.MerchantEdition.activity.ChooseEditActivity;
import com.ixronix.MerchantEdition.widget.AddressPickerDialog;
import com.ixronix.MerchantEdition.activity.CompaniesInfoActivity;
import com.ixronix.MerchantEdition.activity.EditImageActivity;
import com.ixronix.MerchantEdition.activity.EditRoomActivity;
import android.app.Dialog;
import android.widget.EditText;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 22: editing the enterprise profile from its "编辑" button. */
public class EditProfileTest extends AppTestBase {

    /**
     * Opens the profile, waits for the org name to load, then taps edit and returns the chooser
     * screen.
     */
    private ChooseEditActivity openEdit() {
        CompaniesInfoActivity info = openFromHome("企业信息", CompaniesInfoActivity.class);
        waitFor("the profile", () -> info.tvOrgName.getText().length() > 0);
        click(info, "编辑");
        return next(info, ChooseEditActivity.class);
    }

    /**
     * Clears the list first so repeated calls during a wait do not pile up old pickers, then fills
     * it and returns how many were found.
     */
    private static int pickers(View v, List<NumberPicker> out) {
        out.clear();
        collect(v, out);
        return out.size();
    }

    /**
     * Walks the view tree depth-first and collects only pickers that are shown; a picker's own
     * children are not searched.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker && v.isShown()) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void newEnvironmentPictureIsUploadedAndStored() throws Exception {
        ChooseEditActivity choose = openEdit();
        click(choose, "环境图片");
        EditImageActivity edit = next(choose, EditImageActivity.class);
        // Lets 100 ms of main looper time pass before polling, so the screen's delayed posts have
        // run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The adapter may still be null right after the screen opens, hence the null check.
        waitFor("the pictures", () -> edit.rvEnvironment.getAdapter() != null && edit.rvEnvironment.getAdapter().getItemCount() == 2);
        tapAddPicture(edit.rvEnvironment);
        pickPhoto(edit);
        assertEquals(3, edit.rvEnvironment.getAdapter().getItemCount());
        click(edit, "提交");
        waitFor("the save", edit::isFinishing);
        assertEquals("环境图片上传成功", lastToast());

        JsonObject org = server.records("orgs").get(0);
        int environment = 0;
        String uploaded = null;
        // Counts the pictures of picType 2 and keeps the URL of the last one, which must be an
        // uploaded file on the server rather than the existing kitchen image.
        for (JsonElement e : org.getAsJsonArray("orgPicList")) {
            JsonObject pic = e.getAsJsonObject();
            if (pic.get("picType").getAsInt() == 2) {
                environment++;
                uploaded = pic.get("picUrl").getAsString();
            }
        }
        assertEquals(2, environment);
        assertTrue(uploaded, uploaded.startsWith(server.url()) && !uploaded.endsWith("kitchen.png"));

        CompaniesInfoActivity again = start(CompaniesInfoActivity.class);
        waitFor("the profile", () -> again.recyclerEnvironment.getAdapter().getItemCount() == 2);
    }

    @Test
    public void basicInfoIsSavedAfterTheSmsCheckUnlocksTheOpeningHours() {
        ChooseEditActivity choose = openEdit();
        click(choose, "基本信息");
        EditRoomActivity edit = next(choose, EditRoomActivity.class);
        waitFor("the shop", () -> edit.etRoomName.getText().length() > 0);
        edit.etRoomName.setText("好味餐厅(新店名)");

        // While the hours are locked, tapping the first opening hours opens the SMS verification
        // dialog instead of the hours dialog.
        edit.tvFirst.performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.et_mobile)).setText("13800000001");
        verify.findViewById(R.id.cdt).performClick();
        // The server records the code it sent, and the test reads it back from there.
        waitFor("the code", () -> server.smsCode("13800000001") != null);
        waitForAnswers();
        ((EditText) verify.findViewById(R.id.et_verify)).setText("000000".equals(server.smsCode("13800000001")) ? "111111" : "000000");
        verify.findViewById(R.id.tv_verify).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        ((EditText) verify.findViewById(R.id.et_verify)).setText(server.smsCode("13800000001"));
        verify.findViewById(R.id.tv_verify).performClick();
        // The dialog closing is the sign that the right code passed.
        waitFor("the check", () -> !verify.isShowing());

        click(edit, "经营类型");
        List<NumberPicker> columns = new ArrayList<>();
        // The business type picker shows two columns once its tree has loaded, and the second
        // column is then set to index 2.
        waitFor("the type tree", () -> pickers(edit.getWindow().getDecorView(), columns) == 2);
        columns.get(1).setValue(2);
        click(edit, "确定");
        assertEquals("快餐店", edit.tvRoomType.getText().toString());

        click(edit, "所在区域");
        // The region picker comes up as an AddressPickerDialog, so the test waits for that type
        // before tapping the province, city and district rows in turn.
        waitFor("the regions", () -> ShadowDialog.getLatestDialog() instanceof AddressPickerDialog);
        View regions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        row(regions, "江苏省").performClick();
        row(regions, "南京市").performClick();
        row(regions, "秦淮区").performClick();
        assertEquals("江苏省南京市秦淮区", edit.tvArea.getText().toString());
        click(edit, "地址");
        Intent map;
        // Started activities are drained until the map screen's Intent turns up, since other
        // activities may have been started earlier in this test.
        do {
            map = shadowOf(edit).getNextStartedActivityForResult().intent;
        } while (!map.getComponent().getClassName().equals(AddressActivity.class.getName()));
        // The region chosen above is passed to the map screen in the "date" extra.
        assertEquals("江苏省南京市秦淮区", map.getStringExtra("date"));
        PoiItem poi = new PoiItem(new LatLonPoint(32.02, 118.79), "夫子庙", "贡院街1号");
        poi.setProvinceName("江苏省");
        poi.setCityName("南京市");
        poi.setAdName("秦淮区");
        // The map result is faked with result code 2 and a PoiItem in the "date" extra that
        // carries the same province, city and district.
        shadowOf(edit).receiveResult(map, 2, new Intent().putExtra("date", poi));
        idle();

        click(edit, "提交");
        // The first submit is refused for the contact phone, so a valid number is entered before
        // submitting again.
        assertEquals("请输入正确的联系电话", lastToast());
        edit.etRoomMobile.setText("13900000001");
        click(edit, "提交");
        waitFor("the save", edit::isFinishing);
        assertEquals("好味餐厅(新店名)", server.records("orgs").get(0).get("orgName").getAsString());
        assertEquals("13900000001", server.records("orgs").get(0).get("orgTelephone").getAsString());
        assertEquals(13, server.records("orgs").get(0).get("manageType").getAsInt());
        assertEquals("320104", server.records("orgs").get(0).get("countyId").getAsString());
        // The stored address is the region text followed by the POI snippet.
        assertEquals("江苏省南京市秦淮区贡院街1号", server.records("orgs").get(0).get("orgAddress").getAsString());
        CompaniesInfoActivity again = start(CompaniesInfoActivity.class);
        waitFor("the profile", () -> "好味餐厅(新店名)".contentEquals(again.tvOrgName.getText()));
        assertEquals("快餐店", again.tvManage.getText().toString());
    }

    @Test
    public void anOpeningTimePickedInAClosedDialogIsNotSaved() {
        ChooseEditActivity choose = openEdit();
        click(choose, "基本信息");
        EditRoomActivity edit = next(choose, EditRoomActivity.class);
        waitFor("the shop", () -> edit.etRoomName.getText().length() > 0);
        edit.tvFirst.performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.et_mobile)).setText("13800000001");
        verify.findViewById(R.id.cdt).performClick();
        waitFor("the code", () -> server.smsCode("13800000001") != null);
        ((EditText) verify.findViewById(R.id.et_verify)).setText(server.smsCode("13800000001"));
        verify.findViewById(R.id.tv_verify).performClick();
        waitFor("the check", () -> !verify.isShowing());

        edit.tvFirst.performClick();
        Dialog hours = ShadowDialog.getLatestDialog();
        // A start time is picked and confirmed inside the hours dialog, but the dialog is then
        // closed with its close icon.
        clickInWindow("开始时间");
        clickInWindow("确定");
        hours.findViewById(R.id.iv_close).performClick();
        idle();
        // Closing the dialog this way must leave both the shown hours and the stored start time
        // unchanged.
        assertEquals("10:00-14:00", edit.tvFirst.getText().toString());

        edit.etRoomMobile.setText("13900000001");
        click(edit, "提交");
        waitFor("the save", edit::isFinishing);
        assertEquals("10:00", server.records("orgs").get(0).get("openStartTime1").getAsString());
    }

    @Test
    public void newLicencePictureKeepsThePermitAndIsStored() throws Exception {
        ChooseEditActivity choose = openEdit();
        click(choose, "资质证照");
        EditImageActivity edit = next(choose, EditImageActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor("the licences", () -> edit.rvLicense.getAdapter() != null && edit.rvLicense.getAdapter().getItemCount() == 2);
        tapAddPicture(edit.rvLicense);
        pickPhoto(edit);
        click(edit, "提交");
        waitFor("the save", edit::isFinishing);
        assertEquals("资质证照上传成功", lastToast());
        // The array is indexed by picType, so it holds types 0 to 3; after the upload there must
        // be two type 1 pictures, with one type 3 and one type 2 picture kept.
        int[] byType = new int[4];
        for (JsonElement e : server.records("orgs").get(0).getAsJsonArray("orgPicList")) {
            byType[e.getAsJsonObject().get("picType").getAsInt()]++;
        }
        assertEquals(2, byType[1]);
        assertEquals(1, byType[3]);
        assertEquals(1, byType[2]);
    }

    @Test
    public void healthCertificatesAreUploadedAndStored() throws Exception {
        ChooseEditActivity choose = openEdit();
        click(choose, "健康证");
        EditImageActivity edit = next(choose, EditImageActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor("the certificates", () -> edit.rvEnvironment.getAdapter() != null && edit.rvEnvironment.getAdapter().getItemCount() == 3);
        tapAddPicture(edit.rvEnvironment);
        pickPhoto(edit);
        click(edit, "提交");
        waitFor("the save", edit::isFinishing);
        assertEquals("健康证图片上传成功", lastToast());
        com.google.gson.JsonArray certs = server.records("orgs").get(0).getAsJsonArray("healthPicList");
        // Three certificate URLs are stored, the third being an uploaded file on the test server.
        assertEquals(3, certs.size());
        assertTrue(certs.get(2).getAsString().startsWith(server.url()));
    }
}

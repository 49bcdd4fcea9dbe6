/*
 * Covers the NFC patrol screen, the IoT device and extinguisher screens, and the QR scanner,
 * against the fake server of the base class. A tag touch is simulated by rebuilding the Intent the
 * screen registered for foreground dispatch and handing it to the activity controller through
 * newIntent. That is why the patrol screen is built with Robolectric instead of the base class
 * helpers. The scanner is driven by firing its fake surface's callbacks, reaching the opened
 * Camera by reflection and feeding preview frames with a generated QR code in the luminance plane;
 * album decoding uses a drawn bitmap instead. Server records are checked after each submit,
 * including uploaded photo paths under /files/.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.AddDeviceActivity;
import com.ixronix.MerchantEdition.activity.ConnectListActivity;
import com.ixronix.MerchantEdition.activity.ConnectManagerActivity;
import com.ixronix.MerchantEdition.activity.DeviceInfoActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixronix.MerchantEdition.activity.AddExtinguisherActivity;
import com.ixronix.MerchantEdition.activity.OutFireListActivity;
import com.ixronix.MerchantEdition.activity.QueryDeviceActivity;
import com.ixronix.MerchantEdition.activity.ScannerCodeActivity;
import com.ixronix.MerchantEdition.activity.TaskDetailActivity;
import com.ixronix.MerchantEdition.activity.TaskListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

/** NFC patrols (/app/home/patrol), IoT devices (/app/home/link), fire extinguishers, the scanner. */
public class PatrolDeviceTest extends FieldTestBase {

    /** What the foreground dispatch the screen enabled delivers when a tag with this id touches the phone. */
    private static Intent tagTouched(android.app.Activity screen, byte[] id) {
        // Builds a mock tag with the given id, one technology entry and empty extras. It copies
        // the saved Intent from the dispatch PendingIntent and adds the tech-discovered action
        // plus the tag and id extras.
        ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(screen));
        // Fails the test if another screen, or none, holds foreground dispatch, since only the
        // enabled screen would receive the tag.
        assertSame(screen, nfc.getEnabledActivity());
        Tag tag = Tag.createMockTag(id, new int[]{1}, new Bundle[]{new Bundle()}, 1L);
        return new Intent(shadowOf(nfc.getIntent()).getSavedIntent()).setAction(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id);
    }

    /** The daily fire patrol's points, opened from the task list as a person does. */
    private ActivityController<TaskDetailActivity> openPatrolTask() {
        // Taps the task as a user would, then builds the detail from the recorded Intent so the
        // caller keeps the controller for newIntent.
        TaskListActivity tasks = openFromHome("巡查任务", TaskListActivity.class);
        waitFor("the patrol tasks", () -> shown(tasks).contains("每日消防巡查"));
        click(tasks, "每日消防巡查");
        Intent open = shadowOf(tasks).getNextStartedActivity();
        ActivityController<TaskDetailActivity> controller = Robolectric.buildActivity(TaskDetailActivity.class, open).setup();
        waitFor("the points", () -> shown(controller.get()).contains("巡查点1:后厨灭火器"));
        return controller;
    }

    /**
     * Touches the first point's tag and marks its second item as faulty with a photo, then
     * confirms the submit. It checks the stored status and result codes and the uploaded photo
     * path.
     */
    @Test
    public void patrolTaskChecksInThePointWhoseTagIsTouchedAndStoresItsResult() {
        // Reports the NFC feature on the package manager before the screen opens.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ActivityController<TaskDetailActivity> controller = openPatrolTask();
        TaskDetailActivity detail = controller.get();

        // The tag id selects which point opens; this id brings up the point named in the dialog
        // title checked next.
        controller.newIntent(tagTouched(detail, new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3}));
        Dialog point = dialogShowing("巡查项反馈:后厨灭火器");
        RecyclerView items = point.findViewById(R.id.recycler_view);
        // The fault description field stays hidden until an item is marked faulty.
        assertFalse("no fault description while every item is fine", point.findViewById(R.id.et_intro).isShown());
        items.getChildAt(1).findViewById(R.id.rb_error).performClick();
        assertTrue(point.findViewById(R.id.et_intro).isShown());
        tapAddPicture(point.findViewById(R.id.recycler_image));
        pickPhoto(detail);
        click(point, "提交");
        click(dialogShowing("提交后将不可修改"), "确认");
        waitFor("the check-in", () -> "更新巡查成功".equals(lastToast()));

        JsonObject stored = server.records("patrolTasks").get(0).getAsJsonArray("executePointList").get(0).getAsJsonObject();
        // The first item keeps one result code and the second, marked faulty, holds another, both
        // read back from the server record.
        assertEquals(326, stored.get("exePointStatus").getAsInt());
        assertEquals("332", stored.getAsJsonArray("itemList").get(0).getAsJsonObject().get("exeItemResult").getAsString());
        assertEquals("333", stored.getAsJsonArray("itemList").get(1).getAsJsonObject().get("exeItemResult").getAsString());
        assertTrue(stored.get("troubleImgList").toString().contains("/files/"));
    }

    /**
     * Checks in one point with a photo, then a second point without one. Only one upload is
     * expected, and the second point's record should get no photo.
     */
    @Test
    public void theNextPointStartsWithoutThePreviousPointsPhotos() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        JsonArray points = server.records("patrolTasks").get(0).getAsJsonArray("executePointList");
        // Gives the second point a status value that the test later waits to see change, which
        // marks its check-in.
        points.get(1).getAsJsonObject().addProperty("exePointStatus", 324);
        ActivityController<TaskDetailActivity> controller = openPatrolTask();
        TaskDetailActivity detail = controller.get();

        controller.newIntent(tagTouched(detail, new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3}));
        Dialog first = dialogShowing("巡查项反馈:后厨灭火器");
        ((RecyclerView) first.findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.rb_error).performClick();
        tapAddPicture(first.findViewById(R.id.recycler_image));
        pickPhoto(detail);
        click(first, "提交");
        click(dialogShowing("提交后将不可修改"), "确认");
        waitFor("the first check-in", () -> server.requests("updatePatrolExecutePoint") == 1);
        // Lets the first check-in's remaining answers arrive before the next tag touch, so they
        // cannot mix with the second point.
        waitForAnswers();
        // A different tag id opens the second point.
        controller.newIntent(tagTouched(detail, new byte[]{0x04, (byte) 0xD4, (byte) 0xE5, (byte) 0xF6}));
        Dialog second = dialogShowing("巡查项反馈:大堂安全出口");
        click(second, "提交");
        click(dialogShowing("提交后将不可修改"), "确认");
        waitFor("the second check-in", () -> points.get(1).getAsJsonObject().get("exePointStatus").getAsInt() != 324);
        // A single upload across the whole test means the second submit carried no leftover photo
        // from the first point.
        assertEquals(1, server.requests("file/upload"));
        assertEquals(0, points.get(1).getAsJsonObject().getAsJsonArray("troubleImgList").size());
    }

    /**
     * A photo whose file is removed before submit fails to upload. The upload dialog is expected
     * to close while the point dialog stays open, and no point update is sent.
     */
    @Test
    public void aPhotoThatFailsToUploadClosesTheUploadDialogAndLeavesThePointToSendAgain() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ActivityController<TaskDetailActivity> controller = openPatrolTask();
        TaskDetailActivity detail = controller.get();

        controller.newIntent(tagTouched(detail, new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3}));
        Dialog point = dialogShowing("巡查项反馈:后厨灭火器");
        ((RecyclerView) point.findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.rb_error).performClick();
        tapAddPicture(point.findViewById(R.id.recycler_image));
        assertTrue(pickPhoto(detail).delete());
        click(point, "提交");
        click(dialogShowing("提交后将不可修改"), "确认");
        // Taken before the answers run, so its state after the failure can be checked.
        Dialog upload = dialog();
        waitForAnswers();

        assertFalse("the upload dialog stays up", upload.isShowing());
        assertTrue(point.isShowing());
        assertEquals(0, server.requests("updatePatrolExecutePoint"));
    }

    /**
     * Walks from the IoT systems to a device list and a device detail. It then adds a device
     * through the number query and the add form and finds it in the reloaded list.
     */
    @Test
    public void iotSystemsDevicesDetailAndAddingATypedDeviceThatTheListThenShows() {
        ConnectManagerActivity systems = openFromHome("物联管理", ConnectManagerActivity.class);
        waitFor("the IoT systems", () -> shown(systems).contains("烟感报警"));
        click(systems, "烟感报警");
        ConnectListActivity devices = next(systems, ConnectListActivity.class);
        waitFor("the devices", () -> shown(devices).contains("设备编号：YG-0001"));
        click(devices, "设备编号：YG-0001");
        DeviceInfoActivity info = next(devices, DeviceInfoActivity.class);
        waitFor("the device detail", () -> shown(info).contains("后厨烟感"));
        assertTrue(shown(info).contains("海曼"));

        click(devices, "新增");
        QueryDeviceActivity query = next(devices, QueryDeviceActivity.class);
        query.tvSize.performClick();
        click(dialogShowing("独立式烟感"), "独立式烟感");
        query.etNumber.setText("YG-0002");
        click(query, "下一步");
        // The query's answer comes from the server, so the wait holds until the add form has been
        // started.
        waitFor("the add form", () -> shadowOf(query).peekNextStartedActivity() != null);
        AddDeviceActivity add = next(query, AddDeviceActivity.class);
        // The name and connection type come prefilled from the query's answer for that number.
        assertEquals("大堂烟感", add.etDeviceName.getText().toString());
        assertEquals("NB-IoT", add.tvConnectType.getText().toString());
        add.tvConnectType.performClick();
        click(dialogShowing("LoRa"), "LoRa");
        add.tvDeviceDevelop.performClick();
        click(dialogShowing("海曼"), "海曼");
        add.etAddress.setText("大堂吊顶");
        tapAddPicture(add.mRecyclerView);
        pickPhoto(add);
        click(add, "提交");
        waitFor("the new device", add::isFinishing);
        // Adding the device also closes the query screen beneath the form.
        assertTrue(query.isFinishing());

        // The newest device is the last record on the server.
        JsonObject stored = server.records("devices").get(server.records("devices").size() - 1);
        assertEquals("YG-0002", stored.get("equiNo").getAsString());
        // The LoRa choice is stored as an id string, not as its label.
        assertEquals("2", stored.get("protocolId").getAsString());
        assertEquals("大堂吊顶", stored.get("equiAddress").getAsString());
        assertTrue(stored.get("equiImgUrl").getAsString().contains("/files/"));
        // Starting the list again with its own Intent makes it reload from the server.
        ConnectListActivity again = start(ConnectListActivity.class, devices.getIntent());
        waitFor("the list with the new device", () -> shown(again).contains("设备编号：YG-0002"));
        click(again, "设备编号：YG-0002");
        DeviceInfoActivity added = next(again, DeviceInfoActivity.class);
        waitFor("the new device's detail", () -> shown(added).contains("大堂吊顶"));
        assertTrue(shown(added).contains("海曼"));
    }

    /**
     * Without a model the query refuses to go on, and an unknown number only shows a toast without
     * opening the add form.
     */
    @Test
    public void aDeviceNumberTheIotPlatformDoesNotKnowStaysOnTheQuery() {
        QueryDeviceActivity query = start(QueryDeviceActivity.class, new Intent(app(), QueryDeviceActivity.class).putExtra("date", "7"));
        click(query, "下一步");
        assertEquals("请选择设备型号", lastToast());
        query.tvSize.performClick();
        click(dialogShowing("独立式烟感"), "独立式烟感");
        query.etNumber.setText("YG-9999");
        click(query, "下一步");
        waitFor("the answer", () -> "未查询到该设备".equals(lastToast()));
        assertEquals(null, shadowOf(query).peekNextStartedActivity());
    }

    /** The camera the scanner opened, as the device hands it preview frames. */
    private static Camera cameraOf(ScannerCodeActivity scanner) {
        try {
            // Reads the scanner's private camera field by reflection; any reflection failure fails
            // the test as an AssertionError.
            java.lang.reflect.Field f = ScannerCodeActivity.class.getDeclaredField("camera");
            f.setAccessible(true);
            return (Camera) f.get(scanner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the scanner its caller asked for, lets its surface come up and films this QR code. */
    private static ScannerCodeActivity scan(android.app.Activity caller, String code) throws Exception {
        // Grants the camera permission so the scanner starts with it already in place.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ScannerCodeActivity scanner = next(caller, ScannerCodeActivity.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(scanner.mSurfaceView).getFakeSurfaceHolder();
        // Copies the callback list before calling surfaceCreated on each, so a callback that adds
        // or removes callbacks cannot disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Camera camera = cameraOf(scanner);
        assertTrue(shadowOf(camera).isPreviewing());
        // Frames use the camera's default preview layout: width * height luminance bytes plus half
        // as many chroma bytes, here 320 * 240 * 3 / 2 = 115200.
        int width = 320, height = 240;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
        shadowOf(camera).invokePreviewCallback(new byte[width * height * 3 / 2]); // an empty frame: nothing yet
        assertTrue(!scanner.isFinishing());
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[width * height * 3 / 2];
        // Filling with 128 leaves the chroma bytes neutral, and the loop below overwrites only the
        // luminance plane.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Centres the 200-dot code at offsets (320 - 200) / 2 = 60 across and (240 - 200)
                // / 2 = 20 down, so code dot (0, 0) lands on pixel (60, 20).
                int qx = x - (width - 200) / 2, qy = y - (height - 200) / 2;
                boolean dark = qx >= 0 && qy >= 0 && qx < 200 && qy < 200 && qr.get(qx, qy);
                // Dark code dots get luminance 16 and every other pixel 235, giving the decoder
                // strong contrast.
                frame[y * width + x] = (byte) (dark ? 16 : 235);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(scanner.isFinishing());
        // A finished scan is expected to return result code 3 to its caller.
        assertEquals(3, shadowOf(scanner).getResultCode());
        // Hands the scan result back to the caller screen, which then acts on the decoded text.
        returnTo(caller, scanner);
        return scanner;
    }

    /**
     * Opens the extinguisher list and a detail, then adds an extinguisher whose label comes from a
     * scan. The form is checked for refusals before the stored record is read back.
     */
    @Test
    public void extinguishersListDetailAndAddingOneLookedUpByItsScannedLabel() throws Exception {
        ConnectManagerActivity systems = openFromHome("物联管理", ConnectManagerActivity.class);
        waitFor("the IoT systems", () -> shown(systems).contains("灭火器"));
        click(systems, "灭火器");
        OutFireListActivity list = next(systems, OutFireListActivity.class);
        waitFor("the extinguishers", () -> shown(list).contains("MHQ-001"));
        click(list, "设备编号：MHQ-001");
        DeviceInfoActivity info = next(list, DeviceInfoActivity.class);
        waitFor("the extinguisher detail", () -> shown(info).contains("南京消防器材厂"));

        click(list, "新增");
        // The scanned label goes to the list, which looks it up on the server before opening the
        // form.
        scan(list, "MHQ-003");
        waitFor("the add form", () -> shadowOf(list).peekNextStartedActivity() != null);
        AddExtinguisherActivity add = next(list, AddExtinguisherActivity.class);
        assertEquals("MHQ-003", add.etNumber.getText().toString());
        add.etPosition.setText("收银台旁");
        click(add, "提交");
        // Submitting without a scrap date is refused.
        assertEquals("请选择报废时间", lastToast());
        add.tvGiveTime.performClick();
        click(dialogShowing("确定"), "确定");
        tapAddPicture(add.mRecyclerView);
        pickPhoto(add);
        click(add, "提交");
        waitFor("the new extinguisher", add::isFinishing);
        assertEquals("添加灭火器成功", lastToast());
        JsonObject stored = server.records("facilities").get(server.records("facilities").size() - 1);
        assertEquals("MHQ-003", stored.get("facilityNo").getAsString());
        assertEquals("收银台旁", stored.get("address").getAsString());
        assertTrue(stored.get("facilityPic").getAsString().contains("/files/"));
    }

    /**
     * An unknown scanned label shows a toast and starts no add form.
     */
    @Test
    public void aScannedLabelTheServerDoesNotKnowAddsNoExtinguisher() throws Exception {
        ConnectManagerActivity systems = openFromHome("物联管理", ConnectManagerActivity.class);
        waitFor("the IoT systems", () -> shown(systems).contains("灭火器"));
        click(systems, "灭火器");
        OutFireListActivity list = next(systems, OutFireListActivity.class);
        click(list, "新增");
        scan(list, "MHQ-404");
        waitFor("the look-up", () -> "暂无此灭火器".equals(lastToast()));
        assertEquals(null, shadowOf(list).peekNextStartedActivity());
    }

    /**
     * Opened with id 5, the form asks for label, maker, model and production date, and the stored
     * facility gets type 22.
     */
    @Test
    public void aFireBlanketNeedsItsLabelMakerModelAndProductionDate() {
        Intent open = new Intent(app(), AddExtinguisherActivity.class).putExtra("id", "5");
        AddExtinguisherActivity add = start(AddExtinguisherActivity.class, open);
        add.etPosition.setText("后厨");
        click(add, "提交");
        // The first refusal names the missing label even though the position is filled in.
        assertEquals("请输入标签编号", lastToast());
        add.etNumber.setText("MHT-001");
        add.etDevelop.setText("南京消防器材厂");
        add.etModel.setText("1.2m");
        click(add, "提交");
        assertEquals("请选择生产日期", lastToast());
        add.tvProductTime.performClick();
        click(dialogShowing("确定"), "确定");
        click(add, "提交");
        waitFor("the new blanket", add::isFinishing);
        assertEquals("添加灭火毯成功", lastToast());
        JsonObject stored = server.records("facilities").get(server.records("facilities").size() - 1);
        assertEquals("MHT-001", stored.get("facilityNo").getAsString());
        assertEquals("22", stored.get("facilityType").getAsString());
    }

    /**
     * A scan started from the query's scanner icon writes the decoded number into the number
     * field.
     */
    @Test
    public void aScannedDeviceNumberFillsTheQuery() throws Exception {
        QueryDeviceActivity query = start(QueryDeviceActivity.class, new Intent(app(), QueryDeviceActivity.class).putExtra("date", "7"));
        query.findViewById(R.id.iv_scanner).performClick();
        scan(query, "YG-0002");
        assertEquals("YG-0002", query.etNumber.getText().toString());
    }

    /**
     * Starts the scanner and picks an album picture holding a drawn QR code instead of a camera
     * frame. The decoded text is expected in the query's number field.
     */
    @Test
    public void aPictureFromTheAlbumIsDecodedToo() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        QueryDeviceActivity query = start(QueryDeviceActivity.class, new Intent(app(), QueryDeviceActivity.class).putExtra("date", "7"));
        query.findViewById(R.id.iv_scanner).performClick();
        ScannerCodeActivity scanner = next(query, ScannerCodeActivity.class);
        // Waits 850 ms of real time, not looper time, before the album button is tapped.
        Thread.sleep(850);
        click(scanner, "相册");
        BitMatrix qr = new QRCodeWriter().encode("YG-0003", BarcodeFormat.QR_CODE, 300, 300);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888);
        // Each QR dot becomes one black or white pixel of the 300 by 300 picture.
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setPixel(x, y, qr.get(x, y) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
            }
        }
        pickPhoto(scanner, picture);
        assertTrue(scanner.isFinishing());
        // Going back hands the decoded text to the query.
        returnTo(query, scanner);
        assertEquals("YG-0003", query.etNumber.getText().toString());
    }
}

package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.TaskDetailActivity;
import com.ixronix.MerchantEdition.activity.TaskListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

/** NFC patrols (/app/home/patrol), IoT devices (/app/home/link), fire extinguishers, the scanner. */
public class PatrolDeviceTest extends FieldTestBase {

    /** What the foreground dispatch the screen enabled delivers when a tag with this id touches the phone. */
    private static Intent tagTouched(android.app.Activity screen, byte[] id) {
        ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(screen));
        assertSame(screen, nfc.getEnabledActivity());
        Tag tag = Tag.createMockTag(id, new int[]{1}, new Bundle[]{new Bundle()}, 1L);
        return new Intent(shadowOf(nfc.getIntent()).getSavedIntent()).setAction(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id);
    }

    @Test
    public void patrolTaskChecksInThePointWhoseTagIsTouchedAndStoresItsResult() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        TaskListActivity tasks = openMenu("巡查任务", TaskListActivity.class);
        waitFor("the patrol tasks", () -> shown(tasks).contains("每日消防巡查"));
        click(tasks, "每日消防巡查");
        Intent open = shadowOf(tasks).getNextStartedActivity();
        ActivityController<TaskDetailActivity> controller = Robolectric.buildActivity(TaskDetailActivity.class, open).setup();
        TaskDetailActivity detail = controller.get();
        waitFor("the points", () -> shown(detail).contains("巡查点1:后厨灭火器"));

        controller.newIntent(tagTouched(detail, new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3}));
        Dialog point = dialogShowing("巡查项反馈:后厨灭火器");
        RecyclerView items = point.findViewById(R.id.recycler_view);
        items.getChildAt(1).findViewById(R.id.rb_error).performClick();
        tapAddPicture(point.findViewById(R.id.recycler_image));
        pickPhoto(detail);
        clickIn(point, "提交");
        clickIn(dialogShowing("提交后将不可修改"), "确认");
        waitFor("the check-in", () -> "更新巡查成功".equals(lastToast()));

        JsonObject stored = server.records("patrolTasks").get(0).getAsJsonArray("executePointList").get(0).getAsJsonObject();
        assertEquals(326, stored.get("exePointStatus").getAsInt());
        assertEquals("333", stored.getAsJsonArray("itemList").get(1).getAsJsonObject().get("exeItemResult").getAsString());
        assertTrue(stored.get("troubleImgList").toString().contains("/files/"));
    }
}

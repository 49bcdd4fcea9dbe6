/*
 * Checks the enterprise profile screen against the test server: the shop details and status
 * labels, the picture lists and full-screen preview, the edit button's dependence on the user's
 * menu tree, stopping and resuming business, and the VR panorama download. Several tests change
 * server records before the profile opens so the screen loads the altered data. The business-state
 * tests then restart the profile to see the stored result.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.CompaniesInfoActivity;

import com.ixronix.MerchantEdition.activity.RequestStopActivity;
import com.ixronix.MerchantEdition.activity.VrListActivity;
import com.ixronix.MerchantEdition.fragment.VrFragment;
import com.ixronix.MerchantEdition.vr.MediaLoader;
import com.ixronix.MerchantEdition.vr.MonoscopicView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.graphics.Bitmap;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.ImagePreviewActivity;

/** Job 21: the enterprise profile from the home menu, its pictures and the edit permission. */
public class CompanyProfileTest extends AppTestBase {

    /**
     * Shared entry: the profile counts as loaded once the org name text is non-empty, and every
     * test waits for that before reading the screen.
     */
    private CompaniesInfoActivity openProfile() {
        CompaniesInfoActivity info = openFromHome("企业信息", CompaniesInfoActivity.class);
        waitFor("the profile", () -> info.tvOrgName.getText().length() > 0);
        return info;
    }

    @Test
    public void profileShowsTheShopAndOpensAPictureFullScreen() {
        CompaniesInfoActivity info = openProfile();
        String text = shown(info);
        assertTrue(text, text.contains("好味餐厅(人民路店)"));
        assertTrue(text, text.contains("南京市玄武区人民路88号"));
        assertTrue(text, text.contains("正常"));
        assertTrue(text, text.contains("申请停业"));
        assertTrue(text, text.contains("编辑"));
        // Two licence pictures and one environment picture are expected from the server's records.
        assertEquals(2, info.recyclerLicense.getAdapter().getItemCount());
        assertEquals(1, info.recyclerEnvironment.getAdapter().getItemCount());

        // Tapping the second licence must hand the whole list to ImagePreview with index 1, so the
        // viewer opens on that picture rather than the first.
        item(info.recyclerLicense, 1).performClick();
        idle();
        Intent viewer = shadowOf(info).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, ImagePreview.getInstance().getIndex());
        // Picture URLs are the server's base URL followed by a /files/ path.
        assertEquals(server.url() + "/files/permit.png", ImagePreview.getInstance().getImageList().get(1));
    }

    @Test
    public void withoutTheEditPermissionTheEditButtonIsHidden() {
        // The edit permission comes from the first user's menuList tree; removing the first entry
        // three levels down before the profile opens is expected to hide the button.
        JsonObject user = server.records("users").get(0);
        JsonObject shopInfo = user.getAsJsonArray("menuList").get(0).getAsJsonObject()
                .getAsJsonArray("children").get(0).getAsJsonObject();
        shopInfo.getAsJsonArray("children").get(0).getAsJsonObject().getAsJsonArray("children")
                .remove(0);
        CompaniesInfoActivity info = openProfile();
        assertFalse(shown(info).contains("编辑"));
    }

    @Test
    public void suspendingBusinessIsStoredAndTheProfileShowsIt() {
        CompaniesInfoActivity info = openProfile();
        click(info, "申请停业");
        RequestStopActivity stop = next(info, RequestStopActivity.class);
        assertTrue(shown(stop).contains("停业申请"));
        // The confirmation checkbox is ticked first, so the refusal below can only come from the
        // missing start time.
        stop.mCbCheck.performClick();
        click(stop, "提交");
        assertEquals("请选择开始时间", lastToast());
        // The refused submit must leave the stored state at 1.
        assertEquals(1, server.records("orgs").get(0).get("closedownState").getAsInt());

        stop.llStartTime.performClick();
        // Each time row opens a picker dialog, and confirming the value it opens on fills the row.
        click(ShadowDialog.getLatestDialog(), "确定");
        stop.llEndTime.performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        click(stop, "提交");
        waitFor("the answer", stop::isFinishing);
        assertEquals("餐厅已停业", lastToast());
        JsonObject org = server.records("orgs").get(0);
        assertEquals(2, org.get("closedownState").getAsInt());
        // The stored start time must equal the text shown in the start row.
        assertEquals(stop.llStartTime.getText().toString(), org.get("stopStarTime").getAsString());

        CompaniesInfoActivity again = start(CompaniesInfoActivity.class);
        waitFor("the profile", () -> again.tvOrgName.getText().length() > 0);
        // After stopping, the profile offers the resume action and shows the stopped state.
        assertTrue(shown(again), shown(again).contains("恢复营业"));
        assertTrue(shown(again).contains("停业"));
    }

    @Test
    public void resumingBusinessIsStoredAndTheProfileShowsNormal() {
        // State 2 and both dates are written into the server record before the profile loads, so
        // the screen opens stopped with the date range shown.
        JsonObject org = server.records("orgs").get(0);
        org.addProperty("closedownState", 2);
        org.addProperty("stopStarTime", "2026-12-01");
        org.addProperty("stopEndTime", "2026-12-31");
        CompaniesInfoActivity info = openProfile();
        assertTrue(shown(info).contains("(2026-12-01至2026-12-31)"));
        click(info, "恢复营业");
        RequestStopActivity resume = next(info, RequestStopActivity.class);
        // Coming from the resume action the checkbox starts ticked, and the test taps it once
        // before submitting.
        assertTrue(resume.mCbCheck.isChecked());
        resume.mCbCheck.performClick();
        click(resume, "提交");
        waitFor("the answer", resume::isFinishing);
        assertEquals("餐厅已恢复营业", lastToast());
        // The same record must be back at state 1.
        assertEquals(1, org.get("closedownState").getAsInt());
        CompaniesInfoActivity again = start(CompaniesInfoActivity.class);
        waitFor("the profile", () -> shown(again).contains("申请停业"));
        assertTrue(shown(again).contains("正常"));
    }

    @Test
    public void vrPanoramaIsDownloadedAndHandedToTheView() throws Exception {
        CompaniesInfoActivity info = openProfile();
        click(info, "VR");
        VrListActivity vr = next(info, VrListActivity.class);
        assertTrue(shown(vr).contains("大堂全景"));
        VrFragment page = (VrFragment) vr.getSupportFragmentManager().getFragments().get(0);
        // mediaLoader is a private field of MonoscopicView, so reflection is used to reach the
        // loader of the fragment's panorama view.
        java.lang.reflect.Field f = MonoscopicView.class.getDeclaredField("mediaLoader");
        f.setAccessible(true);
        MediaLoader loader = (MediaLoader) f.get(page.mVrPanoramaView);
        // A non-null picture means the download finished and the bitmap reached the view's loader.
        waitFor("the panorama", () -> loader.getPicture() != null);
        Bitmap picture = loader.getPicture();
        assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
    }
}

package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.CompaniesInfoActivity;
import com.ixronix.MerchantEdition.activity.MainActivity;

import org.junit.Test;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.ImagePreviewActivity;

/** Job 21: the enterprise profile from the home menu, its pictures and the edit permission. */
public class CompanyProfileTest extends AppTestBase {

    @org.junit.Before
    public void log() { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private CompaniesInfoActivity openProfile() {
        MainActivity main = Session.logIn();
        click(main, "企业信息");
        CompaniesInfoActivity info = next(main, CompaniesInfoActivity.class);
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
        assertEquals(2, info.recyclerLicense.getAdapter().getItemCount());
        assertEquals(1, info.recyclerEnvironment.getAdapter().getItemCount());

        Session.item(info.recyclerLicense, 1).performClick();
        idle();
        Intent viewer = shadowOf(info).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, ImagePreview.getInstance().getIndex());
        assertEquals(server.url() + "/files/permit.png", ImagePreview.getInstance().getImageList().get(1));
    }

    @Test
    public void withoutTheEditPermissionTheEditButtonIsHidden() {
        JsonObject user = server.records("users").get(0);
        JsonObject shopInfo = user.getAsJsonArray("menuList").get(0).getAsJsonObject()
                .getAsJsonArray("children").get(0).getAsJsonObject();
        shopInfo.getAsJsonArray("children").get(0).getAsJsonObject().getAsJsonArray("children")
                .remove(0);
        CompaniesInfoActivity info = openProfile();
        assertFalse(shown(info).contains("编辑"));
    }
}

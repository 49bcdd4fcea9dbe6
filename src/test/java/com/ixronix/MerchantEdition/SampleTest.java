/*
 * Covers the food-sample screens against the test server. The list is paged and searched, and a
 * sample is added with a photo, renamed and deleted. Each step is checked in the stored samples
 * records, which sample looks up by greensName. A sample without a photo is refused before any
 * save request. Without the edit menu path, a sample opens read-only.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.EditSampleActivity;
import com.ixronix.MerchantEdition.activity.SampleManagerActivity;

import org.junit.Test;

import java.util.Optional;

/** Job /app/home/samplemanage: food samples listed, added with an uploaded photo, edited and deleted. */
public class SampleTest extends ShopTestBase {

    private Optional<JsonObject> sample(String name) {
        return server.records("samples").stream()
                .filter(o -> name.equals(o.get("greensName").getAsString())).findFirst();
    }

    @Test
    public void samplesAreAddedWithAPhotoEditedAndDeletedOnTheServer() {
        // Twenty more samples make the list page. After 22 rows (2 seeded plus 20) are loaded,
        // searching 宫保 must show the empty text 暂无留样记录, since no stored sample matches.
        addCopies("samples", 1, "sampleId", 20);
        SampleManagerActivity samples = openFromHome("留样管理", SampleManagerActivity.class);
        nextPage(samples.mPagerRefreshView, 22);
        search(samples.mSearchView, "宫保");
        waitShown(samples, "暂无留样记录");

        clickId(samples, R.id.tv_add);
        EditSampleActivity add = next(samples, EditSampleActivity.class);
        add.etName.setText("宫保鸡丁");
        clickId(add, R.id.tv_time);
        click(dialog(), "确定");
        // Tapping iv_add and then pickPhoto supplies the one image the sample needs.
        add.mSingleImageLayout.findViewById(R.id.iv_add).performClick();
        pickPhoto(add);
        clickId(add, R.id.tv_complete);
        waitFor("the save", add::isFinishing);
        assertEquals("添加成功", lastToast());
        JsonObject saved = sample("宫保鸡丁").orElseThrow(AssertionError::new);
        // The photo is uploaded before the save, so the stored sampletUrl must start with the test
        // server's url.
        assertTrue(saved.get("sampletUrl").getAsString().startsWith(server.url()));
        returnTo(samples, add);
        waitShown(samples, "宫保鸡丁");

        // Tapping a row opens the same EditSampleActivity, prefilled for editing.
        click(samples, "宫保鸡丁");
        EditSampleActivity edit = next(samples, EditSampleActivity.class);
        assertEquals("宫保鸡丁", edit.etName.getText().toString());
        edit.etName.setText("宫保鸡丁(微辣)");
        clickId(edit, R.id.tv_complete);
        waitFor("the update", edit::isFinishing);
        assertTrue(sample("宫保鸡丁(微辣)").isPresent());
        returnTo(samples, edit);
        waitShown(samples, "宫保鸡丁(微辣)");

        click(samples, "宫保鸡丁(微辣)");
        EditSampleActivity delete = next(samples, EditSampleActivity.class);
        clickId(delete, R.id.tv_delete);
        // The delete is confirmed with 确认, not 删除 as on the ledger screens.
        click(dialog(), "确认");
        waitFor("the delete", delete::isFinishing);
        assertFalse(sample("宫保鸡丁(微辣)").isPresent());
    }

    @Test
    public void aSampleWithoutPhotoIsRefused() {
        SampleManagerActivity samples = openFromHome("留样管理", SampleManagerActivity.class);
        clickId(samples, R.id.tv_add);
        EditSampleActivity add = next(samples, EditSampleActivity.class);
        add.etName.setText("宫保鸡丁");
        clickId(add, R.id.tv_time);
        click(dialog(), "确定");
        clickId(add, R.id.tv_complete);
        assertEquals("请选择留样图片", lastToast());
        // Zero saveSampleManagement requests shows that the refusal happens on the device.
        assertEquals(0, server.requests("saveSampleManagement"));
    }

    @Test
    public void withoutTheEditPermissionASampleIsOnlyShown() {
        // With the edit path removed from the first user's menuList, the detail's name field is
        // disabled and tvComplete is GONE.
        removeMenu(server.records("users").get(0).getAsJsonArray("menuList"), "/app/home/samplemanage/edit");
        SampleManagerActivity samples = openFromHome("留样管理", SampleManagerActivity.class);
        waitShown(samples, "红烧肉");
        click(samples, "红烧肉");
        EditSampleActivity view = next(samples, EditSampleActivity.class);
        assertFalse(view.etName.isEnabled());
        assertEquals(View.GONE, view.tvComplete.getVisibility());
    }
}

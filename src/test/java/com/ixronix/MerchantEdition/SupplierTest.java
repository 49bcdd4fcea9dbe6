/*
 * Runs the supplier workflow against the fake server, each step checked in its "suppliers"
 * records. One long test covers the list's paging and search, adding with a region picked level by
 * level and a licence photo, auditing, the detail screen, editing and deleting. The other two
 * check that a missing person in charge stops the save before any request is sent, and that the
 * own-supplier screen shows the seeded name.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.EditSupplyActivity;
import com.ixronix.MerchantEdition.activity.SupplyActivity;
import com.ixronix.MerchantEdition.activity.SupplyInfoActivity;

import org.junit.Test;

import java.util.Optional;

/** Jobs /app/home/supplier and /app/home/supplierinfo: suppliers listed, added, audited, shown, edited, deleted. */
public class SupplierTest extends ShopTestBase {

    private Optional<JsonObject> supplier(String name) {
        // Gives an empty Optional when no record has this name, so the delete wait can test
        // isPresent.
        return server.records("suppliers").stream()
                .filter(o -> name.equals(o.get("supplierName").getAsString())).findFirst();
    }

    @Test
    public void suppliersAreAddedWithRegionAndLicenceAuditedEditedAndDeleted() {
        // Record 2 is copied 20 times; with the three seeded suppliers the list reaches 23 rows, a
        // full first page of 20 and 3 more.
        addCopies("suppliers", 2, "supplierId", 20);
        SupplyActivity supply = openFromHome("供货方", SupplyActivity.class);
        nextPage(supply.mPagerRefreshView, 23);
        // No supplier matches 江宁 yet, so the empty text shows; the one added below is named to
        // match the same search.
        search(supply.mSearchView, "江宁");
        waitShown(supply, "暂无供货方");

        clickId(supply, R.id.tv_add);
        EditSupplyActivity add = next(supply, EditSupplyActivity.class);
        add.etName.setText("江宁粮油批发部");
        add.rbCompany.performClick();
        add.etUser.setText("王老板");
        add.etMobile.setText("13600000009");
        clickId(add, R.id.tv_area);
        dialogShowing("江苏省");
        // dialog() is fetched again before each pick, as each level's choice brings up the next
        // one: province, city, then county.
        click(dialog(), "江苏省");
        click(dialog(), "南京市");
        click(dialog(), "秦淮区");
        assertEquals("江苏省南京市秦淮区", add.tvArea.getText().toString());
        add.ivImage.findViewById(R.id.iv_add).performClick();
        pickPhoto(add);
        clickId(add, R.id.tv_add);
        waitFor("the save", add::isFinishing);
        JsonObject saved = supplier("江宁粮油批发部").orElseThrow(AssertionError::new);
        // 320104 is the county id the server stores for 秦淮区, supplierType 1 comes from the company
        // button, and a new supplier starts with auditStatus 1.
        assertEquals("320104", saved.get("countyId").getAsString());
        assertEquals("1", saved.get("supplierType").getAsString());
        assertTrue(saved.get("businessLicenseUrl").getAsString().startsWith(server.url()));
        assertEquals(1, saved.get("auditStatus").getAsInt());

        returnTo(supply, add);
        waitShown(supply, "江宁粮油批发部");
        clickInRow(supply, "江宁粮油批发部", R.id.tv_check);
        // Submitting the audit dialog moves auditStatus from 1 to 2, which the wait watches on the
        // server.
        dialog().findViewById(R.id.tv_submit).performClick();
        waitFor("the audit", () -> supplier("江宁粮油批发部").get().get("auditStatus").getAsInt() == 2);

        // Tapping the row's name, not one of its buttons, opens the detail screen.
        click(supply, "江宁粮油批发部");
        SupplyInfoActivity info = next(supply, SupplyInfoActivity.class);
        waitFor("the detail", () -> info.tvUser.getText().toString().contains("王老板"));
        assertEquals("行政区划：江苏省/南京市/秦淮区", info.tvArea.getText().toString());
        assertEquals("供货方类型：企业", info.tvSupport.getText().toString());

        clickInRow(supply, "江宁粮油批发部", R.id.tv_edit);
        EditSupplyActivity edit = next(supply, EditSupplyActivity.class);
        // The wait makes sure the stored values have filled the form before the person in charge
        // is changed.
        waitFor("the supplier", () -> "王老板".equals(edit.etUser.getText().toString()));
        edit.etUser.setText("王经理");
        clickId(edit, R.id.tv_add);
        waitFor("the update", edit::isFinishing);
        // The person in charge is stored as linkPerson.
        assertEquals("王经理", supplier("江宁粮油批发部").get().get("linkPerson").getAsString());

        clickInRow(supply, "江宁粮油批发部", R.id.tv_delete);
        click(dialog(), "删除");
        waitFor("the delete", () -> !supplier("江宁粮油批发部").isPresent());
        // The list is still under the 江宁 search, so it is empty again after the delete.
        waitShown(supply, "暂无供货方");
    }

    @Test
    public void aSupplierWithoutPersonInChargeIsRefused() {
        SupplyActivity supply = openFromHome("供货方", SupplyActivity.class);
        clickId(supply, R.id.tv_add);
        EditSupplyActivity add = next(supply, EditSupplyActivity.class);
        add.etName.setText("江宁粮油批发部");
        clickId(add, R.id.tv_add);
        // Only the name is filled, so the person-in-charge check stops the save before any
        // saveSupplier request is sent.
        assertEquals("请填写负责人", lastToast());
        assertFalse(add.isFinishing());
        assertEquals(0, server.requests("saveSupplier"));
    }

    @Test
    public void ownSupplierInformationIsShown() {
        SupplyInfoActivity info = openFromHome("供货方信息", SupplyInfoActivity.class);
        waitShown(info, "好味餐厅自营供应链");
    }
}

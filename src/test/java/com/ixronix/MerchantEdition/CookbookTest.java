/*
 * Exercises the weekly recipe screens against the test server: the week view and its meal
 * headings, adding a recipe with a day, a time slot and a dish, deleting it, and the client-side
 * checks that refuse a save. Server records and request counts show whether a save or delete
 * happened.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.AddFoodActivity;
import com.ixronix.MerchantEdition.activity.FoodChooseActivity;
import com.ixronix.MerchantEdition.activity.FoodMenuActivity;

import org.junit.Test;

/** Job /app/home/cookbook: the week's recipes, adding one with dishes chosen, deleting one. */
public class CookbookTest extends ShopTestBase {

    /** Opens a dialog by tapping the view until the answer it needs has come (dictionaries load async). */
    private void pickOnceLoaded(AddFoodActivity add, int opener, String item) {
        // The opener is tapped again on every check until a showing dialog contains the item,
        // because the choices load asynchronously and an early tap does not show it.
        waitFor(item, () -> {
            clickId(add, opener);
            return dialog() != null && dialog().isShowing() && shown(dialog()).contains(item);
        });
        click(dialog(), item);
    }

    @Test
    public void recipesOfTheWeekAreAddedAndDeletedOnTheServer() {
        FoodMenuActivity menu = openFromHome("每周食谱", FoodMenuActivity.class);
        waitShown(menu, "红烧肉");
        // The lunch heading must come before the dish listed under it in the shown text.
        assertTrue(shown(menu), shown(menu).indexOf("午餐食谱") >= 0 && shown(menu).indexOf("午餐食谱") < shown(menu).indexOf("番茄炒蛋"));
        assertFalse(shown(menu).contains("清炒时蔬"));

        click(menu, "新增");
        AddFoodActivity add = next(menu, AddFoodActivity.class);
        pickOnceLoaded(add, R.id.ll_day_off_week, "周二");
        pickOnceLoaded(add, R.id.ll_time, "早餐");
        clickId(add, R.id.ll_menu);
        FoodChooseActivity choose = next(add, FoodChooseActivity.class);
        waitShown(choose, "番茄炒蛋");
        click(choose, "番茄炒蛋");
        click(choose, "确定");
        assertTrue(choose.isFinishing());
        returnTo(add, choose);
        assertTrue(shown(add).contains("番茄炒蛋"));
        click(add, "保存");
        waitFor("the save", add::isFinishing);
        assertEquals("添加食谱成功", lastToast());
        // The Tuesday and breakfast picks above are expected to be stored as dayOfWeek 2 and
        // timeSlot 1, and the chosen dish as foodId 1.
        JsonObject saved = server.records("recipes").stream()
                .filter(r -> r.get("dayOfWeek").getAsInt() == 2 && r.get("timeSlot").getAsInt() == 1)
                .findFirst().orElseThrow(AssertionError::new);
        assertEquals("1", saved.get("foodId").getAsString());

        click(menu, "周二");
        waitShown(menu, "番茄炒蛋");
        String day = shown(menu);
        // On Tuesday the breakfast heading must come before the dinner heading.
        assertTrue(day, day.contains("早餐食谱") && day.indexOf("早餐食谱") < day.indexOf("晚餐食谱"));
        clickInRow(menu, "番茄炒蛋", R.id.iv_delete);
        click(dialog(), "删除");
        waitFor("the delete", () -> "删除成功".equals(lastToast()));
        // No recipe with timeSlot 1 may remain on the server after the delete.
        assertTrue(server.records("recipes").stream().noneMatch(r -> r.get("timeSlot").getAsInt() == 1));
        waitFor("the reload", () -> !shown(menu).contains("番茄炒蛋"));
    }

    @Test
    public void aRecipeWithoutDishesIsRefusedBeforeAnyRequest() {
        FoodMenuActivity menu = openFromHome("每周食谱", FoodMenuActivity.class);
        click(menu, "新增");
        AddFoodActivity add = next(menu, AddFoodActivity.class);
        pickOnceLoaded(add, R.id.ll_day_off_week, "周五");
        // A day alone is not enough: the save is refused for the missing slot, then again for the
        // missing dish, and no save request is ever sent.
        click(add, "保存");
        assertEquals("请选择时段", lastToast());
        pickOnceLoaded(add, R.id.ll_time, "晚餐");
        click(add, "保存");
        assertEquals("请选择菜品", lastToast());
        assertEquals(0, server.requests("saveRecipeOrgRelate"));
    }
}

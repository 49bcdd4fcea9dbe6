/*
 * Tests dish management against the test server: category tabs and paging, recommending, shelving
 * and unshelving from the list and from search, a cancelled confirmation, and a dish removed from
 * the server. Row buttons are found by dish name, and their labels are read back to confirm what
 * the screen shows. The goods records confirm what was stored.
 */
package com.ixronix.MerchantEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixronix.MerchantEdition.activity.FoodManagerActivity;
import com.ixronix.MerchantEdition.activity.FoodSearchActivity;

import org.junit.Test;

/** Job /app/home/food: dish categories and pages, recommend, shelve, search. */
public class DishTest extends ShopTestBase {

    /**
     * Looks up a goods record by goodsId and fails the test with an AssertionError when none
     * matches.
     */
    private JsonObject goods(String id) {
        return server.records("goods").stream().filter(g -> id.equals(g.get("goodsId").getAsString()))
                .findFirst().orElseThrow(AssertionError::new);
    }

    /**
     * Reads the text of one view inside the row that shows the dish; the label names the next
     * action, so it flips after each change.
     */
    private static String label(android.app.Activity a, String dish, int id) {
        return ((TextView) row(a, dish).findViewById(id)).getText().toString();
    }

    @Test
    public void dishesAreRecommendedShelvedAndSearchedOnTheServer() {
        // Twenty extra copies of goods record 0 push the list past one page, and nextPage is given
        // 21 as the row count expected after paging.
        addCopies("goods", 0, "goodsId", 20);
        FoodManagerActivity food = openFromHome("菜品管理", FoodManagerActivity.class);
        nextPage(food.mPagerRefreshView, 21);
        waitShown(food, "番茄炒蛋盖饭");
        // The default tab does not show this dish, so its category tab must be opened to reach it.
        assertFalse(shown(food).contains("红烧肉"));

        click(food, "热菜");
        waitShown(food, "红烧肉");
        clickInRow(food, "红烧肉", R.id.tv_recommend);
        waitFor("the recommendation", () -> "取消推荐".equals(label(food, "红烧肉", R.id.tv_recommend)));
        assertEquals("1", goods("2").get("isRecommended").getAsString());

        clickInRow(food, "红烧肉", R.id.tv_up_down);
        click(dialog(), "确定");
        // Once unshelved, the button offers shelving again and goodsState "0" is stored.
        waitFor("the shelving", () -> "上架".equals(label(food, "红烧肉", R.id.tv_up_down)));
        assertEquals("0", goods("2").get("goodsState").getAsString());

        click(food, "推荐");
        waitShown(food, "红烧肉");

        click(food, "搜索");
        FoodSearchActivity search = next(food, FoodSearchActivity.class);
        search(search.mSearchView, "时蔬");
        waitShown(search, "清炒时蔬");
        assertFalse(shown(search).contains("红烧肉"));
        clickInRow(search, "清炒时蔬", R.id.tv_up_down);
        // From search the dish is put back on the shelf: the label then offers unshelving and
        // goodsState "1" is stored.
        waitFor("the unshelving", () -> "下架".equals(label(search, "清炒时蔬", R.id.tv_up_down)));
        assertEquals("1", goods("3").get("goodsState").getAsString());
    }

    @Test
    public void cancellingTheConfirmationKeepsTheDishOnTheShelf() {
        FoodManagerActivity food = openFromHome("菜品管理", FoodManagerActivity.class);
        waitShown(food, "番茄炒蛋盖饭");
        clickInRow(food, "番茄炒蛋盖饭", R.id.tv_up_down);
        // Cancelling the confirmation must leave the label, the request count and the stored state
        // unchanged.
        click(dialog(), "取消");
        assertEquals("下架", label(food, "番茄炒蛋盖饭", R.id.tv_up_down));
        assertEquals(0, server.requests("updateGoodsStatus"));
        assertEquals("1", goods("1").get("goodsState").getAsString());
    }

    @Test
    public void aDishGoneFromTheServerShowsTheServersMessage() {
        FoodManagerActivity food = openFromHome("菜品管理", FoodManagerActivity.class);
        waitShown(food, "番茄炒蛋盖饭");
        // The record is deleted after the row is shown, so the request made by the tap finds
        // nothing and the toast carries the server's message.
        server.records("goods").removeIf(g -> "1".equals(g.get("goodsId").getAsString()));
        clickInRow(food, "番茄炒蛋盖饭", R.id.tv_recommend);
        click(dialog(), "确定");
        waitFor("the answer", () -> "数据不存在".equals(lastToast()));
        // The failed request leaves the button label as it was.
        assertEquals("取消推荐", label(food, "番茄炒蛋盖饭", R.id.tv_recommend));
    }
}

/*
 * Holds one food entry as plain serializable data: identifiers linking it to a recipe, an
 * organisation and a food type, display text and a picture string, and the weekday and time-slot
 * numbers it is scheduled under. Each accessor reads or writes one field with no checks or
 * conversion, so a value is stored exactly as given and read back unchanged. FoodDetailBean groups
 * a list of these entries.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and instances serialized before the change can no longer be
 * read.
 */
public class FoodBean implements Serializable {

    /**
     * Times are kept as Strings, so no parsing or format checking happens here and the format is
     * whatever the caller stored.
     */
    private String createTime;
    /**
     * Stored as an int that reads 0 when never set; the class does not limit it to any weekday
     * range.
     */
    private int dayOfWeek;
    private int delFlag;
    private String foodId;
    private String foodName;
    private String foodPic;
    private String foodTips;
    private String foodTypeId;
    private String orgId;
    private String recipeId;
    /**
     * Also an int that defaults to 0 with no range check; FoodDetailBean carries its own dayOfWeek
     * and timeSlot as Strings, so values must be converted when moving between the two.
     */
    private int timeSlot;
    private String title;
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getFoodId() {
        return foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getFoodPic() {
        return foodPic;
    }

    public String getFoodTips() {
        return foodTips;
    }

    public String getFoodTypeId() {
        return foodTypeId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public int getTimeSlot() {
        return timeSlot;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setFoodPic(String foodPic) {
        this.foodPic = foodPic;
    }

    public void setFoodTips(String foodTips) {
        this.foodTips = foodTips;
    }

    public void setFoodTypeId(String foodTypeId) {
        this.foodTypeId = foodTypeId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public void setTimeSlot(int timeSlot) {
        this.timeSlot = timeSlot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "FoodBean{" +
                "createTime='" + createTime + '\'' +
                ", dayOfWeek=" + dayOfWeek +
                ", delFlag=" + delFlag +
                ", foodId='" + foodId + '\'' +
                ", foodName='" + foodName + '\'' +
                ", foodPic='" + foodPic + '\'' +
                ", foodTips='" + foodTips + '\'' +
                ", foodTypeId='" + foodTypeId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", recipeId=" + recipeId +
                ", timeSlot=" + timeSlot +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}

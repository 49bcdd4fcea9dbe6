/*
 * Carries descriptive product data (category, product name, place and time of production, supplier
 * name) as five string fields with plain accessors. Its toString quotes each value, so a field
 * never set shows as 'null'.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Every field is a String, including productTime, so no date format is enforced. Without a
 * serialVersionUID, changing the fields also changes the computed serialization identity.
 */
public class CodeInfoBean implements Serializable{

    private String categoryName;
    private String productName;
    private String productPlace;
    private String productTime;
    private String supplierName;

    public String getCategoryName() {
        return categoryName;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPlace() {
        return productPlace;
    }

    public String getProductTime() {
        return productTime;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPlace(String productPlace) {
        this.productPlace = productPlace;
    }

    public void setProductTime(String productTime) {
        this.productTime = productTime;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @Override
    public String toString() {
        return "CodeInfoBean{" +
                "categoryName='" + categoryName + '\'' +
                ", productName='" + productName + '\'' +
                ", productPlace='" + productPlace + '\'' +
                ", productTime='" + productTime + '\'' +
                ", supplierName='" + supplierName + '\'' +
                '}';
    }
}

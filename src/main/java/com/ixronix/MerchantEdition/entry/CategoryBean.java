/*
 * Serializable pair of a category id and its display name, both plain strings with no checks.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * A goods category of the ledgers.
 */
public class CategoryBean implements Serializable {
    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}

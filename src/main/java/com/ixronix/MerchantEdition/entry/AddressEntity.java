/*
 * Serializable region node holding a string id, a display name and its child nodes, nested to form
 * the region tree. The setter stores the given list as is, so code walking the tree must check
 * children for both null and empty before descending.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the region tree (province, city, county, street). children holds the next level
 * down and is null or empty on the last level.
 */
public class AddressEntity implements Serializable {
    private String id;
    private String name;
    private List<AddressEntity> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AddressEntity> getChildren() {
        return children;
    }

    public void setChildren(List<AddressEntity> children) {
        this.children = children;
    }
}

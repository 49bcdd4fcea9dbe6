/*
 * Holds a group heading with an id, a name and three counts, and acts as an expandable parent
 * whose sub-items are EnterpriseListBean rows.
 */
package com.ixronix.MerchantEdition.entry;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class EnterpriseTitleBean extends AbstractExpandableItem<EnterpriseListBean> implements Serializable,MultiItemEntity {
    /**
     * total, error and normal are stored as given, and total is not computed from the other two.
     */
    private int total;
    private String id;
    private String name;
    private int error;
    private int normal;

    public int getError() {
        return error;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNormal() {
        return normal;
    }

    public int getTotal() {
        return total;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Prints only the three counts and leaves id and name out.
        return "EnterpriseTitleBean{" +
                "total=" + total +
                ", error=" + error +
                ", normal=" + normal +
                '}';
    }

    @Override
    public int getItemType() {
        // Type 0 and level 0 are the same values EnterpriseChildrenBean returns.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}

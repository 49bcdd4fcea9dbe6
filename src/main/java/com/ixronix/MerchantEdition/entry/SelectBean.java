/*
 * Serializable selection carrying a shop pair (orgId, orgName) and a user pair (userId, userName).
 * The two pairs are independent. A picker reads the pair that fits its list, and the other pair
 * may stay null.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * A selectable shop or user (sellers, company shops, inspectors).
 */
public class SelectBean implements Serializable {
    private String orgId;
    private String orgName;
    private String userId;
    private String userName;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

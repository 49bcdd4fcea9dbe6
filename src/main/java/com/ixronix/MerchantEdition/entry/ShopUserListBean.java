/*
 * Plain serializable record of one shop assistant entry: eleven private fields, each read and
 * written only through its own getter and setter. There are no checks, defaults or derived values,
 * so whatever a caller or deserializer sets is returned unchanged.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * A shop assistant with the health certificate's period and picture. virtualAccount is 1 for
 * an account without a login of its own.
 */
public class ShopUserListBean implements Serializable {
    /**
     * userId is a primitive int, so an unset id reads as 0 rather than null, while orgId is kept
     * as a String.
     */
    private int userId;
    private String userName;
    private String mobile;
    private String orgId;
    private String orgName;
    /**
     * roleIds and roleNames are single strings, not lists; splitting them into separate roles is
     * left to whoever reads them.
     */
    private String roleIds;
    private String roleNames;
    /**
     * Both ends of the certificate period are raw strings; nothing here parses or compares them,
     * so an end before the start goes unnoticed.
     */
    private String healthStartTime;
    private String healthEndTime;
    private String healthPic;
    /**
     * As an int, virtualAccount is 0 when never set, which is not the value 1 that marks an
     * account without its own login.
     */
    private int virtualAccount;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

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

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getRoleNames() {
        return roleNames;
    }

    public void setRoleNames(String roleNames) {
        this.roleNames = roleNames;
    }

    public String getHealthStartTime() {
        return healthStartTime;
    }

    public void setHealthStartTime(String healthStartTime) {
        this.healthStartTime = healthStartTime;
    }

    public String getHealthEndTime() {
        return healthEndTime;
    }

    public void setHealthEndTime(String healthEndTime) {
        this.healthEndTime = healthEndTime;
    }

    public String getHealthPic() {
        return healthPic;
    }

    public void setHealthPic(String healthPic) {
        this.healthPic = healthPic;
    }

    public int getVirtualAccount() {
        return virtualAccount;
    }

    public void setVirtualAccount(int virtualAccount) {
        this.virtualAccount = virtualAccount;
    }
}

/*
 * Serializable pair of a role id and its display name, offered when assigning a role.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * A role that can be given to a shop assistant.
 */
public class RoleBean implements Serializable {
    private String roleId;
    private String roleName;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}

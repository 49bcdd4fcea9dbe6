/*
 * Serializable record of the logged-in user as a whole: scalar profile and organisation fields,
 * two lists of the same MenuBean type, the organisation list and one ShopOrgWindowBean. All
 * members are plain fields behind getters and setters with no logic. Any agreement between orgId
 * and the entries of orgList therefore depends entirely on whoever fills the object.
 */
package com.ixronix.MerchantEdition.entry;

import java.util.List;
import java.io.Serializable;

/**
 * 登录用户：基本信息、菜单树、机构列表
 */
public class UserInfo implements Serializable {

    /**
     * userId is a String here, unlike the int id in ShopUserListBean, so comparing the two needs a
     * conversion.
     */
    private String userId;
    private String userName;
    private String mobile;
    private String userPicture;
    private String logo;
    private String orgId;
    private String orgCompanyId;
    /**
     * Both int flags are 0 when the source sets nothing; this class gives no meaning to their
     * values.
     */
    private int settleInOrgState;
    private int pdFlag;
    /**
     * menuList and homeList hold the same element type and are told apart only by the field they
     * are stored in.
     */
    private List<MenuBean> menuList;
    private List<MenuBean> homeList;
    /**
     * The list and object fields stay null until set, so readers must check before use.
     */
    private List<OrgListBean> orgList;
    private ShopOrgWindowBean shopOrgWindow;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgCompanyId() {
        return orgCompanyId;
    }

    public void setOrgCompanyId(String orgCompanyId) {
        this.orgCompanyId = orgCompanyId;
    }

    public int getSettleInOrgState() {
        return settleInOrgState;
    }

    public void setSettleInOrgState(int settleInOrgState) {
        this.settleInOrgState = settleInOrgState;
    }

    public int getPdFlag() {
        return pdFlag;
    }

    public void setPdFlag(int pdFlag) {
        this.pdFlag = pdFlag;
    }

    public List<MenuBean> getMenuList() {
        return menuList;
    }

    /**
     * The reference is stored as given, not copied, so later changes to the caller's list show
     * through the getter; the other list setter works the same way.
     */
    public void setMenuList(List<MenuBean> menuList) {
        this.menuList = menuList;
    }

    public List<MenuBean> getHomeList() {
        return homeList;
    }

    public void setHomeList(List<MenuBean> homeList) {
        this.homeList = homeList;
    }

    public List<OrgListBean> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<OrgListBean> orgList) {
        this.orgList = orgList;
    }

    public ShopOrgWindowBean getShopOrgWindow() {
        return shopOrgWindow;
    }

    public void setShopOrgWindow(ShopOrgWindowBean shopOrgWindow) {
        this.shopOrgWindow = shopOrgWindow;
    }
}

/*
 * Serializable menu node holding a name, a url, an int icon id and nested child menus, built
 * either from data or locally.
 */
package com.ixronix.MerchantEdition.entry;

import java.util.List;
import java.io.Serializable;

/**
 * 菜单：名称、地址、本地图标、子菜单
 */
public class MenuBean implements Serializable {

    private String menuName;
    private String menuUrl;
    private int picLocal;
    private List<MenuBean> children;

    /**
     * Leaves every field unset so setters can fill them later.
     */
    public MenuBean() {
    }

    /**
     * For menus built in the app: the url and children stay null.
     */
    public MenuBean(String menuName, int picLocal) {
        this.menuName = menuName;
        this.picLocal = picLocal;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public int getPicLocal() {
        return picLocal;
    }

    public void setPicLocal(int picLocal) {
        this.picLocal = picLocal;
    }

    public List<MenuBean> getChildren() {
        return children;
    }

    public void setChildren(List<MenuBean> children) {
        this.children = children;
    }
}

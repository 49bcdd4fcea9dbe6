/*
 * Holds a titled group of check items together with a shown flag, which starts false because the
 * constructor sets only the title and list. The list is stored by reference, so changes the caller
 * makes to it later show up here.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

public class TaskIntroBean implements Serializable {
    private String title;
    private List<TaskCheckItemListBean> list;
    /**
     * Only setShown changes this flag; nothing in this class reads or alters it in any other way.
     */
    private boolean isShown;

    public TaskIntroBean(String title, List<TaskCheckItemListBean> list) {
        this.title = title;
        this.list = list;
    }

    public List<TaskCheckItemListBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShown() {
        return isShown;
    }

    public void setList(List<TaskCheckItemListBean> list) {
        this.list = list;
    }

    public void setShown(boolean shown) {
        isShown = shown;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "TaskIntroBean{" +
                "title='" + title + '\'' +
                ", list=" + list +
                ", isShown=" + isShown +
                '}';
    }
}

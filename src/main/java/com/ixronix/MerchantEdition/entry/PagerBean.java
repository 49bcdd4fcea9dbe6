/*
 * Serializable generic page wrapper, where T is the row type. With the fields as defined, a total
 * of 45 and a pageSize of 10 give pages 5, and page 5 holds the last 5 rows. The int fields are 0
 * and list is null when the data omits them.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list: list holds the page's rows, total the number of rows in all pages,
 * pages the number of pages, pageNum and pageSize the page that was asked for.
 */
public class PagerBean<T> implements Serializable {
    private List<T> list;
    private int total;
    private int pages;
    private int pageNum;
    private int pageSize;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

/*
 * Shared constants: the preference keys user_info and org_info for stored JSON, date and time
 * pattern strings, string keys whose names start with JUMP_, a page size, and two web page URLs.
 * Nothing here is computed; every field is a static final literal, so changes take effect wherever
 * the constant is referenced.
 */
package com.ixronix.MerchantEdition.common;

/**
 * Constant
 */
public class Constant {

    /**
     * 获取的Json 文件名字
     */
    public static final String USER_INFO="user_info";

    public static final String ORG_INFO="org_info";

    public static final String YMD="yyyy年MM月dd";

    public static final String JUMP_ID="id";
    public static final String JUMP_NAME="name";
    public static final String JUMP_TITLE="title";
    public static final String JUMP_DATA="date";
    public static final String JUMP_TYPE="type";
    public static final String JUMP_TIME="time";
    public static final String JUMP_LIST="list";
    public static final String JUMP_BEAN="class_bean";
    public static final String JUMP_CONTENT="time";
    public static final String JUMP_STATE="state";
    public static final String YMD_="yyyy-MM-dd";
    public static final String YMD_HM_="HH:mm";
    public static final String YMD_HMS_="yyyy-MM-dd HH:mm:ss";
    /**
     * Number of items requested per page by list screens that page through results.
     */
    public static final int PAGE_SIZE=20;

    /**
     * The id query parameter is left open, so callers append an id, for example 42 gives a URL
     * ending in "?id=42".
     */
    public static final String VIDEO_INFORMATION_URL="https://203.0.113.10:8901/appNews.html?id=";
    public static final String VIDEO_H5_URL="https://live.example/livedist/app.html";
}

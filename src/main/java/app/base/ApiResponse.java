/*
 * Generic response envelope read only through getters: code is compared with SUCCESS, msg explains
 * any other code, and data carries the typed payload.
 */
package app.base;

import java.io.Serializable;

/**
 * 接口返回的统一结构：code、msg、data
 */
public class ApiResponse<T> implements Serializable {

    /** 200 means success; any other code carries the reason in msg. */
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

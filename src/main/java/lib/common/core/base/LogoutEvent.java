/*
 * Plain mutable holder for a global event: an int type, an int code and an arbitrary payload, all
 * public.
 */
package lib.common.core.base;

/**
 * 登出等全局事件，type 99 为登出
 */
public class LogoutEvent {

    public int type;
    public int code;
    public Object data;

    public LogoutEvent() {
    }

    public LogoutEvent(int type, int code, Object data) {
        this.type = type;
        this.code = code;
        this.data = data;
    }
}

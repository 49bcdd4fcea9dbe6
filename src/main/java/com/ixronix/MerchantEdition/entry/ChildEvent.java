/*
 * Carries an event type code, an int code and an optional payload object, and extends LogoutEvent.
 * The constants are the type codes. The no-argument constructor leaves type at 0, which matches
 * none of the constants.
 */
package com.ixronix.MerchantEdition.entry;

import lib.common.core.base.LogoutEvent;

public class ChildEvent extends LogoutEvent {

    public static final int JUMP_TAB=36;
    public static final int TYPE_REFRESH=35;//刷新
    public static final int JUMP_CHANGE=37;
    public static final int TYPE_CHANGE_MOBILE=38;


    public static final int JUMP_MESSAGE_TAB=39;
    public static final int JUMP_SUBMIT_SUCCESS=40;
    public static final int JUMP_ADD_DEVICE=41;
    public static final int JUMP_VIDEO_PLAY=42;
    public static final int JUMP_SUBMIT_THIRD=47;
    public static final int JUMP_ADD_SUCCESS=43;
    public static final int JUMP_REFRESH=44;
    public static final int TYPE_CHECK_REFRESH=45;
    /**
     * Unlike the other type codes, which all fall in 35 to 47, this one is 12.
     */
    public static final int ONLINE_SUCCESS=12;
    public static final int TYPE_RECTIFY_REFRESH=46;
    /**
     * Public and mutable, so any holder of the event can change type, code or obj after it is
     * built.
     */
    public int type = 0;
    public int code;
    public Object obj;
    public ChildEvent() {
    }

    /**
     * The first argument, what, is stored as type; code and obj are stored as given, and obj may
     * be null.
     */
    public ChildEvent(int what, int code, Object obj) {
        this.type = what;
        this.code = code;
        this.obj = obj;
    }
}

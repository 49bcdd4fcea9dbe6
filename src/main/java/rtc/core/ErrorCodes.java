/*
 * Integer error codes as public constants, each named after its own value, so a number seen in a
 * log maps straight to its field. Being compile-time constants, they are inlined into calling
 * code, so a changed value takes effect only after callers are recompiled.
 */
package rtc.core;

public class ErrorCodes {
    /**
     * CODE_0 is the zero value, the only code outside the five-digit range.
     */
    public static final int CODE_0 = 0;
    @Deprecated
    public static final int CODE_10003 = 10003;
    public static final int CODE_10012 = 10012;
    public static final int CODE_10021 = 10021;
    public static final int CODE_10022 = 10022;
    @Deprecated
    public static final int CODE_10031 = 10031;
    @Deprecated
    public static final int CODE_10041 = 10041;
    @Deprecated
    public static final int CODE_10042 = 10042;
    @Deprecated
    public static final int CODE_10043 = 10043;
    public static final int CODE_10054 = 10054;
    public static final int CODE_10001 = 10001;
    public static final int CODE_10004 = 10004;
    public static final int CODE_10006 = 10006;
    public static final int CODE_10011 = 10011;
    public static final int CODE_10051 = 10051;
    public static final int CODE_10053 = 10053;
    public static final int CODE_10061 = 10061;
    public static final int CODE_10063 = 10063;
    public static final int CODE_30001 = 30001;
    public static final int CODE_30003 = 30003;
    public static final int CODE_30005 = 30005;
    @Deprecated
    public static final int CODE_20001 = 20001;
    public static final int CODE_20100 = 20100;
    @Deprecated
    public static final int CODE_20101 = 20101;
    public static final int CODE_20103 = 20103;
    @Deprecated
    public static final int CODE_20104 = 20104;
    public static final int CODE_20105 = 20105;
    public static final int CODE_20107 = 20107;
    @Deprecated
    public static final int CODE_20108 = 20108;
    @Deprecated
    public static final int CODE_20109 = 20109;
    public static final int CODE_20111 = 20111;
    public static final int CODE_20300 = 20300;
    public static final int CODE_20500 = 20500;
    public static final int CODE_20503 = 20503;
    public static final int CODE_20501 = 20501;
    /**
     * Fields are not in numeric order: from here the codes fall back into lower ranges, so search
     * by value rather than by position before adding a new code, to avoid reusing a number.
     */
    public static final int CODE_10005 = 10005;
    public static final int CODE_10055 = 10055;
    public static final int CODE_10064 = 10064;
    public static final int CODE_30002 = 30002;
    public static final int CODE_30004 = 30004;
    public static final int CODE_20102 = 20102;
    public static final int CODE_20110 = 20110;
    @Deprecated
    public static final int CODE_20200 = 20200;
    public static final int CODE_10002 = 10002;
    public static final int CODE_10062 = 10062;
    public static final int CODE_10052 = 10052;
    @Deprecated
    public static final int CODE_10032 = 10032;
    @Deprecated
    public static final int CODE_20051 = 20051;
    public static final int CODE_20106 = 20106;
    @Deprecated
    public static final int CODE_20502 = 20502;
    public static final int CODE_20504 = 20504;
    /**
     * Nothing here depends on field order, so a new code can be declared anywhere.
     */
    public static final int CODE_20400 = 20400;


}

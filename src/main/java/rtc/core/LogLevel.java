package rtc.core;

/**
 * Log 输出等级
 */
public enum LogLevel {
    /**
     * 输出冗余日志
     */
    VERBOSE,
    /**
     * 输出简略日志
     */
    INFO,
    /**
     * 输出警告日志
     */
    WARNING,
    /**
     * 输出错误日志
     */
    ERROR,
    /**
     * 不输出日志
     */
    NONE,
}

// Stand-in for PLDroidMediaStreaming (com.qiniu.pili.droid.streaming.StreamingEnv): process-wide settings of the streaming SDK.
package com.qiniu.pili.droid.streaming;

public final class StreamingEnv {

    private static int logLevel = 4;
    private static boolean logToFile;

    private StreamingEnv() {
    }

    /** android.util.Log levels (2 VERBOSE .. 6 ERROR). */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void startLogFile() {
        logToFile = true;
    }

    static boolean isLoggable(int level) {
        return level >= logLevel;
    }
}

// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): the router's
// log switch and logger.
package com.sankuai.waimai.router.core;

public class Debugger {

    public interface Logger {
        void d(String msg);

        void w(String msg);

        void e(String msg);

        void e(Throwable t);
    }

    private static Logger logger;
    private static boolean enableLog;
    private static boolean enableDebug;

    public static void setLogger(Logger l) {
        logger = l;
    }

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static boolean isEnableLog() {
        return enableLog;
    }

    public static void setEnableDebug(boolean enable) {
        enableDebug = enable;
    }

    public static boolean isEnableDebug() {
        return enableDebug;
    }

    public static void d(String msg) {
        if (logger != null && enableLog) {
            logger.d(msg);
        }
    }

    public static void w(String msg) {
        if (logger != null && enableLog) {
            logger.w(msg);
        }
    }

    public static void e(String msg) {
        if (logger != null && enableLog) {
            logger.e(msg);
        }
    }

    /** Errors reach the logger whether or not logging is on. */
    public static void e(Throwable t) {
        if (logger != null) {
            logger.e(t);
        }
    }
}

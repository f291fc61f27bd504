// Stand-in for xUtils 2 (com.lidroid.xutils, not served by Maven Central): debug logging tagged
// with the calling class and method.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static void d(String content) {
        Log.d(callerTag(), String.valueOf(content));
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // [0] is callerTag, [1] the LogUtils method, [2] its caller.
        if (stack.length > 2) {
            StackTraceElement caller = stack[2];
            String className = caller.getClassName();
            className = className.substring(className.lastIndexOf('.') + 1);
            return className + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
        }
        return "LogUtils";
    }
}

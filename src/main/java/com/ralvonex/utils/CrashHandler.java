/*
 * Writes each uncaught exception to a timestamped file under the app's files/crash folder, then
 * passes it to the handler that was the default before installation. setCustomCrashHanler must run
 * first, because it supplies the context that the file path needs and installs the singleton as
 * the default handler.
 */
package com.ralvonex.utils;

import android.content.Context;

import com.dravoro.base_platform.log.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 调试用的崩溃处理：把未捕获异常的堆栈写到 files/crash 目录下，再交给原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final String CRASH_DIR = "crash";

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private boolean mInstalled;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 设置为默认的未捕获异常处理器；重复调用只安装一次
     */
    public void setCustomCrashHanler(Context context) {
        // The context is refreshed on every call, but the chain is set up only once, so a second
        // call cannot make this handler its own previous handler.
        mContext = context.getApplicationContext();
        if (!mInstalled) {
            mInstalled = true;
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtil.e(TAG, "uncaught exception in " + thread.getName(), throwable);
        // The file is written before delegating, because the previous handler may end the process.
        saveCrashInfo(thread, throwable);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        } else {
            // 线程组会把异常交回默认处理器（即这里），所以像线程组那样直接打印
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            throwable.printStackTrace();
        }
    }

    private void saveCrashInfo(Thread thread, Throwable throwable) {
        if (mContext == null) {
            return;
        }
        File dir = new File(mContext.getFilesDir(), CRASH_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Names resolve to the second, and Locale.US keeps the digits ASCII. Two crashes in the
        // same second get the same name, and the later one replaces the earlier.
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
        File file = new File(dir, "crash_" + time + ".log");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (Exception e) {
            LogUtil.e(TAG, "save crash info failed", e);
        }
    }
}

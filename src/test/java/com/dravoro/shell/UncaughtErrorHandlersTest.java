package com.dravoro.shell;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralvonex.utils.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * The start's uncaught-error handlers (DataStore crash recovery at attach, the debug crash log at create, both again when
 * the application comes up a second time in the process): an uncaught error passes each handler once and is printed once,
 * where no handler came before them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UncaughtErrorHandlersTest {

    @Test
    public void anUncaughtErrorPassesEachHandlerOnceAndIsPrintedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            Thread.setDefaultUncaughtExceptionHandler(null); // a plain JVM: no handler before the app's
            DataStoreCrashRecovery.INSTANCE.init(app);
            CrashHandler.getInstance().setCustomCrashHanler(app);
            DataStoreCrashRecovery.INSTANCE.init(app);
            CrashHandler.getInstance().setCustomCrashHanler(app);

            System.setErr(new PrintStream(printed, true));
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("checkout failed"));
        } finally {
            System.setErr(err);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        String out = printed.toString();
        assertEquals(out, 1, out.split("java.lang.IllegalStateException: checkout failed", -1).length - 1);
    }
}

// Stand-in for io.levili.lzlogger (an outside file logger, no public library): a Timber tree that
// appends log lines to a daily file in a log directory. Until install(context) has run there is no
// log directory: getLogDir and exportCurrentLog then answer null.
package io.levili.lzlogger;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public final class LzLogger extends Timber.Tree {

    private static File logDir;
    private static LzLogger tree;

    private LzLogger() {
    }

    /** Starts logging into <files dir>/lzlogger. */
    public static synchronized void install(Context context) {
        if (tree != null) {
            return;
        }
        logDir = new File(context.getFilesDir(), "lzlogger");
        logDir.mkdirs();
        tree = new LzLogger();
        Timber.plant(tree);
    }

    public static synchronized String getLogDir() {
        return logDir != null ? logDir.getAbsolutePath() : null;
    }

    /** The path of today's log file, or null when there is none. */
    public static synchronized String exportCurrentLog() {
        File file = currentFile();
        return file != null && file.exists() ? file.getAbsolutePath() : null;
    }

    private static File currentFile() {
        if (logDir == null) {
            return null;
        }
        return new File(logDir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".log");
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        synchronized (LzLogger.class) {
            File file = currentFile();
            if (file == null) {
                return;
            }
            try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
                out.print(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()));
                out.print(' ');
                out.print("VDIWEA".charAt(Math.max(0, Math.min(5, priority - Log.VERBOSE))));
                out.print('/');
                out.print(tag);
                out.print(": ");
                out.println(message);
            } catch (IOException ignored) {
                // a log line that can't be written is dropped
            }
        }
    }
}

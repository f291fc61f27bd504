/*
 * Implements press-twice-to-exit: the first exit() call shows a notice and schedules a one-second
 * reset, and a second call before that reset returns true.
 */
package com.ralvonex.modules.splash;

import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ralvonex.R;

public class ExitAbility implements Exitable {
    public final FragmentActivity activity;
    public final Handler handler;
    public int exitCount = 0;
    public final Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            exitCount = 0;
        }
    };

    public ExitAbility(FragmentActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public boolean exit() {
        // Removing any earlier reset before posting keeps one pending reset, timed from this first
        // press.
        if (++exitCount == 1) {
            handler.removeCallbacks(resetTask);
            handler.postDelayed(resetTask, 1000);
            Toast.makeText(activity, R.string.common_exit_notice, Toast.LENGTH_SHORT).show();
            return false;
        }
        return exitCount == 2;
    }
}

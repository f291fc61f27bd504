package com.ralvonex.modules.pay.view.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: the China-rail countdown on the pay and result pages shows the seconds left as hours, minutes and seconds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountdownSecondTextViewTest {

    @Test
    public void secondsLeftShowAsHoursMinutesSeconds() {
        CountdownSecondTextView countdown = new CountdownSecondTextView(RuntimeEnvironment.getApplication());
        // An hour, two minutes and five seconds left
        countdown.setCountdownText("", 3725, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:02:05", countdown.getText().toString());
        countdown.cancel();
    }

    @Test
    public void expiredCountdownStaysAtZero() {
        CountdownSecondTextView countdown = new CountdownSecondTextView(RuntimeEnvironment.getApplication());
        int[] stops = {0};
        countdown.setCountdownListener(() -> stops[0]++);
        countdown.setCountdownText("", 10, "");
        shadowOf(Looper.getMainLooper()).idle();
        // The time runs out while the earlier countdown still ticks; the page shows
        // 00:00:00 and is told once that the time is up, not again when the old countdown ends.
        countdown.setCountdownText("", 0, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("00:00:00", countdown.getText().toString());
        assertEquals(1, stops[0]);
    }
}

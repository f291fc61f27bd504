package com.ralvonex.modules.pay.view.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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
        // Issue 83: an hour, two minutes and five seconds left
        countdown.setCountdownText("", 3725, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:02:05", countdown.getText().toString());
        countdown.cancel();
    }
}

package com.ralvonex.adapter.marketing;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;

import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: the flash sale's warm-up countdown tells its page once that the start time has come. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownModelTest {

    @Test
    public void passedStartTimeIsReportedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        final int[] finished = {0};
        // A start time that has already passed, then the row is bound and bound again on scroll
        CountDownModel model = new CountDownModel(System.currentTimeMillis() - 60_000L, () -> finished[0]++);
        CountDownModel.CountDownHolder holder = new CountDownModel.CountDownHolder();
        holder.bindView(LayoutInflater.from(app).inflate(R.layout.model_market_countdown, null));
        model.bind(holder);
        model.bind(holder);
        assertEquals(1, finished[0]);
        assertEquals("00 : 00 : 00", holder.mTvHms.getText().toString());
    }
}

package com.ralvonex.platform.plan.utils;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.platform.plan.activity.CardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Marker views of the plan map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlanMapUtilsTest {

    @Test
    public void noActivityGivesAnEmptyMarkerView() {
        // With no activity the marker view is built on the app context instead of throwing
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        assertNotNull(PlanMapUtils.INSTANCE.getMarkerView(null, null, null, CardType.Product, null, false));
    }
}

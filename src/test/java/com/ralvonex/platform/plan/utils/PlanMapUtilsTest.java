package com.ralvonex.platform.plan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;

import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.platform.plan.activity.CardType;
import com.ralvonex.platform.plan.bean.MarkerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    @Test
    public void theSelectedPriceMarkerIsDrawnSelectedAndTheOthersPlain() {
        // A price marker shows black text on its first drawing; the one the user picks turns white on the selected
        // background, and the one left goes back to black
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        TextView picked = PlanMapUtils.INSTANCE.getMarkerView(page, MarkerType.Text.getType(), "HK$ 120", CardType.Product, null, true)
                .findViewById(com.dravoro.cs_mapkit.R.id.tv);
        TextView left = PlanMapUtils.INSTANCE.getMarkerView(page, MarkerType.Text.getType(), "HK$ 80", CardType.Product, null, false)
                .findViewById(com.dravoro.cs_mapkit.R.id.tv);
        assertEquals(Color.WHITE, picked.getCurrentTextColor());
        assertEquals(Color.BLACK, left.getCurrentTextColor());
    }
}

package com.ralvonex.platform.wish.utils;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.platform.plan.bean.Products;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Marker views of the wish map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WishMapUtilsTest {

    @Test
    public void noActivityGivesAnEmptyMarkerView() {
        // With no activity the marker view is built on the app context instead of throwing
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Products products = new Products(null, null, null, "35.0,139.0", null, null, "Tower",
                1L, 1, null, null, null, false, false);
        assertNotNull(WishMapUtils.getMarkerView(null, false, products));
    }
}

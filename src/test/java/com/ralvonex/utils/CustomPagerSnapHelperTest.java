/*
 * Checks that CustomPagerSnapHelper, after being attached to a horizontal list, lets
 * attachToRecyclerView(null) detach it without throwing and leaves the list with no fling
 * listener.
 */
package com.ralvonex.utils;

import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomPagerSnapHelperTest {

    /** Detaching the helper with null, as PagerSnapHelper allows, does not throw. */
    @Test
    public void detachingWithNullReleasesTheList() {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(app);
        // A layout manager is set first; snapping needs one to work with the list.
        list.setLayoutManager(new LinearLayoutManager(app, RecyclerView.HORIZONTAL, false));
        CustomPagerSnapHelper helper = new CustomPagerSnapHelper();
        // Attaching installs the helper as the list's fling listener.
        helper.attachToRecyclerView(list);

        helper.attachToRecyclerView(null);

        // A null fling listener shows the helper removed itself on detach.
        assertNull(list.getOnFlingListener());
    }
}

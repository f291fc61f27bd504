/*
 * Checks that binding the same tab list to a CategoryFilterView twice leaves both the caller's
 * list and the TabLayout at two tabs. A helper builds each Tab with a single id, and the test sets
 * up the app container and a themed activity before calling buildTab twice with the very same list
 * object.
 */
package com.ralvonex.platform.wish.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.dravoro.base_library.ApplicationContainer;
import com.google.android.material.tabs.TabLayout;
import com.ralvonex.R;
import com.ralvonex.platform.plan.bean.Tab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The category filter of the wish map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CategoryFilterViewTest {

    /**
     * Wraps the one id in its own list, so tab("Food", 2, 20) passes the title, null, 2 and the
     * one-element list [20] to Tab.
     */
    private static Tab tab(String title, int frontendId, int id) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(id);
        return new Tab(title, null, frontendId, ids);
    }

    @Test
    public void buildingTheSameListAgainKeepsItsTabs() {
        // The list bound before is bound again; the caller's list and the tabs stay
        ApplicationContainer.init(RuntimeEnvironment.getApplication());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the filter is constructed, since the view and its Material
        // TabLayout are built from the activity's theme.
        page.setTheme(R.style.AppTheme);
        CategoryFilterView filter = new CategoryFilterView(page);
        page.setContentView(filter);
        ArrayList<Tab> tabs = new ArrayList<>(List.of(tab("All", 1, 10), tab("Food", 2, 20)));
        filter.buildTab(tabs);
        // Binding the same list object again is the case under test: the caller's list must keep
        // two entries, and the TabLayout must hold two tabs rather than four.
        filter.buildTab(tabs);

        assertEquals(2, tabs.size());
        assertEquals(2, ((TabLayout) filter.findViewById(R.id.tabLayout)).getTabCount());
    }
}

/*
 * Checks how PlanMapHeadView rebuilds its category tabs when buildTab is called again for another
 * area. head() makes a themed activity that holds a fresh head view. Its listener appends each tab
 * map it is told about to the caller's list. The tests call buildTab twice and then inspect the
 * TabLayout's tab count or the last reported tab map.
 */
package com.ralvonex.platform.plan.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.dravoro.base_library.ApplicationContainer;
import com.google.android.material.tabs.TabLayout;
import com.ralvonex.R;
import com.ralvonex.platform.plan.adapter.CommodityType;
import com.ralvonex.platform.plan.bean.Tab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The category tabs of the plan map's head. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlanMapHeadViewTest {

    /**
     * Makes a tab with a null second argument and a one-element id list; frontendId and id are
     * only distinct test values.
     */
    private static Tab tab(String title, int frontendId, int id) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(id);
        return new Tab(title, null, frontendId, ids);
    }

    private static PlanMapHeadView head(List<Map<Integer, Tab>> switched) {
        ApplicationContainer.init(RuntimeEnvironment.getApplication());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the head view is created, so the head's views are built under
        // AppTheme.
        page.setTheme(R.style.AppTheme);
        PlanMapHeadView head = new PlanMapHeadView(page);
        page.setContentView(head);
        head.setListener(new PlanMapHeadView.ViewActionListener() {
            @Override
            public void onTabSwitchedListener(Map<Integer, Tab> tabMap) {
                switched.add(tabMap);
            }

            @Override
            public void onBackListener() {
            }
        });
        return head;
    }

    @Test
    public void theSameTabListForAnotherAreaIsRebuilt() {
        // The area changes and the same list instance comes again; its tabs are built again
        PlanMapHeadView head = head(new ArrayList<>());
        ArrayList<Tab> tabs = new ArrayList<>(List.of(tab("All", 1, 10), tab("Food", 2, 20)));
        head.buildTab(tabs, 1, 100, CommodityType.Explore, false, false, 0, null);
        // The same list instance comes with a new area id, 200. The second call still rebuilds,
        // giving two tabs rather than none or four, and the list itself keeps its two entries.
        head.buildTab(tabs, 1, 200, CommodityType.Explore, false, false, 0, null);

        assertEquals(2, tabs.size());
        assertEquals(2, ((TabLayout) head.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void aRebuildOnTheFirstTabTellsTheHost() {
        // The chosen tab is gone in the new area, so the first tab is chosen and the host is told
        List<Map<Integer, Tab>> switched = new ArrayList<>();
        PlanMapHeadView head = head(switched);
        head.buildTab(new ArrayList<>(List.of(tab("All", 1, 10), tab("Food", 2, 20))), 1, 100,
                CommodityType.Explore, false, false, 0, null);
        ((TabLayout) head.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals("Food", switched.get(switched.size() - 1).get(1).getTitle());

        Tab parks = tab("Parks", 3, 30);
        // Food is not in the new list, so the expected last report is the first tab, Parks, at key
        // 0.
        head.buildTab(new ArrayList<>(List.of(parks, tab("Museums", 4, 40))), 2, 300,
                CommodityType.Explore, false, false, 0, null);
        assertEquals(Map.of(0, parks), switched.get(switched.size() - 1));
    }
}

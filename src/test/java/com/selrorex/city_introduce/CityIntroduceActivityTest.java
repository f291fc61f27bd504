package com.selrorex.city_introduce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.router.Cable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;

/**
 * Job 30: the city introduction link opens the page, which shows the city from the backend and its country's other cities;
 * its map row opens the city's map.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
public class CityIntroduceActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /** Visible texts under v; lists are read row by row as their adapters bind them. */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView list = (RecyclerView) v;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                texts(row.itemView, out);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void cityIntroductionShowsTheCityAndItsNeighbours() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Cable.get().openInternal(app, "dravoro-native://consume_platform/city/introduce", Collections.singletonMap("city_id", "11")); // Tokyo
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link opened no page", opened);
        assertEquals(CityIntroduceActivity.class.getName(), opened.getComponent().getClassName());
        CityIntroduceActivity page = Robolectric.buildActivity(CityIntroduceActivity.class, opened).setup().visible().get();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains("Osaka"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shown.clear();
            texts(page.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("Tokyo") && shown.contains("Osaka") && !shown.contains("Singapore"));

        // The map row opens the city's map of its popular activities (the Mapbox map: no Google Play here).
        viewInRows(page.findViewById(com.ralvonex.R.id.recyclerView), com.ralvonex.R.id.viewMoreActivitiesTv).performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        assertNotNull("the map row opened no map", map);
        assertEquals(CityMapMapBoxActivity.class.getName(), map.getComponent().getClassName());
        CityMapMapBoxActivity mapPage = Robolectric.buildActivity(CityMapMapBoxActivity.class, map).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(!mapPage.isFinishing() && mapPage.findViewById(com.ralvonex.R.id.mapView).isShown());
    }

    /** The view with this id in the first row that shows it, as the list binds its rows. */
    private static View viewInRows(RecyclerView list, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            View v = row.itemView.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) return v;
        }
        throw new AssertionError("no row shows " + list.getResources().getResourceEntryName(id));
    }
}

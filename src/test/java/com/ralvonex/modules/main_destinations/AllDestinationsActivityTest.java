package com.ralvonex.modules.main_destinations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.ralvonex.R;
import com.ralvonex.activity.CityActivityNew;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The all-destinations page (opened by the city page's "browse all" of its nearby destinations) lists the
 * continents, their countries and cities as the backend's destination guide gives them; typing a name finds it, a name
 * the backend does not know shows "no result"; a hot destination opens its city page, which shows the city's activities.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
public class AllDestinationsActivityTest {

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
    private static List<String> texts(View v, List<String> out) {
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
        return out;
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().bindViewHolder(row, i);
                View found = findText(row.itemView, text);
                if (found != null) return found;
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The picture of the hot destination named name (the card's click target). */
    private static View hotDestination(RecyclerView list, String name) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView shown = row.itemView.findViewById(R.id.destinationNameTv);
            if (shown != null && name.contentEquals(shown.getText())) return row.itemView.findViewById(R.id.destinationIv);
        }
        return null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100); // the search debounces typing on the wall clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void browseAllListsTheContinentsCountriesAndCities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        // The page as AllDestinationsActivity.start opens it (the city page's "browse all" of its nearby destinations).
        Intent opened = new Intent(app, AllDestinationsActivity.class);
        AllDestinationsActivity page = Robolectric.buildActivity(AllDestinationsActivity.class, opened).setup().visible().get();
        RecyclerView content = page.findViewById(R.id.contentRecyclerView);
        await(() -> content.getAdapter() != null && texts(content, new ArrayList<>()).contains("France"));
        List<String> shown = texts(content, new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("Asia", "Europe", "Japan", "Singapore", "Hong Kong", "France", "Tokyo", "Osaka", "Paris")));

        EditText search = page.findViewById(R.id.searchInputEt);
        RecyclerView results = page.findViewById(R.id.searchResultRv);
        search.setText("Osa");
        await(() -> results.getAdapter() != null && texts(results, new ArrayList<>()).contains("Osaka"));
        assertTrue(texts(results, new ArrayList<>()).toString(), texts(results, new ArrayList<>()).contains("Osaka"));
        search.setText("Atlantis");
        View noResult = page.findViewById(R.id.noResultCl);
        await(() -> noResult.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noResult.getVisibility());

        // Osaka among the hot destinations: its city page comes up with Osaka's activities, not Tokyo's.
        hotDestination(content, "Osaka").performClick();
        Intent city = shadowOf(app).getNextStartedActivity();
        assertEquals(CityActivityNew.class.getName(), city.getComponent().getClassName());
        CityActivityNew cityPage = Robolectric.buildActivity(CityActivityNew.class, city).setup().visible().get();
        RecyclerView cityContent = cityPage.findViewById(R.id.city_rv);
        await(() -> texts(cityContent, new ArrayList<>()).contains("Universal Studios Japan Ticket"));
        List<String> cityShown = texts(cityContent, new ArrayList<>());
        assertFalse("the city page closed itself", cityPage.isFinishing());
        assertTrue(cityShown.toString(), cityShown.contains("Universal Studios Japan Ticket"));
        assertFalse(cityShown.toString(), cityShown.contains("Tokyo Disneyland Ticket"));

        // Turned (the page made again from its saved state), the page shows one destination list, not two
        // lying over each other.
        ActivityController<AllDestinationsActivity> turned = Robolectric.buildActivity(AllDestinationsActivity.class, opened).setup();
        turned.recreate();
        int lists = 0;
        for (Fragment f : turned.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.all_city_fl_container) lists++;
        }
        assertEquals(1, lists);
    }
}

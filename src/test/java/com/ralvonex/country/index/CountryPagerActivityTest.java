package com.ralvonex.country.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.country.introduce.CountryIntroduceActivitiy;
import com.ralvonex.testing.ScreenCheck;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;

/**
 * The country link opens the country page, which shows the country's cities from the backend; its "about" opens the
 * country introduction with the country's travel tips.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CountryPagerActivityTest {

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

    /** The texts with words shown under v. */
    private static void shownTexts(View v, List<TextView> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).length() > 0) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shownTexts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void countryPageShowsTheCountrysCities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Cable.get().openInternal(app, "dravoro-native://consume_platform/country", Collections.singletonMap("country_id", "1")); // Japan
        Intent opened = shadowOf(app).getNextStartedActivity();
        CountryPagerActivity page = Robolectric.buildActivity(CountryPagerActivity.class, opened).setup().visible().get();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 300 && !(shown.contains("Tokyo") && shown.contains("Osaka")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shown.clear();
            texts(page.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("Tokyo") && shown.contains("Osaka") && !shown.contains("Singapore"));
        // On the banner's dark shade, the country's name, "Change destination" and "About Japan" read.
        for (int id : new int[] {R.id.country_header_tv_country_name, R.id.destination_change_tv, R.id.country_header_about_tv}) {
            TextView word = page.findViewById(id);
            assertTrue(word.getText() + ": contrast " + ScreenCheck.contrast(word), ScreenCheck.contrast(word) >= 4.5);
        }

        // "About Japan" opens the country introduction with the country's travel tips and cities.
        View about = findById(page.getWindow().getDecorView(), R.id.country_header_about_tv);
        about.performClick();
        Intent introOpened = shadowOf(page).getNextStartedActivity();
        assertEquals(CountryIntroduceActivitiy.class.getName(), introOpened.getComponent().getClassName());
        CountryIntroduceActivitiy intro = Robolectric.buildActivity(CountryIntroduceActivitiy.class, introOpened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> introShown = new ArrayList<>();
        texts(intro.getWindow().getDecorView(), introShown);
        assertFalse(intro.isFinishing());
        assertTrue(introShown.toString(), introShown.contains("Japan"));
        // Each word of the introduction, from its heading ("about" and the country's name, drawn white) on, reads on
        // the page's ground.
        List<TextView> words = new ArrayList<>();
        shownTexts(intro.findViewById(R.id.country_introduce_rv), words);
        assertTrue(words.toString(), words.size() > 2 && words.stream().anyMatch(w -> "Japan".contentEquals(w.getText())));
        for (TextView word : words) assertTrue(word.getText() + ": contrast " + ScreenCheck.contrast(word), ScreenCheck.contrast(word) >= 4.5);

        citiesToExploreStandApart(page);
        // The status strip over the list, faded in with the title bar, covers what lies under it
        assertEquals("the status strip lets the list show", 0, ScreenCheck.seeThrough(page.findViewById(R.id.fake_statusbar_view)), 0);

        // Recreated (a rotation), the country page shows one country page, not two stacked.
        ActivityController<CountryPagerActivity> turned = Robolectric.buildActivity(CountryPagerActivity.class, opened).setup();
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int pages = 0;
        for (Fragment f : turned.get().getSupportFragmentManager().getFragments()) if (f.getId() == R.id.activity_load_fragment) pages++;
        assertEquals(1, pages);
    }

    /**
     * What the user sees: scrolled to the cities to explore, a city's card (its name over its activities) is
     * lower than the list, and its activity cards show their titles and prices apart.
     */
    private static void citiesToExploreStandApart(CountryPagerActivity page) {
        RecyclerView list = page.findViewById(R.id.country_index_rv);
        int first = 0;
        while (first < list.getAdapter().getItemCount() && list.getAdapter().getItemViewType(first) != R.layout.model_city_theme) first++;
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(first, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View city = list.getLayoutManager().findViewByPosition(first);
        assertTrue("no city to explore", city != null && city.getHeight() < list.getHeight());
        assertNull(ScreenCheck.unusable(city.findViewById(R.id.city_theme_tv_title)));
        RecyclerView activities = city.findViewById(R.id.city_theme_rv);
        assertTrue(ScreenCheck.rowsOnScreen(activities) > 0);
        assertNull(ScreenCheck.unusable(activities.getChildAt(0).findViewById(R.id.city_theme_item_tv_title)));
        assertEquals(new ArrayList<String>(), ScreenCheck.overlappingTexts(list));
    }

    /** The first view with this id under v, looking into list rows as their adapters bind them. */
    private static View findById(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().bindViewHolder(row, i);
                View found = findById(row.itemView, id);
                if (found != null) return found;
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findById(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}

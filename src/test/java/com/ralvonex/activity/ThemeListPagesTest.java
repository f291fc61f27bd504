package com.ralvonex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.testing.ScreenCheck;
import com.ralvonex.view.citycard.CityFullBigCard;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * A theme link opens the theme list; a theme of everywhere lists that category's activities page by page, a
 * city's theme its activities of the category in that city (the city's themes from the backend); an unknown theme ends
 * in the page's error state.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeListPagesTest {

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

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Opens the link's theme page and waits until its list or its load indicator settles; the list's rows as bound. */
    private static List<String> open(Application app, String link, ThemeListActivity[] page) throws InterruptedException {
        Cable.get().openExternal(app, link);
        page[0] = Robolectric.buildActivity(ThemeListActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 300 && page[0].loadIndicatorView.getLoadMode() == 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        RecyclerView list = page[0].recyclerView;
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int j = 0; adapter != null && j < adapter.getItemCount(); j++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(j));
            adapter.bindViewHolder(row, j);
            texts(row.itemView, shown);
        }
        return shown;
    }

    /** Each activity card on the screen shows its title and price under its picture, not over it. */
    private static void wordsUnderPicture(RecyclerView list) {
        int cards = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!(list.getChildAt(i) instanceof CityFullBigCard)) continue;
            CityFullBigCard card = (CityFullBigCard) list.getChildAt(i);
            int[] picture = new int[2], title = new int[2], price = new int[2];
            card.activityImage.getLocationOnScreen(picture);
            card.titleTv.getLocationOnScreen(title);
            card.sellMarketPriceView.getLocationOnScreen(price);
            int foot = picture[1] + card.activityImage.getHeight();
            String at = card.titleTv.getText() + ": title at " + title[1] + ", price at " + price[1] + ", picture's foot " + foot;
            assertTrue(at, title[1] >= foot && price[1] > title[1]);
            cards++;
        }
        assertTrue("no activity card on the screen", cards > 0);
    }

    @Test
    public void themeLinksListTheThemesActivities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        ThemeListActivity[] page = new ThemeListActivity[1];

        String tours = String.join("|", open(app, "dravoro://theme?id=2", page)); // tours & sightseeing, everywhere
        assertTrue(tours, tours.contains("Mount Fuji Day Tour from Tokyo") && tours.contains("Victoria Harbour Night Cruise"));
        assertFalse(tours, tours.contains("Tokyo Disneyland Ticket"));
        // what the user sees: the title bar with its cart keeps a bar's height, the list takes the page under it
        shadowOf(Looper.getMainLooper()).idle();
        View bar = page[0].titleView, cart = page[0].titleView.getShoppingcartView();
        assertTrue("the cart is not shown", cart.isShown());
        int pageHeight = bar.getRootView().getHeight();
        assertTrue("the title bar is " + bar.getHeight() + " px high", bar.getHeight() > 0 && bar.getHeight() < pageHeight / 4);
        assertTrue("the list is " + page[0].recyclerView.getHeight() + " px high", page[0].recyclerView.getHeight() > pageHeight / 2);
        assertTrue("rows on the screen: " + ScreenCheck.rowsOnScreen(page[0].recyclerView), ScreenCheck.rowsOnScreen(page[0].recyclerView) > 1);
        wordsUnderPicture(page[0].recyclerView);

        String singapore = String.join("|", open(app, "dravoro://theme?id=1&city=21", page)); // attractions in Singapore
        assertTrue(singapore, singapore.contains("Gardens by the Bay Ticket") && singapore.contains("Singapore Zoo Admission"));
        assertFalse(singapore, singapore.contains("Tokyo Disneyland Ticket"));
        assertEquals("Attractions & shows", page[0].firstLevelTitle.getText().toString());
        // what the user sees: the activity cards at their own height, more than one on the first screen, texts apart
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("rows on the screen: " + ScreenCheck.rowsOnScreen(page[0].recyclerView), ScreenCheck.rowsOnScreen(page[0].recyclerView) > 1);
        assertTrue(ScreenCheck.overlappingTexts(page[0].recyclerView).toString(), ScreenCheck.overlappingTexts(page[0].recyclerView).isEmpty());
        wordsUnderPicture(page[0].recyclerView);

        open(app, "dravoro://theme?id=99", page); // no such theme
        assertEquals(2, page[0].loadIndicatorView.getLoadMode());
    }
}

package com.ralvonex.modules.wifi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.ralvonex.R;
import com.ralvonex.bean.WifiFilterOptionsBean;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import backend.Backend;

/**
 * The Wi-Fi and SIM rental page opened for Tokyo (as an unpublished Wi-Fi activity's page opens it) preselects Japan and
 * lists the rentals that work there; the filter sheet's "SIM card" keeps the cards; a pick-up city none of those cards is handed
 * over in leaves the page's no-result view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WifiPageActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    private static void texts(View v, Set<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The page's texts with its rental list scrolled item by item. */
    private static Set<String> shown(Activity page) {
        Set<String> out = new LinkedHashSet<>();
        texts(page.getWindow().getDecorView(), out);
        RecyclerView list = page.findViewById(R.id.recycler_view_wifi);
        if (list.getVisibility() != View.VISIBLE) return out;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            texts(page.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static Set<String> waitFor(Activity page, Predicate<Set<String>> done) throws InterruptedException {
        Set<String> shown = Set.of();
        for (int i = 0; i < 300 && !done.test(shown); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            shown = shown(page);
        }
        return shown;
    }

    /**
     * A finger's swipes up the list (a touch down near the foot of its shown part, moves up to its head, up, sent to its window),
     * until its last row moves no more: the list at its end, the app bar above it folded.
     */
    private static void swipeToEnd(RecyclerView list) {
        for (String was = null, end = ""; !end.equals(was); ) {
            Rect shown = new Rect();
            list.getGlobalVisibleRect(shown);
            long down = SystemClock.uptimeMillis();
            for (int step = 0; step <= 11; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                float y = shown.bottom - 1 - Math.min(step, 10) * (shown.height() - 2) / 10f;
                MotionEvent e = MotionEvent.obtain(down, down + step * 20L, action, shown.exactCenterX(), y, 0);
                list.getRootView().dispatchTouchEvent(e);
                e.recycle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            View last = list.getChildAt(list.getChildCount() - 1);
            int[] at = new int[2];
            last.getLocationOnScreen(at);
            was = end;
            end = list.getChildAdapterPosition(last) + "@" + at[1];
        }
    }

    @Test
    public void rentalPageListsTheDestinationsRentalsAndFiltersThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WifiPageActivity.goWifiPageActivity(from, "11");
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiPageActivity.class.getName(), opened.getComponent().getClassName());
        WifiPageActivity page = Robolectric.buildActivity(WifiPageActivity.class, opened).setup().visible().get();
        Set<String> shown = waitFor(page, s -> s.contains("Asia Multi-country Pocket Wi-Fi"));
        assertTrue(shown.toString(), shown.contains("Japan") && shown.contains("Japan 4G Pocket Wi-Fi")
                && shown.contains("Japan Unlimited Data SIM Card") && shown.contains("Asia Multi-country Pocket Wi-Fi"));
        assertFalse("not for Japan: " + shown, shown.contains("Singapore 4G SIM Card"));
        // What the page shows (LAYOUTS.md): the destination, pick-up and filter controls with their words and sizes over the rental
        // list, every text apart, each rental card's name, details and price too
        RecyclerView rentals = page.findViewById(R.id.recycler_view_wifi);
        rentals.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> overlaps = ScreenCheck.overlappingTexts(page.getWindow().getDecorView());
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        // The first card's pick-up title and its places stand apart, 4 dp or more between them, not run together
        View card = (View) ScreenCheck.withText(rentals, "Japan 4G Pocket Wi-Fi").getParent();
        Rect title = new Rect(), places = new Rect();
        assertTrue(card.findViewById(R.id.pick_up_location_title).getGlobalVisibleRect(title) && card.findViewById(R.id.pick_up_location_tv).getGlobalVisibleRect(places));
        assertTrue(title + " then " + places, places.left - title.right >= 4 * page.getResources().getDisplayMetrics().density);
        for (int id : new int[] {R.id.tv_destination_vaule, R.id.destination_filter_tv, R.id.wifi_type_tv, R.id.recycler_view_wifi}) {
            assertNull(ScreenCheck.unusable(page.findViewById(id)));
        }
        // The app bar's words on the page's white ground, not on the brand orange
        for (int id : new int[] {R.id.tv_destination_vaule, R.id.destination_filter_tv, R.id.wifi_type_tv}) {
            TextView word = page.findViewById(id);
            assertTrue(word.getText() + " reads " + ScreenCheck.contrast(word), ScreenCheck.contrast(word) >= 4.5);
        }

        // Swiped with a finger to the list's end: the pick-up and filter words fold away under the title bar, clear
        // of its title, and the last card shows whole, its price too
        swipeToEnd(rentals);
        assertTrue(ScreenCheck.overlappingTexts(page.getWindow().getDecorView()).toString(), ScreenCheck.overlappingTexts(page.getWindow().getDecorView()).isEmpty());
        View last = rentals.getLayoutManager().findViewByPosition(rentals.getAdapter().getItemCount() - 1);
        Rect box = new Rect();
        for (View whole : new View[] {last, last.findViewById(R.id.sell_market_price_view)}) {
            boolean onScreen = whole.getGlobalVisibleRect(box);
            assertTrue(whole + " shows " + box, onScreen && box.height() == whole.getHeight());
        }

        // The filter sheet comes back with "SIM card" (kind 2).
        page.findViewById(R.id.wifi_type_tv).performClick();
        Intent sheet = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(WifiFilterTypeFragmentActivity.class.getName(), sheet.getComponent().getClassName());
        // The sheet's save button has a button's shape: a finger's height (44 dp), its own fill under its word, which
        // reads on it
        Activity sheetPage = Robolectric.buildActivity(WifiFilterTypeFragmentActivity.class, sheet).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView save = sheetPage.findViewById(R.id.tv_show_total);
        assertNull(ScreenCheck.unusable(save));
        assertTrue(save.getHeight() + " px high", save.getHeight() >= 44 * save.getResources().getDisplayMetrics().density);
        assertTrue("its fill leaves " + ScreenCheck.seeThrough(save) + " see-through", ScreenCheck.seeThrough(save) < 0.05);
        assertTrue("reads " + ScreenCheck.contrast(save), ScreenCheck.contrast(save) >= 3);
        shadowOf(page).receiveResult(sheet, Activity.RESULT_OK, new Intent().putExtra(WifiPageFragment.RESULT_DATA_FILTER_WIFI_TYPE, "2"));
        // The same type filter opened through the pick-up sheet's own helper is the type sheet too, not the pick-up one
        WifiFilterPickUpFragmentActivity.goWifiFilterTypeFragment(page, sheet.getParcelableArrayListExtra(WifiFilterTypeFragment.DATA_Wifi_ACTIVITY_TYPE),
                sheet.getParcelableArrayListExtra(WifiFilterTypeFragment.DATA_Wifi_PICK_TYPE), null, null, 4098);
        assertEquals(WifiFilterTypeFragmentActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shown = waitFor(page, s -> s.contains("Japan Unlimited Data SIM Card") && !s.contains("Japan 4G Pocket Wi-Fi") && !s.contains("Asia Multi-country Pocket Wi-Fi"));
        assertTrue(shown.toString(), shown.contains("Japan Unlimited Data SIM Card") && !shown.contains("Japan 4G Pocket Wi-Fi")
                && !shown.contains("Asia Multi-country Pocket Wi-Fi"));

        // Picked up in Hong Kong: no SIM card for Japan is handed over there.
        page.findViewById(R.id.destination_filter_tv).performClick();
        Intent pickUp = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pickUp, Activity.RESULT_OK, new Intent().putExtra(WifiPageFragment.RESULT_PICK_UP_DATA, "31"));
        for (int i = 0; i < 300 && page.findViewById(R.id.wifi_no_result_ctl).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.wifi_no_result_ctl).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.recycler_view_wifi).getVisibility());
        // the no-result block under the bar: its texts apart, its button to clear the filters with its word
        assertTrue(ScreenCheck.overlappingTexts(page.getWindow().getDecorView()).toString(), ScreenCheck.overlappingTexts(page.getWindow().getDecorView()).isEmpty());
        assertNull(ScreenCheck.unusable(page.findViewById(R.id.changeConditionTv)));

        // Turned (made again from its saved state), the page keeps one rental list, not the restored one with a new one
        // over it.
        ActivityController<WifiPageActivity> turned = Robolectric.buildActivity(WifiPageActivity.class, opened).setup().visible();
        turned.recreate();
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.activity_load_fragment).count());

        // The type, pick-up and destination sheets, turned (made again from their saved state), each keep one picker,
        // not the restored one with a new one over it.
        page.findViewById(R.id.tv_destination_vaule).performClick();
        Intent destinations = shadowOf(page).getNextStartedActivity();
        assertEquals(WifiFiterDestinationctivity.class.getName(), destinations.getComponent().getClassName());
        for (ActivityController<? extends androidx.fragment.app.FragmentActivity> sheetTurned : List.of(
                Robolectric.buildActivity(WifiFilterTypeFragmentActivity.class, sheet).setup().visible(),
                Robolectric.buildActivity(WifiFilterPickUpFragmentActivity.class, pickUp).setup().visible(),
                Robolectric.buildActivity(WifiFiterDestinationctivity.class, destinations).setup().visible())) {
            sheetTurned.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(sheetTurned.get().getClass().getSimpleName(), 1, sheetTurned.get().getSupportFragmentManager().getFragments()
                    .stream().filter(f -> f.getId() == R.id.activity_load_fragment).count());
        }

        // A pick-up sheet with places in the destination only shows no section header while a search finds them; its
        // no-result view shows when the search finds nothing and goes when it finds them.
        WifiFilterOptionsBean.CitysBean tokyo = new WifiFilterOptionsBean.CitysBean();
        tokyo.id = 901;
        tokyo.name = "Tokyo";
        tokyo.enable = true;
        WifiFilterOptionsBean.DestPickupCountriesBean japan = new WifiFilterOptionsBean.DestPickupCountriesBean();
        japan.id = 90;
        japan.name = "Japan";
        japan.citys = new ArrayList<>(List.of(tokyo));
        Intent onlyHere = new Intent(app, WifiFilterPickUpFragmentActivity.class)
                .putParcelableArrayListExtra(WifiFilterPickUpFragment.DATA_INDESTPICKUPCOUNTRIESBEANDATA, new ArrayList<>(List.of(japan)))
                .putParcelableArrayListExtra(WifiFilterPickUpFragment.DATA_OTHERLOCATIONPICKUPCOUNTRIESBEAN, new ArrayList<>());
        Activity pickUpSheet = Robolectric.buildActivity(WifiFilterPickUpFragmentActivity.class, onlyHere).setup().visible().get();
        TextView search = pickUpSheet.findViewById(R.id.searchInputEt);
        View noResult = pickUpSheet.findViewById(R.id.search_no_result_cly);
        search.setText("Osaka");
        for (int i = 0; i < 100 && noResult.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertEquals(View.VISIBLE, noResult.getVisibility());
        search.setText("Tok");
        for (int i = 0; i < 100 && noResult.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertEquals(View.GONE, noResult.getVisibility());
        assertEquals(View.GONE, pickUpSheet.findViewById(R.id.in_pick_up_desc_tv).getVisibility());
        assertEquals(View.GONE, pickUpSheet.findViewById(R.id.other_pick_up_desc_tv).getVisibility());
    }
}

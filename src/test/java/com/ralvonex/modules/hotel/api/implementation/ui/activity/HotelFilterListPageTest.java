package com.ralvonex.modules.hotel.api.implementation.ui.activity;

import static com.dravoro.hotel_external.const_.HotelCommonConstKt.HOTEL_PAGE_START_PARAMS_KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.airbnb.epoxy.EpoxyModel;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.hotel_external.bean.HotelFilterCategory;
import com.dravoro.hotel_external.bean.HotelRoomFilter;
import com.dravoro.hotel_external.bean.Schedule;
import com.dravoro.hotel_external.bean.SearchAssociateInfo;
import com.ralvonex.modules.hotel.api.external.param.HotelFilterListStartParams;
import com.ralvonex.modules.hotel.api.external.param.HotelVerticalFilterPageParams;
import com.ralvonex.modules.hotel.api.external.param.HotelVerticalMapPageStartParams;
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelVerticalFilterFragment;
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.HotelFilterSortItemModel_;
import com.ralvonex.testing.ScreenCheck;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;
import backend.Store;

/**
 * "hotel_filter_list" (the native hotel list) opens on a destination, lists that city's hotels and only those, and offers the
 * server's sort choices; a chosen sort and star filter change the list, its first page and the next; Map opens the
 * list's map on its destination, filters and sort; two stars chosen together list the hotels of both.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelFilterListPageTest {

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
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static Set<String> shown(Activity page) {
        Set<String> out = new LinkedHashSet<>();
        RecyclerView list = page.findViewById(com.dravoro.R.id.recycler_view_content);
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            texts(list, out);
        }
        return out;
    }

    /** A word of the text that its lines break inside (the text too narrow to read), or null. */
    private static String brokenWord(TextView t) {
        String text = t.getText().toString();
        for (int i = 0; i < t.getLayout().getLineCount() - 1; i++) {
            int end = t.getLayout().getLineEnd(i);
            if (!Character.isWhitespace(text.charAt(end - 1))) return text + " broken at " + end + " in " + t.getWidth() + " px";
        }
        return null;
    }

    /** The visible texts of a page that are hotel names (of the given ones), in the list's order. */
    private static List<String> hotelsShown(Activity page, Set<String> names) {
        List<String> out = new ArrayList<>(shown(page));
        out.retainAll(names);
        return out;
    }

    /** The intent as the started page gets it on a phone: through a Parcel (here it would hand over the starter's own objects). */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent out = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        out.setExtrasClassLoader(HotelFilterListPageTest.class.getClassLoader());
        return out;
    }

    /** The view under root (its own or a descendant) that is a TextView saying text, or null. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Puts n five-star hotels into Tokyo, as the backend's catalogue makes its hotels (its classes are the backend's own, made here
     * through their constructors): "Tokyo Five-Star Hotel i", 7.0 rated, one double room for two at USD 95 + 5i a night.
     */
    @SuppressWarnings("unchecked")
    private static List<String> addTokyoFiveStarHotels(int n) throws Exception {
        Constructor<Store.Rate> rate = Store.Rate.class.getDeclaredConstructor(String.class, String.class, String.class, String.class,
                boolean.class, boolean.class);
        Constructor<Store.Room> room = Store.Room.class.getDeclaredConstructor(long.class, String.class, String.class, int.class, int.class,
                Store.Rate[].class);
        Constructor<Store.Hotel> hotel = Store.Hotel.class.getDeclaredConstructor(long.class, String.class, Store.City.class, String.class,
                int.class, String.class, String.class, String.class, float.class, int.class, String[].class);
        Field rooms = Store.Hotel.class.getDeclaredField("rooms");
        for (java.lang.reflect.AccessibleObject o : new java.lang.reflect.AccessibleObject[] {rate, room, hotel, rooms}) o.setAccessible(true);
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            Store.Hotel h = hotel.newInstance(900L + i, "Tokyo Five-Star Hotel " + i, backend.store.cities.get(11), "Hotel", 5,
                    i + " Marunouchi, Tokyo", "35.68", "139.76", 7.0f, 10, new String[0]);
            String price = String.valueOf(95 + 5 * i);
            ((List<Store.Room>) rooms.get(h)).add(room.newInstance(90000L + i, "Double Room", "1 double bed", 2, 5,
                    new Store.Rate[] {rate.newInstance("RO", "Room only", price, price, false, false)}));
            backend.store.hotels.put(900L + i, h);
            names.add("Tokyo Five-Star Hotel " + i);
        }
        return names;
    }

    @Test
    public void hotelListShowsTheHotelsOfTheDestination() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        // 22 more five-star hotels in Tokyo, cheaper than the Ginza one: the five-star list, cheapest first, runs to a next page
        List<String> fiveStars = addTokyoFiveStarHotels(22);
        Set<String> tokyoHotels = new LinkedHashSet<>(fiveStars);
        tokyoHotels.addAll(List.of("Ginza Central Tower Hotel", "Shinjuku Garden Hotel", "Asakusa River Inn"));
        LocalDate in = LocalDate.now().plusDays(3);
        SearchAssociateInfo tokyo = new SearchAssociateInfo(11L, "Tokyo", "Japan", "Tokyo", 1L, null, false, "city", "", "Tokyo", "Japan",
                "", "", "", null, null, null, null, null);
        Schedule schedule = new Schedule(tokyo, new HotelRoomFilter(in.toString(), in.plusDays(2).toString(), 1, 2, 0, List.of()), false);
        KRouter.get().startPage(StartPageConfig.with(app, "hotel_filter_list")
                .startParam(new HotelFilterListStartParams(schedule, "From Other Pages", "")).build());
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HotelFilterListActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(HotelFilterListActivity.class, opened).setup().visible().get();

        Set<String> shown = Set.of();
        for (int i = 0; i < 300 && !(shown.contains("Shinjuku Garden Hotel") && shown.contains("Asakusa River Inn")
                && shown.contains("Ginza Central Tower Hotel")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shown = shown(page);
        }
        assertTrue("the destination's hotels: " + shown, shown.contains("Shinjuku Garden Hotel") && shown.contains("Asakusa River Inn")
                && shown.contains("Ginza Central Tower Hotel"));
        assertTrue("no hotel of another city: " + shown, !shown.contains("Namba Sky Hotel") && !shown.contains("Marina Bay View Hotel"));
        // what the user sees: the title and the filter bar stand apart (the list aside: its hotel cards are layouts
        // of their own); sort and filter have a word and a size
        View screen = page.getWindow().getDecorView();
        View list = page.findViewById(com.dravoro.R.id.recycler_view_content);
        list.setVisibility(View.INVISIBLE);
        List<String> overlaps = ScreenCheck.overlappingTexts(screen);
        list.setVisibility(View.VISIBLE);
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        // The filter row's three texts share the row, each wide enough to keep its words whole, and the list under
        // it shows its hotels, more than one
        for (int id : new int[] {com.dravoro.R.id.txt_filter, com.dravoro.R.id.txt_sort, com.dravoro.R.id.txt_map}) {
            assertNull(ScreenCheck.unusable(page.findViewById(id)));
            assertNull(brokenWord(page.findViewById(id)));
        }
        assertTrue(ScreenCheck.rowsOnScreen((ViewGroup) list) + " rows", ScreenCheck.rowsOnScreen((ViewGroup) list) > 1);

        // the sort bar (tapped by a finger) offers the server's sort choices (pre_filter), the current one marked
        ScreenCheck.tap(page.findViewById(com.dravoro.R.id.txt_sort));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the sort choices open", sort != null && sort.isShowing());
        RecyclerView rows = sort.getContentView().findViewById(com.dravoro.R.id.recycler_view);
        List<String> choices = new ArrayList<>();
        String selected = null;
        for (EpoxyModel<?> m : ((EpoxyControllerAdapter) rows.getAdapter()).getCopyOfModels()) {
            HotelFilterSortItemModel_ row = (HotelFilterSortItemModel_) m;
            choices.add(row.fliterItem().getTitle());
            if (row.selected()) selected = row.fliterItem().getTitle();
        }
        assertEquals(List.of("Top rated", "Price: low to high", "Price: high to low"), choices);
        assertEquals("Top rated", selected);

        // "Price: low to high", tapped, lists the cheapest first (Asakusa River Inn, USD 85) instead of the best rated
        shadowOf(Looper.getMainLooper()).idle();
        ScreenCheck.tap(withText(sort.getContentView(), "Price: low to high"));
        List<String> hotels = List.of();
        for (int i = 0; i < 300 && !(hotels.size() == tokyoHotels.size() && hotels.get(0).equals("Asakusa River Inn")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            hotels = hotelsShown(page, tokyoHotels);
        }
        assertEquals(List.of("Asakusa River Inn", "Tokyo Five-Star Hotel 1"), hotels.subList(0, Math.min(2, hotels.size())));

        // the star filter (its page, tapped: "5 stars", then confirm) keeps the five-star hotels, cheapest first, on the first page
        // (20 hotels) and the next (the last three, the Ginza hotel the dearest)
        ScreenCheck.tap(page.findViewById(com.dravoro.R.id.txt_filter));
        Intent filterIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(HotelVerticalFilterActivity.class.getName(), filterIntent.getComponent().getClassName());
        Activity filterPage = Robolectric.buildActivity(HotelVerticalFilterActivity.class, parceled(filterIntent)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenCheck.tap(withText(filterPage.findViewById(com.dravoro.R.id.itemErv), "5 stars"));
        // Confirm has a button's shape: a finger's height (44 dp), its own fill under its word, which reads on it
        TextView confirm = filterPage.findViewById(com.dravoro.R.id.confirm_container);
        assertNull(ScreenCheck.unusable(confirm));
        assertTrue(confirm.getHeight() + " px high", confirm.getHeight() >= 44 * confirm.getResources().getDisplayMetrics().density);
        assertTrue("its fill leaves " + ScreenCheck.seeThrough(confirm) + " see-through", ScreenCheck.seeThrough(confirm) < 0.05);
        assertTrue("reads " + ScreenCheck.contrast(confirm), ScreenCheck.contrast(confirm) >= 3);
        ScreenCheck.tap(confirm);
        assertTrue("the filter page closes on confirm", filterPage.isFinishing());
        shadowOf(page).receiveResult(filterIntent, shadowOf(filterPage).getResultCode(), shadowOf(filterPage).getResultIntent());
        List<String> expected = new ArrayList<>(fiveStars);
        expected.add("Ginza Central Tower Hotel");
        for (int i = 0; i < 300 && !hotels.equals(expected); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            hotels = hotelsShown(page, tokyoHotels);
        }
        assertEquals(expected, hotels);

        // Map (tapped) opens the list's map on the list's destination and stay, with its star filter and sort; its sheet lists
        // the five-star hotels, cheapest first
        shadowOf(app).clearNextStartedActivities();
        ScreenCheck.tap(page.findViewById(com.dravoro.R.id.txt_map));
        Intent mapIntent = shadowOf(app).getNextStartedActivity();
        assertTrue("Map opened no page", mapIntent != null);
        assertEquals(HotelVerticalMapActivity.class.getName(), mapIntent.getComponent().getClassName());
        HotelVerticalMapPageStartParams map = mapIntent.getParcelableExtra(HOTEL_PAGE_START_PARAMS_KEY);
        assertEquals(11L, map.getSchedule().getSearchAssociateInfo().getId());
        assertEquals(in.toString(), map.getSchedule().getFilter().getCheckInTime());
        List<String> mapFilters = new ArrayList<>();
        for (HotelFilterCategory f : map.getSelectedFilterList()) mapFilters.add(f.getId());
        assertEquals(List.of("star_5"), mapFilters);
        assertEquals("price_low", map.getSortFilterList().get(map.getSelectedSortIndex()).getId());
        HotelVerticalMapActivity mapPage = Robolectric.buildActivity(HotelVerticalMapActivity.class, parceled(mapIntent)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        mapPage.onMapLoaded();
        ScreenCheck.tap(mapPage.findViewById(com.dravoro.R.id.nearByInfoShowBtn)); // the sheet up
        RecyclerView cards = mapPage.findViewById(com.dravoro.R.id.hotelVerticalMapRecyclerView);
        List<String> onMap = new ArrayList<>();
        for (int i = 0; i < 300 && onMap.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Set<String> seen = new LinkedHashSet<>();
            texts(cards, seen);
            onMap = new ArrayList<>(seen);
            onMap.retainAll(tokyoHotels);
        }
        assertEquals("Tokyo Five-Star Hotel 1", onMap.isEmpty() ? null : onMap.get(0));
        assertTrue(onMap.toString(), !onMap.contains("Shinjuku Garden Hotel") && !onMap.contains("Asakusa River Inn"));

        // The star filter takes more than one star, as the list applies it: its page again, "4 stars" tapped beside the
        // chosen "5 stars", then confirm, lists the four-star hotel and the five-star ones, not the three-star inn
        ScreenCheck.tap(page.findViewById(com.dravoro.R.id.txt_filter));
        filterIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        filterPage = Robolectric.buildActivity(HotelVerticalFilterActivity.class, parceled(filterIntent)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenCheck.tap(withText(filterPage.findViewById(com.dravoro.R.id.itemErv), "4 stars"));
        ScreenCheck.tap(filterPage.findViewById(com.dravoro.R.id.confirm_container));
        shadowOf(page).receiveResult(filterIntent, shadowOf(filterPage).getResultCode(), shadowOf(filterPage).getResultIntent());
        for (int i = 0; i < 300 && !(hotels.contains("Shinjuku Garden Hotel") && hotels.contains("Ginza Central Tower Hotel")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            hotels = hotelsShown(page, tokyoHotels);
        }
        assertTrue(hotels.toString(), hotels.contains("Shinjuku Garden Hotel") && hotels.contains("Ginza Central Tower Hotel")
                && hotels.contains("Tokyo Five-Star Hotel 1") && !hotels.contains("Asakusa River Inn"));

        // The filter sheet made from the offered filters alone (nothing confirmed or staged yet) opens on them too
        HotelVerticalFilterPageParams offered = KRouter.get().getStartParam(filterIntent);
        FragmentActivity sheetPage = Robolectric.buildActivity(HotelVerticalFilterActivity.class, parceled(filterIntent)).setup().visible().get();
        HotelVerticalFilterFragment bare = HotelVerticalFilterFragment.Companion.newInstance(offered.getFilterList(), null, null);
        sheetPage.getSupportFragmentManager().beginTransaction().replace(com.dravoro.R.id.root, bare).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(withText(bare.requireView().findViewById(com.dravoro.R.id.itemErv), "5 stars") != null);
    }
}

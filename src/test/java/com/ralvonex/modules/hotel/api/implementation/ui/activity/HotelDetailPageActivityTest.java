/*
 * Opens a hotel's detail page through the router with a stay and checks what its list shows after
 * loading from a local backend: the hotel, a room for the stay and a similar hotel of the same
 * city. It then checks the layout of the stay bar and a room card, follows the map link to the
 * nearby map, and follows a banner picture to the photo album and its categories. It scrolls to
 * the list's end to tap "view more", checks an album whose pictures load before it is shown, and
 * leaves a page idle past its session to find the expired dialog. Helpers walk the view tree and
 * scroll the list row by row.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity;

import static com.dravoro.hotel_external.const_.HotelCommonConstKt.HOTEL_PAGE_START_PARAMS_KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.base_library.views.banner.KBanner;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.cs_flutter.FlutterAdd2AppHostFlutterActivity;
import com.dravoro.hotel_external.bean.HotelRoomFilter;
import com.dravoro.hotel_external.param.HotelDetailPageStartParams;
import com.ralvonex.modules.hotel.api.external.param.HotelNearByMapPageStartParams;
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiRoomCardView;
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersView;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;

/**
 * Hotels: "hotel_detail" opens a hotel's page; it shows the hotel, its rooms for the stay and similar hotels of its
 * city; its map link opens the hotel's nearby map. Its banner opens the hotel's photo album.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelDetailPageActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Same backend setup as the other hotel tests: the real port goes into dravoro.api.host
        // before the class and is cleared after it.
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /**
     * Visibility is tested on each TextView alone, so a visible TextView inside a hidden parent is
     * still collected. Repeated texts collapse into one entry of the set.
     */
    private static void texts(View v, Set<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Everything the page's list shows, item by item (the list only lays out what is on screen). */
    private static Set<String> shown(Activity page) {
        // A LinkedHashSet keeps texts in the order first seen and holds each text once, however
        // many rows repeat it.
        Set<String> out = new LinkedHashSet<>();
        RecyclerView list = page.findViewById(com.dravoro.R.id.recycler_view);
        // If no adapter is set yet, the count is 0 and an empty set comes back.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // Each position is scrolled to and the main looper drained so its row is laid out,
            // then the whole window is read, so texts outside the list are gathered too.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            texts(page.getWindow().getDecorView(), out);
        }
        return out;
    }

    @Test
    public void hotelDetailShowsTheHotelItsRoomsAndSimilarHotels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        LocalDate in = LocalDate.now().plusDays(3);
        HotelRoomFilter stay = new HotelRoomFilter(in.toString(), in.plusDays(2).toString(), 1, 2, 0, List.of());
        // The router builds the page's intent from the "hotel_detail" key and the start params.
        // Robolectric only records that start.
        KRouter.get().startPage(StartPageConfig.with(app, "hotel_detail")
                .startParam(new HotelDetailPageStartParams(501L, stay, false, "Others", "")).build());
        // Drains the main looper so the router's start has reached the application before the
        // recorded intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HotelDetailPageActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(HotelDetailPageActivity.class, opened).setup().visible().get();

        // Starts empty, so the loop condition can be tested before the first read.
        Set<String> shown = Set.of();
        // Each step waits 100 ms fake and 50 ms real, then reads the whole list again, until both
        // the room and the similar hotel appear or 300 steps pass.
        for (int i = 0; i < 300 && !(shown.contains("Superior Double Room") && shown.contains("Asakusa River Inn")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shown = shown(page);
        }
        assertTrue(shown.toString(), shown.contains("Shinjuku Garden Hotel"));
        assertTrue("a room of the hotel for the stay: " + shown, shown.contains("Superior Double Room"));
        // "Namba Sky Hotel" must be absent, because similar hotels come from the hotel's own city
        // only.
        assertTrue("a similar hotel of the same city: " + shown, shown.contains("Asakusa River Inn") && !shown.contains("Namba Sky Hotel"));

        // The stay bar over the rooms: dates, nights, guests and the "Breakfast included" / "Free cancellation"
        // notes apart; a room card's texts apart, its price, "per night" and package count among them
        RecyclerView list = page.findViewById(com.dravoro.R.id.recycler_view);
        // row scrolls each candidate to the top until one is of the wanted view type, so the
        // checks below see it fully laid out.
        HotelApiScheduleFiltersView stayBar = row(list, HotelApiScheduleFiltersView.class);
        assertNotNull("no stay bar in the list", stayBar);
        assertTrue(ScreenCheck.overlappingTexts(stayBar).toString(), ScreenCheck.overlappingTexts(stayBar).isEmpty());
        HotelApiRoomCardView room = row(list, HotelApiRoomCardView.class);
        assertNotNull("no room card in the list", room);
        assertTrue(room.findViewById(com.dravoro.R.id.package_count).isShown());
        assertTrue(ScreenCheck.overlappingTexts(room).toString(), ScreenCheck.overlappingTexts(room).isEmpty());
        // The price, "per night" and the package count each read whole on one line of one row
        TextView price = room.findViewById(com.dravoro.R.id.price);
        // The price view is the reference. Each of the three views must lay out on one line, fit
        // its width, and sit on the same baseline, measured as top plus baseline. For example, a
        // price at top 40 with baseline 18 gives 58, and the others must give 58 too.
        for (int id : new int[] {com.dravoro.R.id.price, com.dravoro.R.id.price_des, com.dravoro.R.id.package_count}) {
            TextView t = room.findViewById(id);
            assertTrue(t.getText() + " " + t.getWidth() + "x" + t.getHeight() + " lines " + t.getLineCount(), t.getLineCount() == 1
                    && t.getLayout().getLineWidth(0) <= t.getWidth() && t.getTop() + t.getBaseline() == price.getTop() + price.getBaseline());
        }

        // the map link beside the address opens the nearby map of this hotel, which reads its start params
        list.scrollToPosition(0);
        // Back at the top, the basic-info row with the map link is laid out again before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The link is found by its exact text, the map label string. If none matches, the helper
        // returns null and the click throws.
        mapLink(page.getWindow().getDecorView(), page.getString(com.dravoro.R.string.hotel_api_detail_basic_info_map)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(HotelNearByMapPageActivity.class.getName(), map.getComponent().getClassName());
        // The nearby map page reads its start params under HOTEL_PAGE_START_PARAMS_KEY. They must
        // carry this hotel's id and name.
        HotelNearByMapPageStartParams mapParams = map.getParcelableExtra(HOTEL_PAGE_START_PARAMS_KEY);
        assertEquals(501L, mapParams.getHotelId());
        assertEquals("Shinjuku Garden Hotel", mapParams.getHotelAddress().getHotelName());

        // A picture of the banner (the hotel has several) opens the hotel's photo album, by category
        KBanner banner = find(page.getWindow().getDecorView(), KBanner.class);
        // The banner is the first KBanner met in a depth-first walk of the window.
        assertEquals("the banner holds the hotel's 6 pictures", 6, banner.getViews().size());
        // The third picture is clicked, and the album it opens is checked as a whole, category by
        // category.
        banner.getViews().get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(HotelAtlasPageActivity.class.getName(), album.getComponent().getClassName());
        Activity atlas = Robolectric.buildActivity(HotelAtlasPageActivity.class, album).setup().visible().get();
        ViewGroup categories = atlas.findViewById(com.ralvonex.R.id.recycler_view);
        // Waits until the album's list has laid out at least three category rows.
        for (int i = 0; i < 300 && categories.getChildCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        StringBuilder albumShown = new StringBuilder();
        // Builds "name:count " for each laid-out category row, and trim drops the final space.
        // Three rows with 2, 3 and 1 pictures give the string below.
        for (int i = 0; i < categories.getChildCount(); i++) {
            View category = categories.getChildAt(i);
            RecyclerView pictures = category.findViewById(com.ralvonex.R.id.atlas_pictures);
            albumShown.append(((TextView) category.findViewById(com.ralvonex.R.id.atlas_category_name)).getText())
                    .append(':').append(pictures.getAdapter().getItemCount()).append(' ');
        }
        assertEquals("Exterior:2 Rooms:3 Lobby:1", albumShown.toString().trim());
        // the album's bottom action (back to the rooms) with its word and a size
        assertNull(ScreenCheck.unusable(atlas.findViewById(com.ralvonex.R.id.action)));

        // The list swiped to its end, its last row's "view more" lies above the booking bar, and a finger on it opens
        // the city's hotels, a Flutter page (the bar's "view rooms" opens none)
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolls to the last row, and one second of fake time lets the scroll and layout settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View viewMore = ScreenCheck.withText(list, page.getString(com.dravoro.R.string.hotel_api_vertical_view_more));
        Rect row = new Rect(), bar = new Rect();
        // getGlobalVisibleRect returns false for a view with no visible part, so both views must
        // be visible before their rects are compared.
        assertTrue(viewMore.getGlobalVisibleRect(row) && page.findViewById(com.dravoro.R.id.price_indicator).getGlobalVisibleRect(bar));
        // Any overlap of the two rects means the bar covers part of the "view more" row. After
        // this, the title bar's see-through share must be exactly 0, with a delta of 0.
        assertFalse(row + " under the bar " + bar, Rect.intersects(row, bar));
        // The title bar, white over the rows, covers its whole height
        assertEquals("the title bar lets the rows show", 0, ScreenCheck.seeThrough(page.findViewById(com.dravoro.R.id.title_view)), 0);
        ScreenCheck.tap(viewMore);
        Intent hotels = shadowOf(app).getNextStartedActivity();
        assertNotNull("view more opened nothing", hotels);
        assertEquals(FlutterAdd2AppHostFlutterActivity.class.getName(), hotels.getComponent().getClassName());

        // An album whose pictures come before it is on screen shows them once it is
        ActivityController<HotelAtlasPageActivity> later = Robolectric.buildActivity(HotelAtlasPageActivity.class, album).create();
        HotelAtlasPageActivity.HotelAtlasPageActivityViewModel albumModel =
                new ViewModelProvider(later.get()).get(HotelAtlasPageActivity.HotelAtlasPageActivityViewModel.class);
        // Waits on the view model's pictures themselves, before any view shows them.
        for (int i = 0; i < 300 && albumModel.getPictures().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Only now is the page brought on screen. Its list must then hold three category rows
        // built from data that arrived earlier.
        later.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewGroup) later.get().findViewById(com.ralvonex.R.id.recycler_view)).getChildCount());
        // The page left and come back to before its 30 minutes still tells, once they have passed, that the session expired
        ActivityController<HotelDetailPageActivity> again = Robolectric.buildActivity(HotelDetailPageActivity.class, opened).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Pausing and resuming stands in for leaving the page and coming back to it.
        again.pause().resume();
        // 31 minutes of fake time, one more than the page's 30-minute session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        boolean expired = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The dialog's context is unwrapped through ContextWrapper layers until it reaches
            // this page or a context that is not a wrapper, so dialogs of other pages are told
            // apart.
            Context c = d.getContext();
            while (c != again.get() && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            Set<String> said = new LinkedHashSet<>();
            texts(d.getWindow().getDecorView(), said);
            // A dialog counts only if it belongs to this page, is still showing and shows the
            // time-out text.
            expired |= c == again.get() && d.isShowing() && said.contains(again.get().getString(com.dravoro.R.string.hotel_api_detail_time_out_indication));
        }
        assertTrue("no session-expired dialog on the page come back to", expired);
    }

    /** The first row of the list that is a T, scrolled to the list's top. */
    private static <T extends View> T row(RecyclerView list, Class<T> type) {
        // Each position is scrolled to the top with offset 0 and laid out before its holder is
        // looked up. The first match is returned and the list stays scrolled there, and null comes
        // back when no row is of the type. The layout manager must be a LinearLayoutManager for
        // the cast.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && type.isInstance(row.itemView)) return type.cast(row.itemView);
        }
        return null;
    }

    /**
     * Depth-first, parent before children. Returns the view itself if it is of the type, else the
     * first match among its children in order, or null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Same walk as find, matching a TextView whose text has exactly the given characters.
     * contentEquals compares character content, so a styled text with the same characters also
     * matches.
     */
    private static View mapLink(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = mapLink(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}

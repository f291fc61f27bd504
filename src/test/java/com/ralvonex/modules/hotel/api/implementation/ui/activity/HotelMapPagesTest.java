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
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.hotel_external.bean.HotelAddress;
import com.dravoro.hotel_external.bean.HotelPosition;
import com.dravoro.flutter.astronomia.FlutterEngineManager;
import com.dravoro.router.Cable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.ralvonex.R;
import com.ralvonex.modules.hotel.api.external.param.HotelNearByMapPageStartParams;
import com.ralvonex.modules.hotel.api.external.param.HotelVerticalMapPageStartParams;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

/**
 * The hotel list's map (as the Flutter hotel list's map button pushes it, and on its route, with the list's stay) and
 * a hotel's nearby map (as the detail page's map link opens it) come up, each with its bottom sheet, which its button opens;
 * the list map's sheet lists the stay's hotels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelMapPagesTest {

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

    /** What the Dart side sends on the "astronomia" channel when it pushes a native route. */
    private static void dartPushNative(String routeName, Map<String, Object> args) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("isPushNativeRoute", true);
        arguments.put("arguments", args);
        Map<String, Object> call = new HashMap<>();
        call.put("routeName", routeName);
        call.put("arguments", arguments);
        FlutterEngine engine = FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine();
        engine.getDartExecutor().send("astronomia", StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("intercept", call)), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The card's parts of these ids stand apart along its row, a gap of 4 dp or more between each and the next. */
    private static void apart(View card, int... ids) {
        Rect was = null;
        for (int id : ids) {
            Rect box = new Rect();
            assertTrue(card.getResources().getResourceEntryName(id) + " not shown", card.findViewById(id).getGlobalVisibleRect(box));
            if (was != null) assertTrue(was + " then " + box, box.left - was.right >= 4 * card.getResources().getDisplayMetrics().density);
            was = box;
        }
    }

    @Test
    public void listMapAndNearbyMapOpenWithTheirSheets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);

        // The Flutter hotel list's map button: the list's search (Osaka, two nights, a child of 5) goes to the native map.
        Robolectric.buildActivity(Activity.class).setup(); // the page the Flutter list shows on
        String search = "{\"guest_info_request_parameter\":{\"city_id\":12,\"title\":\"Osaka\",\"check_in\":\"2026-12-20\","
                + "\"check_out\":\"2026-12-22\",\"room_num\":1,\"adult_num\":2,\"age\":\"5\"},\"latlng\":\"34.6937,135.5023\"}";
        dartPushNative("dravoro-native://hotels/hotel_search_list_map_page_v2", Collections.singletonMap("content_data", search));
        Intent pushed = shadowOf(app).getNextStartedActivity();
        assertNotNull("the Flutter list's map button opened no page", pushed);
        assertEquals(HotelVerticalMapActivity.class.getName(), pushed.getComponent().getClassName());
        HotelVerticalMapPageStartParams params = pushed.getParcelableExtra(HOTEL_PAGE_START_PARAMS_KEY);
        assertEquals(12L, params.getSchedule().getSearchAssociateInfo().getId());
        assertEquals("2026-12-20", params.getSchedule().getFilter().getCheckInTime());
        assertEquals(List.of(5), params.getSchedule().getFilter().getChildAgeList());

        String stay = "{\"guest_info_request_parameter\":{\"city_id\":11,\"check_in\":\"2026-12-20\",\"check_out\":\"2026-12-22\",\"room_num\":1,\"adult_num\":2},"
                + "\"latlng\":\"35.6896,139.6917\"}";
        Cable.get().openInternal(app, "dravoro-native://hotels/hotel_search_list_map_page_v2", Collections.singletonMap("content_data", stay));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the list map route opened no page", opened);
        assertEquals(HotelVerticalMapActivity.class.getName(), opened.getComponent().getClassName());
        HotelVerticalMapActivity listMap = Robolectric.buildActivity(HotelVerticalMapActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(listMap.isFinishing());
        View sheet = listMap.findViewById(R.id.verticalMapBottomSheet);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).getState());
        listMap.findViewById(R.id.nearByInfoShowBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
        assertEquals(View.VISIBLE, listMap.findViewById(R.id.hotelVerticalMapRecyclerView).getVisibility());
        // The filter tabs say what they filter.
        List<String> tabs = new ArrayList<>();
        texts(listMap.findViewById(R.id.vMapFilterTab), tabs);
        assertTrue(tabs.toString(), tabs.contains("Area") && tabs.contains("Sort"));
        // The page loads once its map has loaded (Google's map needs Play services, which this host has not): the map's callback.
        listMap.onMapLoaded();
        // The sheet lists the Tokyo hotels for the stay, best rated first.
        RecyclerView list = listMap.findViewById(R.id.hotelVerticalMapRecyclerView);
        List<String> hotels = new ArrayList<>();
        for (int i = 0; i < 300 && !hotels.contains("Asakusa River Inn"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            hotels.clear();
            for (int card = 0; list.getAdapter() != null && card < list.getAdapter().getItemCount(); card++) {
                list.scrollToPosition(card); // each card in turn
                shadowOf(Looper.getMainLooper()).idle();
                List<String> shown = new ArrayList<>();
                texts(list, shown);
                for (String t : shown) if (!hotels.contains(t)) hotels.add(t);
            }
        }
        assertTrue(hotels.toString(), hotels.indexOf("Ginza Central Tower Hotel") >= 0
                && hotels.indexOf("Ginza Central Tower Hotel") < hotels.indexOf("Shinjuku Garden Hotel")
                && hotels.indexOf("Shinjuku Garden Hotel") < hotels.indexOf("Asakusa River Inn"));
        assertFalse(hotels.toString(), hotels.contains("Namba Sky Hotel"));
        // The sheet shows the hotels card under card, each card's name, score and price apart.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("hotel cards on the screen: " + ScreenCheck.rowsOnScreen(list), ScreenCheck.rowsOnScreen(list) >= 2);
        assertTrue(ScreenCheck.overlappingTexts(list).toString(), ScreenCheck.overlappingTexts(list).isEmpty());
        // The stay, the score, its scale and the review count stand apart ("5-star hotel 9.1 10 860 reviews", not
        // "5-star hotel9.110860 reviews")
        apart(list.getChildAt(0), R.id.stayImageHotelMapCard, R.id.scoreHotelMapCard, R.id.standardScoreHotelMapCard, R.id.reviewNumHotelMapCard);
        // At the end of the list its footer tells that no more hotels come, a row lower than the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View footer = list.getChildAt(list.getChildCount() - 1);
        assertNull(ScreenCheck.unusable(footer.findViewById(R.id.tip)));
        assertTrue("footer " + footer.getHeight() + " px in a list of " + list.getHeight(), footer.getHeight() < list.getHeight() / 2);
        // The sheet down (its button tapped), the strip of cards over the map: the review count, the score and its scale
        // stand apart ("860 reviews 9.1 10", not "860 reviews9.110")
        ScreenCheck.tap(listMap.findViewById(R.id.nearByInfoShowBtn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView strip = listMap.findViewById(R.id.hotelVerticalMapHorRecyclerView);
        apart(strip.getChildAt(0), R.id.reviewNumHotelMapCard, R.id.scoreHotelMapCard, R.id.standardScoreHotelMapCard);

        // The detail page's map link: the hotel, its address and position under the hotel router's start-params key.
        HotelNearByMapPageStartParams hotel = new HotelNearByMapPageStartParams(501L,
                new HotelAddress("Shinjuku Garden Hotel", "Shinjuku Garden Hotel", "3-1 Nishi-Shinjuku", "3-1 Nishi-Shinjuku", null, null),
                new HotelPosition("139.6917", "35.6896"), false);
        Intent nearby = new Intent(app, HotelNearByMapPageActivity.class).putExtra(HOTEL_PAGE_START_PARAMS_KEY, hotel);
        HotelNearByMapPageActivity nearbyMap = Robolectric.buildActivity(HotelNearByMapPageActivity.class, nearby).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse("the nearby map closed itself", nearbyMap.isFinishing());
        assertNull(ScreenCheck.unusable(nearbyMap.findViewById(R.id.ask_the_way_card))); // the hotel has an address
        View nearbySheet = nearbyMap.findViewById(R.id.near_by_info_bottom_sheet);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(nearbySheet).getState());
        nearbyMap.findViewById(R.id.expand_and_collapse_bottom_sheet).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(nearbySheet).getState());
        // The sheet and the "Ask the way" card cover the map under their words
        for (View over : new View[] {nearbySheet, nearbyMap.findViewById(R.id.ask_the_way_card)}) {
            assertEquals(over + " lets the map show", 0, ScreenCheck.seeThrough(over), 0);
        }

        // The hotel's map on its route (the Flutter detail's map link): the hotels near it fill its sheet card under card, each
        // card's name, score and price apart.
        Cable.get().openInternal(app, "dravoro-native://hotels/view_hotel_api_near_map_v2", Collections.singletonMap("hotel_id", "501"));
        Intent detailMapIntent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the hotel map route opened no page", detailMapIntent);
        assertEquals(HotelDetailMapActivity.class.getName(), detailMapIntent.getComponent().getClassName());
        HotelDetailMapActivity detailMap = Robolectric.buildActivity(HotelDetailMapActivity.class, detailMapIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        detailMap.onMapLoaded();
        assertNotNull("the locate card shows no picture", detailMap.findViewById(R.id.locateHotel).getForeground());
        RecyclerView nearHotels = detailMap.findViewById(R.id.hotelDetailMapRecyclerView);
        List<String> near = new ArrayList<>();
        for (int i = 0; i < 300 && !(near.contains("Asakusa River Inn") && near.contains("Ginza Central Tower Hotel")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            near.clear();
            texts(nearHotels, near);
        }
        assertTrue(near.toString(), near.contains("Asakusa River Inn") && near.contains("Ginza Central Tower Hotel"));
        assertTrue("hotel cards on the screen: " + ScreenCheck.rowsOnScreen(nearHotels), ScreenCheck.rowsOnScreen(nearHotels) >= 2);
        assertTrue(ScreenCheck.overlappingTexts(nearHotels).toString(), ScreenCheck.overlappingTexts(nearHotels).isEmpty());
        // The stay, the score, its scale and the review count stand apart ("5-star hotel 9.1 10 860 reviews", not
        // "5-star hotel9.110860 reviews")
        apart(nearHotels.getChildAt(0), R.id.stayImageHotelMapCard, R.id.scoreHotelMapCard, R.id.standardScoreHotelMapCard, R.id.reviewNumHotelMapCard);

        // The hotel's nearby map, turned (made again), keeps one tab a kind of place
        ActivityController<HotelNearByMapPageActivity> turned = Robolectric.buildActivity(HotelNearByMapPageActivity.class, nearby).setup().visible();
        for (int i = 0; i < 300 && ((TabLayout) turned.get().findViewById(R.id.tab_layout)).getTabCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        int kinds = ((TabLayout) turned.get().findViewById(R.id.tab_layout)).getTabCount();
        assertTrue(kinds > 0);
        List<Object> states = new ArrayList<>();
        new ViewModelProvider(turned.get()).get(HotelNearByMapPageActivity.NearByMapViewModel.class).getLoadingState().observeForever(states::add);
        states.clear();
        turned.recreate();
        for (int i = 0; i < 300 && !states.contains(HotelNearByMapPageActivity.NearByMapViewModel.LoadingState.Idle.INSTANCE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(kinds, ((TabLayout) turned.get().findViewById(R.id.tab_layout)).getTabCount());
    }
}

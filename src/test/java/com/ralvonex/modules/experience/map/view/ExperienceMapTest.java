package com.ralvonex.modules.experience.map.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.cs_mapkit.view.KMapView;
import com.dravoro.cs_mapkit.view.MapLoadListener;
import com.dravoro.router.Cable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.ralvonex.R;
import com.ralvonex.modules.itinerary_map.model.bean.ItineraryMapInfo;
import com.ralvonex.modules.itinerary_map.view.ItineraryMapActivity;
import com.ralvonex.modules.pick_up_map.model.bean.PickUpPointMapInfo;
import com.ralvonex.modules.pick_up_map.view.PointMapActivity;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The experience map link (its trampoline page hands on to the map view) opens the pick-up map with its point
 * card; tapping the search field opens the search sheet over the map, where typed words list the places that the backend
 * finds. The pick-up point and itinerary maps draw their points;
 * their point cards' navigate row offers the map apps to navigate with.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExperienceMapTest {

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

    @Test
    public void pickUpMapOpensAndItsSearchSheetComesUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> params = new HashMap<>();
        params.put("from", 3);
        params.put("selected_point", "{\"id\":7,\"location\":\"35.6586,139.7454\",\"location_name\":\"Tokyo Tower\",\"address_desc\":\"4-2-8 Shibakoen\"}");
        Cable.get().openInternal(app, "dravoro-native://experience/map", params);
        Intent trampoline = shadowOf(app).getNextStartedActivity();
        assertNotNull("the experience map link opened no page", trampoline);
        Activity hop = Robolectric.buildActivity(ExperienceMapActivity.class, trampoline).setup().get();
        Intent opened = shadowOf(hop).getNextStartedActivity();
        if (opened == null) opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the trampoline opened no map", opened);
        assertEquals(ExperienceMap.class.getName(), opened.getComponent().getClassName());
        ExperienceMap page = Robolectric.buildActivity(ExperienceMap.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(page.isFinishing());
        assertNotNull("no point card", page.findViewById(R.id.cardTvName));
        // what the user sees once the map has loaded: the point card (this entry's one card) and not the card strip, the texts apart
        ((MapLoadListener) page).onMapLoaded(); // the map SDK's callback
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue("the point card is not shown", page.findViewById(R.id.mLlCard).isShown());
        assertFalse("the card strip shows with the point card", page.findViewById(R.id.mCardGroup).isShown());
        assertNull(ScreenCheck.unusable(page.findViewById(R.id.cardTvName)));
        List<String> overlaps = ScreenCheck.overlappingTexts(page.getWindow().getDecorView());
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        copyAndNavigateHaveTheirWords(page.findViewById(R.id.cardLlCopy), page.findViewById(R.id.cardFlNavigator), "4-2-8 Shibakoen");

        View sheet = page.findViewById(R.id.mSearchBottomSheet);
        page.findViewById(R.id.mEdSearch).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("the search sheet did not come up", sheet.isShown());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
        // Typed words list the places that hold them; a tapped place, its detail fetched, is checked; a word that
        // matches none shows the empty text
        EditText field = page.findViewById(R.id.mEdSearch);
        RecyclerView found = page.findViewById(R.id.mSearchResultList);
        type(field, "tokyo");
        assertTrue("typing listed no place", waitFor(() -> row(found, "Tokyo Disney Resort") != null));
        List<String> listed = new ArrayList<>();
        texts(found, listed);
        assertEquals(List.of("Tokyo Disney Resort", "Tokyo, Japan"), listed);
        ScreenCheck.tap(row(found, "Tokyo Disney Resort"));
        assertTrue("the tapped place is not checked", waitFor(() -> {
            View tapped = row(found, "Tokyo Disney Resort");
            return tapped != null && tapped.findViewById(R.id.ivCheck).isShown();
        }));
        noResultsStandsApartOnPlainBackgrounds(page, field, found);
        ScreenCheck.tap(page.findViewById(R.id.mIvClear));
        type(field, "zzz");
        TextView empty = page.findViewById(R.id.mTvEmpty);
        assertTrue("a word that matches nothing shows no empty text", waitFor(empty::isShown));
        assertEquals(app.getString(R.string.no_results), empty.getText().toString());
        // Cancel puts the search sheet away; the location card asks for the location, the close card closes the map
        View cancel = page.findViewById(R.id.mTvCancel), locate = page.findViewById(R.id.mBtnUserLocation), close = page.findViewById(R.id.mCvClose);
        assertNull(ScreenCheck.unusable(cancel));
        ScreenCheck.tap(cancel);
        assertFalse("Cancel left the search sheet up", sheet.isShown());
        assertTrue("the location and close cards show no picture", showsPicture(locate) && showsPicture(close));
        Rect located = new Rect(), pointCard = new Rect();
        locate.getGlobalVisibleRect(located);
        page.findViewById(R.id.mLlCard).getGlobalVisibleRect(pointCard);
        assertFalse("the location card lies under the point card", Rect.intersects(located, pointCard));
        ScreenCheck.tap(locate);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("the location card asked for nothing", ask != null && ask.isShowing() && ask.findViewById(R.id.permission_action) != null);
        ask.dismiss();
        ScreenCheck.tap(close);
        assertTrue("the close card left the map open", page.isFinishing());

        pickUpAndItineraryMapsDrawTheirPoints(); // one app a JVM: one test method
        toursMapCardOffersCopyAndNavigate();
        toursMapCheckoutPlacesComeBackWhenThePageIsRebuilt();
    }

    /**
     * More words that find nothing show "No results" apart from the rows that the last search left; the search row,
     * the results sheet and the point card each lie on a plain background over the map.
     */
    private static void noResultsStandsApartOnPlainBackgrounds(ExperienceMap page, EditText field, RecyclerView found) throws Exception {
        type(field, " zzz");
        assertTrue("no empty text", waitFor(page.findViewById(R.id.mTvEmpty)::isShown));
        assertTrue("the old rows are gone", ScreenCheck.rowsOnScreen(found) > 0);
        View sheet = page.findViewById(R.id.mSearchBottomSheet);
        List<String> overlaps = ScreenCheck.overlappingTexts(sheet);
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        for (int id : new int[] {R.id.llSearch, R.id.mSearchBottomSheet, R.id.mLlCard}) {
            View over = page.findViewById(id);
            assertTrue(over + " lets the map show through",
                    over.getBackground() != null && over.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE);
        }
    }

    private static final String TOWER = "{\"id\":1,\"location\":\"35.6586,139.7454\",\"location_name\":\"Tokyo Tower\",\"google_place_id\":\"p1\"}";
    private static final String SHIBUYA = "{\"id\":2,\"location\":\"35.6595,139.7005\",\"location_name\":\"Shibuya Station\",\"google_place_id\":\"p2\"}";

    private static <T extends Activity> T open(String link, Map<String, Object> params, Class<T> page) {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Cable.get().openInternal(app, link, params);
        T shown = Robolectric.buildActivity(page, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        ((MapLoadListener) shown).onMapLoaded(); // the map SDK's callback
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // markers drawn, the search bar widened
        return shown;
    }

    /** Types the words into the field as the keyboard does. */
    private static void type(EditText field, String words) {
        field.onCreateInputConnection(new EditorInfo()).commitText(words, 1);
    }

    /** Runs the page for up to 15 s until it has what is asked for (the backend answers on its own thread). */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** The list's shown row that shows the text, or null. */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> words = new ArrayList<>();
            texts(list.getChildAt(i), words);
            if (words.contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The pick-up map draws a marker for each point and shows the launch point's card; a tap on another marker shows its card.
     *  The itinerary map draws its places' markers and a card for each. */
    private static void pickUpAndItineraryMapsDrawTheirPoints() {
        Map<String, Object> params = new HashMap<>();
        params.put("points", Base64.encodeToString(("[" + TOWER + "," + SHIBUYA + "]").getBytes(), Base64.NO_WRAP));
        params.put("pick_up_type", 1);
        params.put("selected_point", TOWER);
        params.put("show_confirm_btn", 1);
        PointMapActivity pickUp = open("dravoro-native://experience/pick_up_point_map_view", params, PointMapActivity.class);
        TextView name = pickUp.findViewById(R.id.tv_name);
        assertTrue(name.isShown());
        assertEquals("Tokyo Tower", name.getText().toString());
        // The launch point's mark says it is the one chosen, another point's button confirms it, each word on its fill.
        TextView chosen = pickUp.findViewById(R.id.btn_selected), confirm = pickUp.findViewById(R.id.btn_confirm);
        assertEquals("Selected", chosen.getText().toString());
        assertTrue("the chosen mark's contrast", ScreenCheck.contrast(chosen) >= 3);
        KMapView map = pickUp.findViewById(R.id.kMapView);
        map.clickMapMarker(new Gson().fromJson(SHIBUYA, PickUpPointMapInfo.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Shibuya Station", name.getText().toString());
        assertTrue("Confirm's contrast", confirm.isShown() && ScreenCheck.contrast(confirm) >= 3);
        navigateRowOffersTheMapApps(pickUp.findViewById(R.id.ll_navigator));
        assertTrue("the pick-up map's close card shows no picture", showsPicture(pickUp.findViewById(R.id.cvClose)));

        String meiji = "{\"title\":\"Meiji Shrine\",\"attr_id\":2,\"map\":{\"location\":\"35.6764,139.6993\"}}";
        params = new HashMap<>();
        params.put("data", Base64.encodeToString(("[{\"title\":\"Senso-ji\",\"attr_id\":1,\"map\":{\"location\":\"35.7148,139.7967\"}}," + meiji + "]")
                .getBytes(), Base64.NO_WRAP));
        ItineraryMapActivity itinerary = open("dravoro-native://experience/itinerary_map_view", params, ItineraryMapActivity.class);
        // The card strip shows its first place whole on the screen, and is no higher than its cards, which leaves the map above
        // it free: its leading spacer is narrow and low.
        RecyclerView strip = itinerary.findViewById(R.id.cardGroup).findViewById(R.id.recycler_view);
        View first = strip.getLayoutManager().findViewByPosition(1);
        Rect box = new Rect();
        assertTrue("the first place's card is off the screen", first != null && first.getGlobalVisibleRect(box) && box.width() == first.getWidth());
        assertEquals("the card strip's height", first.getHeight(), strip.getHeight());
        ((KMapView) itinerary.findViewById(R.id.kMapView)).clickMapMarker(new Gson().fromJson(meiji, ItineraryMapInfo.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> cards = new ArrayList<>();
        texts(itinerary.findViewById(R.id.cardGroup), cards);
        assertTrue(cards.toString(), cards.contains("Meiji Shrine"));
        navigateRowOffersTheMapApps(shown(itinerary.findViewById(R.id.cardGroup), R.id.ll_navigator));
        assertTrue("the itinerary map's close or locate card shows no picture",
                showsPicture(itinerary.findViewById(R.id.cvClose)) && showsPicture(itinerary.findViewById(R.id.cvTfLocation)));
    }

    /** The tours map's place card: its Copy and Navigate taps with their words and a size. */
    private static void toursMapCardOffersCopyAndNavigate() {
        Map<String, Object> params = new HashMap<>();
        params.put("data", Base64.encodeToString(("{\"poi_card_info\":[{\"title\":\"Senso-ji\",\"attr_id\":1,\"data\":{\"map\":"
                + "{\"location\":\"35.7148,139.7967\",\"address_desc\":\"2-3-1 Asakusa\",\"name\":\"Senso-ji\"}}}]}").getBytes(), Base64.NO_WRAP));
        ToursMap tours = open("dravoro-native://experience/tours_map_view", params, ToursMap.class);
        View cards = tours.findViewById(R.id.mapCardGroup);
        copyAndNavigateHaveTheirWords(shown(cards, R.id.ll_location), shown(cards, R.id.fl_navigator), "2-3-1 Asakusa");
        assertNull(ScreenCheck.unusable(shown(cards, R.id.fl_copy)));
        // The place card covers the map under its words
        assertEquals("the place card lets the map show", 0, ScreenCheck.seeThrough((View) shown(cards, R.id.fl_navigator).getParent().getParent()), 0);
    }

    /**
     * Checkout's tours map lists the offered pick-up places in its search sheet; when the system rebuilds the page (a
     * turned screen), the search button shows them again before the map is back, and a tapped one is offered to confirm.
     */
    private static void toursMapCheckoutPlacesComeBackWhenThePageIsRebuilt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("from", 2);
        params.put("form_data", Base64.encodeToString(("[{\"pick_up_type\":1,\"data_type\":1,\"location\":\"35.6586,139.7454\","
                + "\"location_name\":\"Tokyo Tower\",\"google_place_id\":\"p1\"},{\"pick_up_type\":1,\"data_type\":1,"
                + "\"location\":\"35.6595,139.7005\",\"location_name\":\"Shibuya Station\",\"google_place_id\":\"p2\"}]").getBytes(),
                Base64.NO_WRAP));
        Cable.get().openInternal(app, "dravoro-native://experience/tours_map_view", params);
        ActivityController<ToursMap> tours = Robolectric.buildActivity(ToursMap.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        tours.get().onMapLoaded(); // the map SDK's callback
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNotNull("checkout lists no pick-up place", row(tours.get().findViewById(R.id.search_result_list), "Shibuya Station"));

        tours.recreate(); // the system rebuilds the page and its search pages; the map is still loading
        ScreenCheck.tap(tours.get().findViewById(R.id.search_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        View shibuya = row(tours.get().findViewById(R.id.search_result_list), "Shibuya Station");
        assertNotNull("the rebuilt page lists no pick-up place", shibuya);
        ScreenCheck.tap(shibuya);
        assertTrue("the tapped place is not offered to confirm", tours.get().findViewById(R.id.btn_confirm).isShown());
    }

    /** A point card's address row shows the address and Copy; its navigate frame offers the map apps. */
    private static void copyAndNavigateHaveTheirWords(View copyRow, View navigate, String address) {
        assertNull(ScreenCheck.unusable(copyRow));
        List<String> words = new ArrayList<>();
        texts(copyRow, words);
        assertEquals(List.of(address, RuntimeEnvironment.getApplication().getString(R.string.copy)), words);
        navigateRowOffersTheMapApps(navigate);
    }

    /** A map's card control: on the screen with a size, and its picture drawn over it. */
    private static boolean showsPicture(View card) {
        return ScreenCheck.unusable(card) == null && card.getForeground() != null;
    }

    private static View shown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = shown(((ViewGroup) v).getChildAt(i), id);
            if (hit != null) return hit;
        }
        return null;
    }

    /** A point card's navigate row shows its word; a tap offers the map apps to navigate with (the web map when none is installed). */
    private static void navigateRowOffersTheMapApps(View row) {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("the navigate row is not shown", row != null && row.isShown() && row.getHeight() > 0);
        List<String> words = new ArrayList<>();
        texts(row, words);
        assertEquals(List.of(app.getString(R.string.map_navigate)), words);
        ScreenCheck.tap(row);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue("no navigation choice", choice instanceof BottomSheetDialog && choice.isShowing());
        words.clear();
        texts(choice.getWindow().getDecorView(), words);
        assertTrue(words.toString(), words.contains(app.getString(R.string.text_google_map_web)));
        choice.dismiss();
    }
}

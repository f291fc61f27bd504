package com.ralvonex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.cs_flutter.FlutterAdd2AppHostFlutterActivity;
import com.dravoro.flutter.astronomia.FlutterEngineManager;
import com.dravoro.widget.treelist.Node;
import com.google.gson.Gson;
import com.ralvonex.R;
import com.ralvonex.activity.SearchActivity;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.LocationSearchKeyWordBean;
import com.ralvonex.search.bean.SearchResultBean;
import com.ralvonex.search.viewmodel.SearchKeyWordModel;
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
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

/**
 * The search page, opened through its route, shows the start page the backend computes (for everywhere and for a
 * city), then asks the backend for suggestions as the user types.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchFragmentTest {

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

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100); // the page debounces typing on the wall clock: let it pass first
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void typedTextListsTheMatchingActivitiesAndCitiesFromTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity.goSearch(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, opened).setup().visible().get();

        // The start page: the most booked activities and cities and the categories, as the backend ranks them.
        LinearLayout hot = page.findViewById(R.id.search_ll_hot_activity), words = page.findViewById(R.id.search_ll_hot_word);
        await(() -> texts(hot, new ArrayList<>()).contains("Tokyo Disneyland Ticket"));
        List<String> start = texts(hot, texts(words, new ArrayList<>()));
        assertTrue(start.toString(), start.containsAll(List.of("Popular activities", "Tokyo Disneyland Ticket", "Hong Kong Disneyland Ticket",
                "Popular destinations", "Tokyo", "Paris", "tickets")));
        hotWordChipsReadWhole(words);
        RecyclerView categories = page.findViewById(R.id.vertical_page_recycler_view);
        assertEquals(4, categories.getAdapter().getItemCount()); // attractions, tours, food & dining, hotels
        assertNull(ScreenCheck.unusable(page.findViewById(R.id.all_category_click)));
        // Each category entrance puts its name under its icon inside its tap area
        categories.requestRectangleOnScreen(new Rect(0, 0, categories.getWidth(), categories.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("category entrances on the screen: " + ScreenCheck.rowsOnScreen(categories), ScreenCheck.rowsOnScreen(categories) > 1);
        for (int i = 0; i < categories.getChildCount(); i++) {
            View entrance = categories.getChildAt(i);
            Rect tap = new Rect(), icon = new Rect(), name = new Rect();
            entrance.findViewById(R.id.constraint_layout).getGlobalVisibleRect(tap);
            entrance.findViewById(R.id.image_view).getGlobalVisibleRect(icon);
            entrance.findViewById(R.id.entrance_name_tv).getGlobalVisibleRect(name);
            assertTrue(tap + " " + icon + " " + name, !name.isEmpty() && !icon.isEmpty() && tap.contains(icon) && tap.contains(name)
                    && !Rect.intersects(icon, name));
        }

        // A city's start page (Singapore) holds only that city's activities.
        SearchActivity.goSearch(app, "21", "Singapore");
        SearchActivity city = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        LinearLayout cityHot = city.findViewById(R.id.search_ll_hot_activity);
        await(() -> texts(cityHot, new ArrayList<>()).contains("Gardens by the Bay Ticket"));
        List<String> cityStart = texts(cityHot, new ArrayList<>());
        assertTrue(cityStart.toString(), cityStart.contains("Singapore Zoo Admission") && !cityStart.contains("Tokyo Disneyland Ticket"));
        // The destinations' All destinations link says so; a tap opens all destinations and closes the search
        ViewGroup cityWords = city.findViewById(R.id.search_ll_hot_word); // the popular searches, then the destinations
        View all = cityWords.getChildAt(cityWords.getChildCount() - 1).findViewById(R.id.hot_world_tv_right_title);
        assertNull(ScreenCheck.unusable(all));
        ScreenCheck.tap(all);
        Intent allDestinations = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(allDestinations), city.isFinishing() && allDestinations != null);

        EditText input = page.findViewById(R.id.search_etv_search);
        RecyclerView list = page.findViewById(R.id.search_rv_suggestion);
        input.setText("disney");
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // what the user sees: while typing, the suggestions take the page under the search bar, the start content gone
        shadowOf(Looper.getMainLooper()).idle();
        View suggestions = page.findViewById(R.id.search_ll_suggestion);
        assertFalse(page.findViewById(R.id.search_ll_hot_activity).isShown());
        assertTrue("the suggestions are " + suggestions.getHeight() + " px high", suggestions.isShown() && suggestions.getHeight() > suggestions.getRootView().getHeight() / 2);
        assertTrue(ScreenCheck.rowsOnScreen(list) > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);

        List<String> shown = texts(list, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Tokyo Disneyland Ticket"));
        assertTrue(shown.toString(), shown.contains("Hong Kong Disneyland Ticket"));
        assertTrue(shown.toString(), !String.join(" ", shown).contains("Gardens by the Bay"));

        resultRowsStandApart(page, input);
        suggestionOpensItsActivity(page, list);

        // A keyword chip whose type is null is tapped; it opens the keyword's city page
        // like an unlisted type instead of crashing
        LocationSearchKeyWordBean noType = new LocationSearchKeyWordBean();
        noType.id = 7;
        noType.name = "Kyoto";
        SearchKeyWordModel keyWords = new SearchKeyWordModel(page, List.of(noType));
        FrameLayout row = new FrameLayout(page);
        SearchKeyWordModel.ViewHolder holder = keyWords.createNewHolder(row);
        holder.bindView(LayoutInflater.from(page).inflate(R.layout.model_search_key_word, row, false));
        keyWords.bind(holder);
        List<MethodCall> toDart = new ArrayList<>(); // stands in for the Dart side of the navigator channel
        FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine().getDartExecutor()
                .setMessageHandler("astronomia", (message, reply) -> {
                    toDart.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message));
                    reply.reply(null);
                });
        holder.keyWordLayout.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> cityPush = null;
        for (MethodCall call : toDart) if ("pushFromNative".equals(call.method)) cityPush = (Map<?, ?>) call.arguments;
        assertEquals("dravoro-flutter://consume_platform/city", cityPush.get("routeName"));
        assertEquals("7", String.valueOf(((Map<?, ?>) cityPush.get("arguments")).get("city_id")));
    }

    /** Each popular search and destination chip reads whole: its one line holds its whole word, within its group. */
    private static void hotWordChipsReadWhole(ViewGroup words) {
        int chips = 0;
        for (int g = 0; g < words.getChildCount(); g++) {
            ViewGroup flex = words.getChildAt(g).findViewById(R.id.flex_box_layout);
            for (int i = 0; i < flex.getChildCount(); i++, chips++) {
                TextView chip = (TextView) flex.getChildAt(i);
                String word = chip.getText().toString();
                String line = word.substring(0, chip.getLayout().getLineEnd(0));
                assertTrue("the chip \"" + word + "\" reads \"" + line + "\" in " + chip.getWidth() + " px of " + flex.getWidth(),
                        line.equals(word) && chip.getRight() <= flex.getWidth());
            }
        }
        assertTrue("no chips", chips > 2);
    }

    /** A finger on an activity suggestion (Tokyo Disneyland) opens that activity's page (Flutter), not the home tab. */
    @SuppressWarnings("unchecked")
    private static void suggestionOpensItsActivity(SearchActivity page, RecyclerView list) {
        list.requestLayout(); // laid out by the page again, as it shows
        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            View child = list.getChildAt(i);
            if (texts(child, new ArrayList<>()).contains("Tokyo Disneyland Ticket")) row = child.findViewById(R.id.note_ll_activity);
        }
        List<MethodCall> toDart = new ArrayList<>(); // stands in for the Dart side of the navigator channel
        FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine().getDartExecutor()
                .setMessageHandler("astronomia", (message, reply) -> {
                    toDart.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message));
                    reply.reply(null);
                });
        ScreenCheck.tap(row);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(FlutterAdd2AppHostFlutterActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(FlutterAdd2AppHostFlutterActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> push = null;
        for (MethodCall call : toDart) if ("pushFromNative".equals(call.method)) push = (Map<String, Object>) call.arguments;
        assertEquals("dravoro-flutter://experience/activity_detail_redirect", push.get("routeName"));
        assertEquals("1001", String.valueOf(((Map<String, Object>) push.get("arguments")).get("activity_id")));
    }

    /**
     * What the user sees: the search key opens the result list, whose count row and activity cards stand at
     * their own height with their texts apart.
     */
    private static void resultRowsStandApart(SearchActivity page, EditText input) throws Exception {
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // "disney", the keyboard's search key
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchReslutActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<SearchReslutActivity> resultPage = Robolectric.buildActivity(SearchReslutActivity.class, opened).setup().visible();
        SearchReslutActivity result = resultPage.get();
        RecyclerView rows = result.findViewById(R.id.country_recycler_view);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the load indicator goes 500 ms on (showFilterAfterDelay)
        assertTrue("rows on the screen: " + ScreenCheck.rowsOnScreen(rows), ScreenCheck.rowsOnScreen(rows) > 1);
        assertTrue(ScreenCheck.overlappingTexts(rows).toString(), ScreenCheck.overlappingTexts(rows).isEmpty());
        List<String> seen = texts(rows, new ArrayList<>());
        assertTrue(seen.toString(), seen.contains("Tokyo Disneyland Ticket")
                && seen.contains(String.format(result.getString(R.string.search_activity_activity_count), "2")));
        TextView when = rows.findViewById(R.id.activity_date_state); // the card's booking day label reads on its picture
        double contrast = ScreenCheck.contrast(when);
        assertTrue("\"" + when.getText() + "\" at " + contrast + ":1", when.isShown() && contrast >= 3);
        newSearchShowsOneFirstPage(resultPage);
        destinationsWithoutCountriesOrCitiesList(resultPage.get());
    }

    /**
     * The server's destinations for the result's filter hold a continent without countries and a country without
     * cities: the page lists them all, with a city picked and with none.
     */
    private static void destinationsWithoutCountriesOrCitiesList(SearchReslutActivity result) {
        SearchResultBean bean = new Gson().fromJson("{\"result\":{\"ranges\":[{\"range_name\":\"Africa\",\"range_id\":1},"
                + "{\"range_name\":\"Asia\",\"range_id\":2,\"countries\":[{\"country_id\":9,\"country_name\":\"Nepal\"},"
                + "{\"country_id\":2,\"country_name\":\"Japan\",\"cities\":[{\"city_id\":5,\"city_name\":\"Tokyo\"}]}]}]}}",
                SearchResultBean.class);
        for (String picked : new String[] {"5", ""}) {
            result.cityIds = picked;
            result.countryIds = "";
            result.updateFilterNodes(bean.result.frontend_tree_mapping, bean.result.ranges);
            List<String> names = new ArrayList<>();
            for (Node node : result.mCheckedNodesDestinationCNodes) names.add(node.getName());
            assertEquals(List.of("Africa", "Asia", "Nepal", "Japan", "Tokyo"), names);
            assertEquals(!picked.isEmpty(), result.mCheckedNodesDestinationCNodes.get(4).isChecked());
        }
    }

    /**
     * A new search from other destinations handed to the open result page: it asks for their cities and services, and
     * shows its activities once, as one first page.
     */
    private static void newSearchShowsOneFirstPage(ActivityController<SearchReslutActivity> resultPage) throws Exception {
        SearchReslutActivity result = resultPage.get();
        resultPage.newIntent(SearchReslutActivity.getGoCountryActivityIntent(result, "disney", null, null, 3, true));
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < 30; i++) { // the page's answers, and time for any further one to come
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            cards.clear();
            for (int at = 0; at < result.adapter.getItemCount(); at++) {
                if (result.adapter.getActivityBean(at) != null) cards.add(result.adapter.getActivityBean(at).title);
            }
        }
        assertEquals(List.of("Tokyo Disneyland Ticket", "Hong Kong Disneyland Ticket"), cards);
        assertTrue("other destinations' cities and services asked for", result.isFromOtherDestination);
    }
}

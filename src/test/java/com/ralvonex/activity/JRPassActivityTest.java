package com.ralvonex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.flutter.astronomia.FlutterEngineManager;
import com.ralvonex.R;
import com.ralvonex.biz.JRPassBiz;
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
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import backend.Backend;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

/**
 * The rail-pass city's card opens the rail-pass page, which lists the passes; its search suggests the pass cities and
 * passes for the typed words (says so when nothing matches), and a city picked there narrows the page to the passes that reach it.
 * The coverage map (as the Flutter rail-pass page's map button pushes it) shows a tab per railway company; a tab shows the
 * passes that run on that company. The page's own map button hands the map the passes it shows, or before a search the companies.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JRPassActivityTest {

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

    /** The page's texts with the list scrolled item by item. */
    private static Set<String> shown(Activity page, int listId) {
        Set<String> out = new LinkedHashSet<>();
        texts(page.getWindow().getDecorView(), out);
        RecyclerView list = page.findViewById(listId);
        int count = list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            texts(page.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static Set<String> waitFor(Activity page, int listId, Predicate<Set<String>> done) throws InterruptedException {
        Set<String> shown = Set.of();
        for (int i = 0; i < 300 && !done.test(shown); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100); // the answers come on the network's threads
            shown = shown(page, listId);
        }
        return shown;
    }

    /** Types into the search box; the page asks for suggestions once typing has paused (by the wall clock). */
    private static void type(Activity page, String words) throws InterruptedException {
        ((EditText) page.findViewById(R.id.search_etv_search)).setText(words);
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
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

    @Test
    public void railPassPageListsThePassesAndSuggestsForTheSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);

        // The coverage map with two company tabs; the JR West tab shows the passes that run on JR West.
        Robolectric.buildActivity(Activity.class).setup(); // the page the Flutter rail-pass page shows on
        dartPushNative("dravoro://jrpass_map", Map.of("companies",
                "[{\"category_id\":\"1\",\"display_category_name\":\"JR East\"},{\"category_id\":\"3\",\"display_category_name\":\"JR West\"}]"));
        Intent pushed = shadowOf(app).getNextStartedActivity();
        assertEquals(JRPassPopupWindowActivity.class.getName(), pushed.getComponent().getClassName());
        Activity map = Robolectric.buildActivity(JRPassPopupWindowActivity.class, pushed).setup().visible().get();
        RadioGroup tabs = map.findViewById(R.id.rg_city_list);
        assertEquals(2, tabs.getChildCount());
        RadioButton west = (RadioButton) tabs.getChildAt(1);
        assertEquals("JR West", west.getText().toString());
        west.performClick();
        Thread.sleep(600); // the tab's passes are asked for once the taps have paused (by the wall clock)
        Set<String> cards = waitFor(map, R.id.groups_viewpager, t -> t.contains("JR West Kansai Area Pass"));
        assertTrue(cards.toString(), cards.contains("JR West Kansai Area Pass") && cards.contains("Japan Rail Pass 7 Days"));
        assertFalse(cards.toString(), cards.contains("JR East Tokyo Wide Pass"));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        from.startActivity(JRPassBiz.jumpCityViewOrJRPass(from, JRPassBiz.JRPASS_CITY_ID));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(JRPassActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(JRPassActivity.class, opened).setup().visible().get();
        Set<String> shown = waitFor(page, R.id.rv_jrpass_recycler_view, s -> s.contains("JR West Kansai Area Pass"));
        assertTrue(shown.toString(), shown.contains("Japan Rail Pass 7 Days") && shown.contains("Japan Rail Pass 14 Days")
                && shown.contains("JR East Tokyo Wide Pass") && shown.contains("JR West Kansai Area Pass"));
        // The list's group titles and passes are rows of their own height, so the list lays out more than one (a pass
        // card's seven lines, at Robolectric's 41 px a line, fill nearly all the list shows under the page's head).
        RecyclerView passes = page.findViewById(R.id.rv_jrpass_recycler_view);
        assertTrue(passes.getChildCount() + " rows", passes.getChildCount() > 1);

        ScreenCheck.tap(page.findViewById(R.id.ktv_jrpass_search)); // a finger runs the search
        shadowOf(Looper.getMainLooper()).idle();
        Intent searchIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(JRPassPopupWindowActivity.class.getName(), searchIntent.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(JRPassPopupWindowActivity.class, searchIntent).setup().visible().get();
        type(search, "kansai");
        shown = waitFor(search, R.id.search_rv_suggestion, t -> t.contains("JR West Kansai Area Pass"));
        assertTrue(shown.toString(), shown.contains("JR West Kansai Area Pass"));
        assertFalse(shown.toString(), shown.contains("JR East Tokyo Wide Pass"));
        type(search, "zzz");
        for (int i = 0; i < 300 && search.findViewById(R.id.tv_no_mathched).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100); // the answers come on the network's threads
        }
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_mathched).getVisibility());

        // Osaka picked from the suggestions and applied: the page shows the passes that reach Osaka.
        type(search, "osaka");
        waitFor(search, R.id.search_rv_suggestion, t -> t.contains("Osaka"));
        RecyclerView suggestions = search.findViewById(R.id.search_rv_suggestion);
        TextView osaka = null;
        for (int i = 0; i < suggestions.getChildCount(); i++) {
            View item = suggestions.getChildAt(i);
            if (item instanceof TextView && "Osaka".contentEquals(((TextView) item).getText())) osaka = (TextView) item;
        }
        ScreenCheck.tap(osaka); // a finger: no load view over the sheet takes the taps
        ScreenCheck.tap(search.findViewById(R.id.tv_search_apply));
        shown = waitFor(page, R.id.rv_jrpass_recycler_view, t -> t.contains("JR West Kansai Area Pass") && !t.contains("JR East Tokyo Wide Pass"));
        assertTrue(shown.toString(), shown.contains("JR West Kansai Area Pass") && shown.contains("Japan Rail Pass 7 Days"));
        assertFalse(shown.toString(), shown.contains("JR East Tokyo Wide Pass"));

        // The page's map button hands the found passes to the coverage map, which shows them.
        Activity found = openMap(page);
        shown = waitFor(found, R.id.groups_viewpager, t -> t.contains("JR West Kansai Area Pass"));
        assertTrue(shown.toString(), shown.contains("JR West Kansai Area Pass") && shown.contains("Japan Rail Pass 7 Days"));
        assertFalse(shown.toString(), shown.contains("JR East Tokyo Wide Pass"));

        // After the search the filter row's texts stand apart from Reset, which brings the page back to its start: all passes,
        // the map card with its start word.
        View filterRow = page.findViewById(R.id.ll_hover_layout);
        assertTrue(ScreenCheck.overlappingTexts(filterRow).toString(), ScreenCheck.overlappingTexts(filterRow).isEmpty());
        ScreenCheck.tap(page.findViewById(R.id.tv_reset));
        shown = waitFor(page, R.id.rv_jrpass_recycler_view, s -> s.contains("JR East Tokyo Wide Pass"));
        assertTrue(shown.toString(), shown.contains("JR East Tokyo Wide Pass"));
        assertNull(ScreenCheck.unusable(page.findViewById(R.id.ktv_jrpass_map)));
        assertEquals(page.getString(R.string.jrpass_home_map_text), ((TextView) page.findViewById(R.id.ktv_jrpass_map)).getText().toString());

        // Turned (made again from its saved state), the rail-pass page and its search sheet keep one page each, not the
        // restored one with a new one over it.
        ActivityController<JRPassActivity> turned = Robolectric.buildActivity(JRPassActivity.class, opened).setup().visible();
        turned.recreate();
        assertEquals(1, pagesIn(turned.get()));
        ActivityController<JRPassPopupWindowActivity> turnedSearch = Robolectric.buildActivity(JRPassPopupWindowActivity.class, searchIntent).setup().visible();
        turnedSearch.recreate();
        assertEquals(1, pagesIn(turnedSearch.get()));

        railPassListShowsThePassesThatComeAfterItsFirstLayout(); // one app a JVM: one test method
    }

    /** The pages (fragments) in the page's fragment box. */
    private static long pagesIn(FragmentActivity page) {
        return page.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.activity_load_fragment).count();
    }

    /** Taps the rail-pass page's map card (a finger) and opens the map page it starts. */
    private static Activity openMap(Activity page) {
        ScreenCheck.tap(page.findViewById(R.id.ktv_jrpass_map));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JRPassPopupWindowActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(JRPassPopupWindowActivity.class, opened).setup().visible().get();
    }

    /** The list shows the passes when they come after the page's first layout (a failed call, then a retry). */
    private static void railPassListShowsThePassesThatComeAfterItsFirstLayout() throws Exception {
        int port = backend.port();
        backend.close(); // the first call fails: the page is laid out with its list still empty
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        from.startActivity(JRPassBiz.jumpCityViewOrJRPass(from, JRPassBiz.JRPASS_CITY_ID));
        shadowOf(Looper.getMainLooper()).idle();
        Activity page = Robolectric.buildActivity(JRPassActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        View retry = page.findViewById(R.id.jrpass_loadindicator).findViewById(R.id.ll_load_indicator_failed);
        for (int i = 0; i < 300 && !retry.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100); // the failure comes on the network's threads
        }
        assertTrue("no retry after the failed call", retry.isShown());

        backend = Backend.start(port);
        retry.performClick();
        Set<String> shown = waitFor(page, R.id.rv_jrpass_recycler_view, s -> s.contains("JR West Kansai Area Pass"));
        assertTrue(shown.toString(), shown.contains("Japan Rail Pass 7 Days") && shown.contains("JR West Kansai Area Pass"));

        // Before any search the map card (shown from the start) hands the map the railway companies: a tab each.
        RadioGroup tabs = openMap(page).findViewById(R.id.rg_city_list);
        assertTrue("no company tabs", tabs.isShown() && tabs.getChildCount() == 4);
        assertEquals("JR West", ((RadioButton) tabs.getChildAt(2)).getText().toString());
    }
}

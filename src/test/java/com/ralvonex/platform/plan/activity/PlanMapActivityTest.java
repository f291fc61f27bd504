package com.ralvonex.platform.plan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.cs_flutter.channels.IChannel;
import com.dravoro.router.Cable;
import com.google.gson.JsonParser;
import com.ralvonex.R;
import com.ralvonex.platform.plan.bean.Booking;
import com.ralvonex.platform.plan.vm.PlanMapViewModel;
import com.ralvonex.testing.ScreenCheck;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * A plan-explore link for a place opens the plan map with its map, explore panel and product cards; for a signed-in
 * traveller it loads the bookings (cards on the map) and the area (its panel: the rate, the seasons' weather in °C or °F, the
 * booking there, the city's page).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanMapActivityTest {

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

    private static String call(String path, String token, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path)).header("token", token);
        if (json != null) b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static Rect box(PlanMapActivity page, int id) {
        Rect box = new Rect();
        page.findViewById(id).getGlobalVisibleRect(box);
        return box;
    }

    /** The first season of the weather list as it shows: its months and temperatures. */
    private static String season(RecyclerView seasons) {
        View first = seasons.getLayoutManager().findViewByPosition(0);
        return ((TextView) first.findViewById(R.id.tvDate)).getText() + " " + ((TextView) first.findViewById(R.id.tvTemp)).getText();
    }

    @Test
    public void planExploreLinkOpensThePlanMap() throws Exception {
        // A traveller signed in with a booking of the Fuji tour (two adults), in Tokyo.
        Store.User user = backend.store.register("planner@example.com", "password123");
        String token = backend.store.openSession(user);
        backend.store.addToCart(user, 10021L, 10021L * 1000, Map.of(100211L, 2));
        String guid = JsonParser.parseString(call("v3/order/shoppingcart", token, null)).getAsJsonObject().getAsJsonObject("result")
                .getAsJsonArray("group").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();
        call("v1/usrcsrv/order/generate", token, "{\"shoppingcart_guid\":\"" + guid + "\"}");
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-planner");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        Cable.get().openExternal(app, "https://www.dravoro.com/plan/explore?location=35.6812,139.7671&areaId=11&type=area&expand=1");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the plan-explore link opened no page", opened);
        assertEquals(PlanMapActivity.class.getName(), opened.getComponent().getClassName());
        PlanMapActivity page = Robolectric.buildActivity(PlanMapActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(R.id.kMapView).isShown());
        assertTrue(page.findViewById(R.id.exploreView).isShown());
        assertFalse("the surprise icon shows on a page opened without it", page.findViewById(R.id.ivSurpriseMe).isShown());
        assertTrue(page.findViewById(R.id.contentView).getLayoutParams() instanceof ConstraintLayout.LayoutParams);

        // The page loads when the map's camera stops (Google's map needs Play services, which this host has not): its first load.
        Map<String, Object> products = new HashMap<>();
        products.put("central_location", "35.6812,139.7671");
        products.put("top_left", "35.75,139.65");
        products.put("bottom_right", "35.6,139.85");
        products.put("leaf_category_ids", "");
        products.put("type", "trip");
        Map<String, Object> area = new HashMap<>();
        area.put("location", "35.6812,139.7671");
        area.put("area_id", 11);
        new ViewModelProvider(page).get(PlanMapViewModel.class).fetchData(true, page, products, area);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 300 && !shown.contains("More about Tokyo"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shown.clear();
            texts(page.findViewById(R.id.exploreView), shown);
        }
        assertTrue(shown.toString(), shown.contains("More about Tokyo") && shown.contains("1 USD = 150.00 JPY")
                && shown.contains("Mount Fuji Day Tour from Tokyo") && shown.contains("2 x Adult"));
        // what the user sees: the head's back button with its picture; the open explore panel covers the cards
        View back = page.findViewById(R.id.backIv), panel = page.findViewById(R.id.exploreContentView);
        assertNull(ScreenCheck.unusable(back));
        assertNotNull(((android.widget.ImageView) back).getDrawable());
        assertTrue("the explore panel is not open", panel.isShown());
        assertTrue("the cards show through the explore panel", panel.getBackground() != null
                && panel.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE);
        // The area's weather: its title, its seasons in °C and the °C/°F switches, apart; a finger's tap on °F
        // shows the seasons in °F.
        View weather = page.findViewById(R.id.clLocalWeather);
        for (int id : new int[] {R.id.tvLocalWeather, R.id.tvC, R.id.tvF}) assertNull(ScreenCheck.unusable(weather.findViewById(id)));
        assertTrue(ScreenCheck.overlappingTexts(weather).toString(), ScreenCheck.overlappingTexts(weather).isEmpty());
        RecyclerView seasons = weather.findViewById(R.id.recyclerView);
        assertEquals(4, ScreenCheck.rowsOnScreen(seasons));
        assertEquals("Mar-May 19°  9°", season(seasons)); // Tokyo's spring
        ScreenCheck.tap(weather.findViewById(R.id.tvF));
        assertEquals("Mar-May 66°  48°", season(seasons));
        List<Booking> bookings = page.getActivityPlanMapBinding().contentView.getBookings();
        assertEquals(1, bookings.size());
        assertEquals("35.6896,139.7006", bookings.get(0).location());
        assertTrue(page.findViewById(R.id.cvCommodityTypeSwitched).isShown()); // the switch to the booking cards
        // what the user sees: the head under the status bar, the card list and the explore panel under the head, the cards
        // above the bottom strip where the panel's head stays when it is closed
        Rect head = box(page, R.id.headView);
        Rect cards = box(page, R.id.contentView);
        Rect explore = box(page, R.id.exploreView);
        assertTrue("head " + head + ", cards " + cards + ", explore panel " + explore,
                head.top >= box(page, R.id.viewStatueBar).bottom && head.bottom <= cards.top && head.bottom <= explore.top && cards.bottom < explore.bottom);
        // The switch and the my-location button stand apart with a size; the switch shows the booking's card.
        View switchButton = page.findViewById(R.id.cvCommodityTypeSwitched);
        View locate = page.findViewById(R.id.cvTransferLocation);
        assertNull(ScreenCheck.unusable(switchButton));
        assertNull(ScreenCheck.unusable(locate));
        Rect switchBox = new Rect();
        Rect locateBox = new Rect();
        switchButton.getGlobalVisibleRect(switchBox);
        locate.getGlobalVisibleRect(locateBox);
        assertFalse(switchBox + " / " + locateBox, Rect.intersects(switchBox, locateBox));
        switchButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView cardList = page.findViewById(R.id.recyclerView);
        assertEquals(1, ScreenCheck.rowsOnScreen(cardList));
        assertTrue(ScreenCheck.overlappingTexts(page.findViewById(R.id.contentView)).toString(),
                ScreenCheck.overlappingTexts(page.findViewById(R.id.contentView)).isEmpty());

        // A plan-explore link whose area is named, not numbered, still opens the plan map.
        shadowOf(app).clearNextStartedActivities();
        Cable.get().openExternal(app, "https://www.dravoro.com/plan/explore?location=35.6812,139.7671&areaId=tokyo&type=area");
        Intent named = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(named), named != null && PlanMapActivity.class.getName().equals(named.getComponent().getClassName()));

        // Opened with the surprise flag, the plan map shows the surprise icon in the explore panel's head; a finger's tap
        // on it asks Flutter for the next surprise place.
        Map<String, Object> surpriseParams = new HashMap<>();
        surpriseParams.put("location", "35.6812,139.7671");
        surpriseParams.put("isSurprise", "true");
        Cable.get().openInternal(app, "dravoro-native://consume_platform/plan_explore_map_page", surpriseParams);
        PlanMapActivity surprise = Robolectric.buildActivity(PlanMapActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View surpriseIcon = surprise.findViewById(R.id.ivSurpriseMe);
        assertNull(ScreenCheck.unusable(surpriseIcon));
        Field channelsField = FlutterAdd2App.class.getDeclaredField("channels");
        channelsField.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, IChannel> channels = (Map<String, IChannel>) channelsField.get(FlutterAdd2App.getInstance());
        IChannel planChannel = channels.get("com.dravoro.platform.trip");
        List<String> toFlutter = new ArrayList<>();
        channels.put("com.dravoro.platform.trip", (method, arguments, callback) -> toFlutter.add(method));
        try {
            ScreenCheck.tap(surpriseIcon);
        } finally {
            channels.put("com.dravoro.platform.trip", planChannel);
        }
        assertEquals(List.of("surprise_me_next"), toFlutter);
    }
}

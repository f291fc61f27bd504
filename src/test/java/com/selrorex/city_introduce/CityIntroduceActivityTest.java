package com.selrorex.city_introduce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.cs_flutter.FlutterAdd2AppHostFlutterActivity;
import com.dravoro.flutter.astronomia.FlutterEngineManager;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.net.NetworkStatus;
import com.ralvonex.testing.ScreenCheck;
import com.ralvonex.view.citycard.DistanceCityCard;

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
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Backend;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

/**
 * The city introduction link opens the page, which shows the city from the backend and its country's other cities;
 * its map section opens the city's map (the Mapbox map: no Google Play here) centred on the city, with each activity's position.
 * A nearby city's card shows its distance and opens that city on a finger's tap.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityIntroduceActivityTest {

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

    @Test
    public void cityIntroductionShowsTheCityAndItsNeighbours() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Cable.get().openInternal(app, "dravoro-native://consume_platform/city/introduce", Collections.singletonMap("city_id", "11")); // Tokyo
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the link opened no page", opened);
        assertEquals(CityIntroduceActivity.class.getName(), opened.getComponent().getClassName());
        CityIntroduceActivity page = Robolectric.buildActivity(CityIntroduceActivity.class, opened).setup().visible().get();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 300 && !shown.contains("Osaka"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shown.clear();
            texts(page.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("Tokyo") && shown.contains("Osaka") && !shown.contains("Singapore"));
        dividersAreSpacers(page.recyclerView);
        mapRowShowsItsPicture(page.recyclerView);

        // The nearby city's card: Osaka's name over its picture and its distance from Tokyo with its label and
        // unit, each apart; a finger's tap on the card opens Osaka's city page.
        page.recyclerView.scrollToPosition(page.recyclerView.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DistanceCityCard osaka = card(page.recyclerView, "Osaka");
        assertNotNull("no Osaka card on the screen", osaka);
        // The "nearby destinations" heading, drawn white for the page's dark ground, reads against it, as do the page's
        // other words on that ground.
        for (String word : new String[] {app.getString(R.string.city2_nearby_destinations), "Tokyo",
                app.getString(R.string.city_introduce_view_map_more_activities)}) {
            TextView shownWord = (TextView) ScreenCheck.withText(page.recyclerView, word);
            assertTrue(word + ": contrast " + ScreenCheck.contrast(shownWord), ScreenCheck.contrast(shownWord) >= 4.5);
        }
        assertEquals("403", osaka.distanceValue.getText().toString());
        for (View v : new View[] {osaka.cityImage, osaka.cityName, osaka.findViewById(R.id.cityview_tv_distance_lable), osaka.distanceValue,
                osaka.distanceUnit}) {
            assertNull(ScreenCheck.unusable(v));
        }
        assertTrue(ScreenCheck.overlappingTexts(osaka).toString(), ScreenCheck.overlappingTexts(osaka).isEmpty());
        List<MethodCall> toDart = new ArrayList<>(); // stands in for the Dart side of the navigator channel
        FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine().getDartExecutor()
                .setMessageHandler("astronomia", (message, reply) -> {
                    toDart.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message));
                    reply.reply(null);
                });
        shadowOf(app).clearNextStartedActivities();
        ScreenCheck.tap(osaka);
        Intent cityPage = shadowOf(app).getNextStartedActivity();
        assertNotNull("the Osaka card opened no page", cityPage);
        assertEquals(FlutterAdd2AppHostFlutterActivity.class.getName(), cityPage.getComponent().getClassName());
        Robolectric.buildActivity(FlutterAdd2AppHostFlutterActivity.class, cityPage).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> push = null;
        for (MethodCall call : toDart) if ("pushFromNative".equals(call.method)) push = (Map<String, Object>) call.arguments;
        assertNotNull("no route reached the Flutter side: " + toDart, push);
        assertEquals("dravoro-flutter://consume_platform/city", push.get("routeName"));
        assertEquals("12", ((Map<String, Object>) push.get("arguments")).get("city_id"));

        // The map section opens the city's activity map centred on the city, each activity with its position.
        View more = findText(page.getWindow().getDecorView(), app.getString(R.string.city_introduce_view_map_more_activities));
        more.performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        assertNotNull("the map row opened no map", map);
        assertEquals(CityMapMapBoxActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(35.6812, map.getDoubleExtra("KEY_CITY_LATITUDE", 0), 1e-6);
        assertEquals(139.7671, map.getDoubleExtra("KEY_CITY_LONGITUDE", 0), 1e-6);
        List<GroupItem> onMap = map.getParcelableArrayListExtra("KEY_POPULAR_ACTIVITIES");
        assertEquals("35.6329,139.8804", onMap.get(0).latlng); // Tokyo Disneyland
        CityMapMapBoxActivity mapPage = Robolectric.buildActivity(CityMapMapBoxActivity.class, map).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(!mapPage.isFinishing() && mapPage.findViewById(com.ralvonex.R.id.mapView).isShown());

        // A load whose requesting owner is destroyed before the answer still ends with the answer, not Loading.
        LifecycleRegistry[] gone = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> gone[0];
        gone[0] = new LifecycleRegistry(owner);
        gone[0].setCurrentState(Lifecycle.State.RESUMED);
        page.mModel.fetchData(owner, "11");
        gone[0].setCurrentState(Lifecycle.State.DESTROYED);
        for (int i = 0; i < 100 && page.mModel.getCityIntroduceLiveData().getValue() instanceof NetworkStatus.Loading; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(String.valueOf(page.mModel.getCityIntroduceLiveData().getValue()),
                page.mModel.getCityIntroduceLiveData().getValue() instanceof NetworkStatus.Success);

        // The title's cart button, and the cart button of the older city and food pages, are as high as their picture
        cartIsAsHighAsItsPicture(page.shoppingCartView);
        cartIsAsHighAsItsPicture(new com.ralvonex.view.ShoppingCartView(page));
    }

    /** Measured by a parent with room to spare (at most 2000 px) or with no limit, the cart button is as high as its picture. */
    private static void cartIsAsHighAsItsPicture(ViewGroup cart) {
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int room : new int[] {View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), free}) {
            cart.measure(free, room);
            int picture = cart.findViewById(R.id.shopc_ibtn_go_shopc).getMeasuredHeight();
            assertTrue("picture " + picture + " px high", picture > 0);
            assertEquals(picture + cart.getPaddingTop() + cart.getPaddingBottom(), cart.getMeasuredHeight());
        }
    }

    /** Scrolled to, the map row shows the picture it asked for (343 x 100, as the image loader scales it), not the loading shape. */
    private static void mapRowShowsItsPicture(RecyclerView list) throws Exception {
        ImageView map = null;
        for (int i = 0; i < list.getAdapter().getItemCount() && map == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) map = row.itemView.findViewById(R.id.cityMapIv);
        }
        for (int i = 0; i < 100 && ratio(map) != 343; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNull(ScreenCheck.unusable(map));
        assertEquals(map.getDrawable().getIntrinsicWidth() + " x " + map.getDrawable().getIntrinsicHeight(), 343, ratio(map));
    }

    /** The width of the view's picture per 100 of its height. */
    private static int ratio(ImageView v) {
        return Math.round(100f * v.getDrawable().getIntrinsicWidth() / v.getDrawable().getIntrinsicHeight());
    }

    /** The nearby city card of that name that shows on the screen, or null. */
    private static DistanceCityCard card(View v, String city) {
        if (v instanceof DistanceCityCard && v.isShown() && city.contentEquals(((DistanceCityCard) v).cityName.getText())) return (DistanceCityCard) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DistanceCityCard found = card(((ViewGroup) v).getChildAt(i), city);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().bindViewHolder(row, i);
                View found = findText(row.itemView, text);
                if (found != null) return found;
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The divider rows (divider_12dp, _24dp, _32dp) are spacers of their size, so the first screen holds several rows. */
    private static void dividersAreSpacers(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        int dividers = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getClass() != View.class) continue; // a divider row is a bare View
            dividers++;
            assertTrue("a divider row " + row.getHeight() + " px high", row.getHeight() <= row.getResources().getDisplayMetrics().density * 32);
        }
        assertTrue("no divider row on the first screen", dividers > 0);
        int rows = ScreenCheck.rowsOnScreen(list);
        assertTrue("rows on the first screen: " + rows, rows > 2);
    }
}

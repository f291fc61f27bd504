package com.ralvonex.modules.category.things_to_do.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.cs_flutter.FlutterAdd2AppHostFlutterActivity;
import com.dravoro.router.Cable;
import com.dravoro.router.KLCableLifecycleListener;
import com.dravoro.widget.treelist.Node;
import com.ralvonex.R;
import com.ralvonex.activity.SearchFilterActivity;
import com.ralvonex.adapter.MultiTreeRecyclerAdapter;
import com.ralvonex.biz.LinkActionParseBiz;
import com.ralvonex.fragment.SearchRangsDestinationFragment;
import com.ralvonex.modules.category.main_category.view.CategoryActivity;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.SearchResultBean;
import com.ralvonex.testing.ScreenCheck;
import com.ralvonex.utils.deeplink.manager.KRouterLinkManager;
import com.ralvonex.view.SortPopWin;

import org.greenrobot.eventbus.EventBus;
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
import java.util.List;
import java.util.Map;

import backend.Backend;

/**
 * The city things-to-do link opens the list of that city's activities, as the backend searches them; a category link
 * the list of that category everywhere; the city page's "browse all" the tabs of the city's verticals with its activities.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThingsToDoActivityTest {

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

    /** The rows the list shows once its first page holds `until`, read as the adapter binds them. */
    private static List<String> rows(ThingsToDoFragment list, String until) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 300 && !String.join("|", shown).contains(until); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shown.clear();
            RecyclerView.Adapter adapter = list.mRecyclerView == null ? null : list.mRecyclerView.getAdapter();
            for (int j = 0; adapter != null && j < adapter.getItemCount(); j++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list.mRecyclerView, adapter.getItemViewType(j));
                adapter.bindViewHolder(row, j);
                texts(row.itemView, shown);
            }
        }
        return shown;
    }

    @Test
    public void thingsToDoListsShowThePlacesAndCategorysActivities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Cable.get().openInternal(app, "dravoro-native://consume_platform/city_ttd", Collections.singletonMap("city_id", "11")); // Tokyo
        Intent opened = shadowOf(app).getNextStartedActivity();
        ThingsToDoActivity page = Robolectric.buildActivity(ThingsToDoActivity.class, opened).setup().visible().get();
        String all = String.join("|", rows((ThingsToDoFragment) page.fragment, "Mount Fuji"));
        assertTrue(all, all.contains("Tokyo Disneyland Ticket") && all.contains("Mount Fuji Day Tour from Tokyo"));
        assertFalse(all, all.contains("Universal Studios Japan Ticket")); // Osaka
        // every package has stock from today: no card says sold out
        assertFalse(all, all.contains(app.getString(R.string.activity_info_book_sold_out)));
        // what the user sees: the count row and the activity cards at their own height, their texts apart
        RecyclerView list = ((ThingsToDoFragment) page.fragment).mRecyclerView;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("rows on the screen: " + ScreenCheck.rowsOnScreen(list), ScreenCheck.rowsOnScreen(list) > 1);
        assertTrue(ScreenCheck.overlappingTexts(list).toString(), ScreenCheck.overlappingTexts(list).isEmpty());
        // A finger's tap on an activity card (once the load view has gone) opens that activity's detail, not the home tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View card = null;
        for (int i = 0; i < list.getChildCount() && card == null; i++) {
            List<String> cardTexts = new ArrayList<>();
            texts(list.getChildAt(i), cardTexts);
            if (cardTexts.contains("Tokyo Disneyland Ticket")) card = list.getChildAt(i);
        }
        List<String> pushed = new ArrayList<>();
        KLCableLifecycleListener appListener = Cable.get().lifecycleListener();
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidStartFlutterPush(String url, String flutterUrl, Map<String, ?> params) {
                pushed.add(flutterUrl + "?activity_id=" + params.get("activity_id"));
            }
        });
        ScreenCheck.tap(card);
        Cable.get().setLifecycleListener(appListener);
        assertEquals(List.of("dravoro-flutter://experience/activity_detail_redirect?activity_id=1001"), pushed);
        assertEquals(FlutterAdd2AppHostFlutterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A country-category link that the app's own link handlers take opens the list of that country's activities.
        new KRouterLinkManager().doLink(app, LinkActionParseBiz.parseDravoroLinkAction("dravoro://country-category?country=1"), 0); // Japan
        Intent countryOpened = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(countryOpened), countryOpened != null && countryOpened.getComponent() != null
                && ThingsToDoActivity.class.getName().equals(countryOpened.getComponent().getClassName()));
        ThingsToDoActivity japanList = Robolectric.buildActivity(ThingsToDoActivity.class, countryOpened).setup().visible().get();
        String japanShown = String.join("|", rows((ThingsToDoFragment) japanList.fragment, "Universal Studios"));
        assertTrue(japanShown, japanShown.contains("Universal Studios Japan Ticket") && japanShown.contains("Tokyo Disneyland Ticket"));

        // A category link (tours, template 2) opens the list of all places narrowed to it.
        Cable.get().openExternal(app, "dravoro://search?template_ids=2");
        ThingsToDoActivity tours = Robolectric.buildActivity(ThingsToDoActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        String toursShown = String.join("|", rows((ThingsToDoFragment) tours.fragment, "Victoria Harbour"));
        assertTrue(toursShown, toursShown.contains("Mount Fuji Day Tour from Tokyo") && toursShown.contains("Victoria Harbour Night Cruise"));
        assertFalse(toursShown, toursShown.contains("Tokyo Disneyland Ticket"));

        // The city page's "browse all" opens the tabs of the city's verticals, the first being its things to do.
        MergeTabActivity.startFromCity(tours, "1", "12", "0"); // Osaka
        MergeTabActivity tabs = Robolectric.buildActivity(MergeTabActivity.class, shadowOf(tours).getNextStartedActivity()).setup().visible().get();
        for (int i = 0; i < 300 && tabs.fragments[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        String osaka = String.join("|", rows((ThingsToDoFragment) tabs.fragments[0], "Universal Studios"));
        assertTrue(osaka, osaka.contains("Universal Studios Japan Ticket") && !osaka.contains("Tokyo Disneyland Ticket"));
        // The verticals' tabs, and "Filter" and "Sort" on the list, stand apart, not run together ("FilterSort").
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView strip = tabs.tabView.findViewById(R.id.second_level_horizontal_recycler_view);
        apart(strip.getChildAt(0).findViewById(R.id.sub_level_select_tv_lable),
                strip.getChildAt(1).findViewById(R.id.sub_level_select_tv_lable));
        View filter = ((ThingsToDoFragment) tabs.fragments[0]).mFloatFilterLayout;
        apart(filter.findViewById(R.id.filter_tv), filter.findViewById(R.id.sort_tv));
        // A list opened by its start intent, as the older link handlers open it, lists the city it was given.
        ThingsToDoActivity started = Robolectric.buildActivity(ThingsToDoActivity.class,
                ThingsToDoActivity.getStartIntent(app, 1, "12", "", "", "", "", null, null)).setup().visible().get(); // Osaka
        String startedShown = String.join("|", rows((ThingsToDoFragment) started.fragment, "Universal Studios"));
        assertTrue(startedShown, startedShown.contains("Universal Studios Japan Ticket") && !startedShown.contains("Tokyo Disneyland Ticket"));
        // A price the filter page only previewed (left without applying) does not narrow the Tokyo list sorted next.
        SearchReslutActivity.Filter previewed = new SearchReslutActivity.Filter();
        previewed.price_from = "50";
        EventBus.getDefault().post(previewed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ThingsToDoFragment tokyo = (ThingsToDoFragment) page.fragment;
        tokyo.mSortTv.performClick();
        SortPopWin sortMenu = (SortPopWin) shadowOf(app).getLatestPopupWindow();
        sortMenu.listView.getAdapter().getView(3, null, sortMenu.listView).performClick(); // price, low to high
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        String sorted = String.join("|", rows(tokyo, "Tokyo Disneyland"));
        assertTrue(sorted, sorted.contains("Tokyo Disneyland Ticket") && sorted.contains("Mount Fuji Day Tour from Tokyo"));

        // The category page, turned with the phone, holds one category list, not two on top of each other
        ActivityController<CategoryActivity> categories = Robolectric.buildActivity(CategoryActivity.class,
                CategoryActivity.starterIntent(app, "11", "1")).setup().visible();
        categories.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, categories.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.activity_container).count());

        // Destinations ticked on the range picker and left with the back key, not applied, are unticked again on the list's nodes.
        SearchResultBean.RangesCountriesBean japan = new SearchResultBean.RangesCountriesBean();
        japan.country_id = 1;
        Node asia = new Node.Builder<>("Asia").bean(new SearchResultBean.RangesBean()).build();
        Node japanNode = new Node.Builder<>("Japan").bean(japan).pId(asia).build();
        SearchRangsDestinationFragment.DestinationListHolder.setData(new ArrayList<>(List.of(asia, japanNode)));
        ActivityController<SearchFilterActivity> picker = Robolectric.buildActivity(SearchFilterActivity.class,
                new Intent(app, SearchFilterActivity.class).putExtra(SearchFilterActivity.FRAGMENT_TAG, 3)).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tree = picker.get().findViewById(R.id.recycler_view);
        ((MultiTreeRecyclerAdapter.MultiTreeHoder) tree.findViewHolderForAdapterPosition(0)).text.performClick();
        assertTrue(japanNode.isChecked());
        picker.get().onBackPressed();
        picker.pause().stop().destroy();
        assertFalse(japanNode.isChecked());
    }

    /** The second word begins on the screen right of where the first ends, with room between. */
    private static void apart(View first, View second) {
        Rect a = new Rect(), b = new Rect();
        assertTrue("not both shown", first.isShown() && second.isShown()
                && first.getGlobalVisibleRect(a) && second.getGlobalVisibleRect(b));
        assertTrue(((TextView) first).getText() + " " + a + ", " + ((TextView) second).getText() + " " + b, b.left > a.right);
    }
}

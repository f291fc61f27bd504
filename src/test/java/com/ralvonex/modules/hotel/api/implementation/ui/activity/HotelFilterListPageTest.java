package com.ralvonex.modules.hotel.api.implementation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.airbnb.epoxy.EpoxyModel;

import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.hotel_external.bean.HotelRoomFilter;
import com.dravoro.hotel_external.bean.Schedule;
import com.dravoro.hotel_external.bean.SearchAssociateInfo;
import com.ralvonex.modules.hotel.api.external.param.HotelFilterListStartParams;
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

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;

/** "hotel_filter_list" (the native hotel list) opens on a destination, lists that city's hotels and only those, and offers the server's sort choices. */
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

    @Test
    public void hotelListShowsTheHotelsOfTheDestination() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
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
        // what the user sees (issue 36): the title and the filter bar stand apart (the list aside: its hotel cards are layouts
        // of their own); sort and filter have a word and a size
        View screen = page.getWindow().getDecorView();
        View list = page.findViewById(com.dravoro.R.id.recycler_view_content);
        list.setVisibility(View.INVISIBLE);
        List<String> overlaps = ScreenCheck.overlappingTexts(screen);
        list.setVisibility(View.VISIBLE);
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        // (issue 51) the filter row's three texts share the row, each wide enough to keep its words whole, and the list under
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
    }
}

package com.ralvonex.platform.wish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_mapkit.bean.MapCardGroupBean;
import com.dravoro.cs_mapkit.bean.MapCardGroupItemBean;
import com.dravoro.cs_mapkit.view.card_group.MapCardGroupView;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.platform.plan.bean.Products;
import com.ralvonex.platform.wish.activity.WishMapActivity;
import com.ralvonex.platform.wish.view.WishCommodityCardView;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * The wish map opens in its wish mode; once its map has loaded (the map SDK does not load under Robolectric: the
 * test calls the page's own load callback, as the map would) it shows a card for each activity on the account's wishlist.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WishMapProductsTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/"); // a host the app sends the token to
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    private static List<String> texts(View v, List<String> out) {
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
        return out;
    }

    @Test
    public void wishMapShowsACardForEachWish() throws Exception {
        Store.User user = backend.store.register("wishmap@example.com", "password123");
        backend.store.wish(user, 1003, true);
        backend.store.wish(user, 3002, true);
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", backend.store.openSession(user));
        login.put("global_id", "g-wishmap");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        Cable.get().openInternal(app, "dravoro-native://consume_platform/wish_map_page", new HashMap<>());
        Intent opened = shadowOf(app).getNextStartedActivity();
        WishMapActivity page = Robolectric.buildActivity(WishMapActivity.class, opened).setup().visible().get();
        page.onMapLoaded();
        View decor = page.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 300 && !shown.contains("Victoria Harbour Night Cruise"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shown = texts(decor, new ArrayList<>());
        }
        assertTrue(shown.toString(), shown.contains("Universal Studios Japan Ticket") && shown.contains("Victoria Harbour Night Cruise"));
        assertTrue(shown.toString(), !shown.contains("Tokyo Disneyland Ticket"));
        // The card strip starts at its first wish, whole on the screen after a narrow leading spacer.
        RecyclerView strip = page.findViewById(R.id.cardGroupView).findViewById(R.id.recycler_view);
        View first = strip.getLayoutManager().findViewByPosition(1);
        Rect box = new Rect();
        assertTrue("the first wish's card is off the screen", first != null && first.getGlobalVisibleRect(box) && box.width() == first.getWidth());
        // The first visit's tip shows, covering the map under its words
        View tip = page.findViewById(R.id.tipsWindow);
        assertTrue("the tip lets the map show", tip.isShown() && ScreenCheck.seeThrough(tip) == 0);

        // The strip focused on its second card, then bound again with a single card: updating the focused card's
        // data (as a favourite toggle does) does not crash.
        MapCardGroupView group = page.findViewById(R.id.cardGroupView);
        ArrayList<MapCardGroupItemBean> two = new ArrayList<>();
        two.add(new MapCardGroupItemBean(new View(page), "first", null));
        two.add(new MapCardGroupItemBean(new View(page), "second", null));
        group.bind(new MapCardGroupBean(two, 158, Gravity.TOP, null, null));
        group.scrollToPositionWithOffset("second");
        ArrayList<MapCardGroupItemBean> one = new ArrayList<>();
        one.add(new MapCardGroupItemBean(new View(page), "only", null));
        group.bind(new MapCardGroupBean(one, 158, Gravity.TOP, null, null));
        group.updateCurrentCardData("only, updated");
        shadowOf(Looper.getMainLooper()).idle();

        // Adding a product to the wishes fails with no error message; the card goes back to
        // not favourite and tells its host so instead of crashing
        List<Boolean> told = new ArrayList<>();
        WishCommodityCardView card = new WishCommodityCardView(page, (isFavorite, products) -> told.add(isFavorite));
        card.bindData(new Products(null, null, null, "34.6654,135.4323", null, null, "Universal Studios Japan Ticket",
                1003L, 1, null, null, null, false, false), 0);
        card.findViewById(R.id.ivFavorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), told);
        assertFalse(card.isFavorite());
    }
}

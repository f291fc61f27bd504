package com.ralvonex.modules.fnb_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.modules.fnb_module.deals.FnbDealsDiscountActivity;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbMapModel;
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbSearchResultModel;
import com.ralvonex.modules.fnb_module.external.model.SearchResultPage;
import com.ralvonex.modules.fnb_module.filter_sort.FnbSortActivity;
import com.ralvonex.modules.fnb_module.map.bean.LocalityList;
import com.ralvonex.modules.fnb_module.map.view.AbsFnbMapActivity;
import com.ralvonex.modules.fnb_module.search.FnbSearchActivity;
import com.ralvonex.modules.fnb_module.search.FnbSearchResultActivity;
import com.ralvonex.modules.fnb_module.select_store.FnbVoucherSelectStoreActivity;
import com.ralvonex.modules.fnb_module.vertical.view.FnbHomeActivity;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import backend.Backend;

/**
 * Food and dining: a city's deals link lists its restaurants' discounted packages, which its sort choices and filters
 * reorder and narrow; the F&B search page shows the city's
 * cuisines and newest restaurants, suggests restaurants for the typed words, and its search opens the result page listing them;
 * a voucher's store picker lists the restaurant's branches and narrows them to the typed words (none when nothing matches); the
 * restaurants map marks the restaurants near its centre and gives a marker's cards; the F&B home opened for a cuisine and a
 * theme gets both.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FnbDealsSearchAndStoresTest {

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

    /** What the page shows, the list scrolled item by item (each item of these lists fills the list's height). */
    private static Set<String> shown(Activity page, RecyclerView list) {
        Set<String> out = new LinkedHashSet<>();
        texts(page.getWindow().getDecorView(), out);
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
            Thread.sleep(30);
            shown = shown(page, listId == 0 ? null : page.findViewById(listId));
        }
        return shown;
    }

    /** Texts of the page drawn over one another, but for those within the list's rows (the rows' own layouts). */
    private static List<String> textsApartBesideRows(Activity page, int listId) {
        List<String> overlaps = new ArrayList<>(ScreenCheck.overlappingTexts(page.getWindow().getDecorView()));
        overlaps.removeAll(ScreenCheck.overlappingTexts(page.findViewById(listId)));
        return overlaps;
    }

    /** The deals (of the Tokyo three) on the card list, each card scrolled to, in the list's order, once it is the order expected (or 300 tries on). */
    private static List<String> dealsInOrder(Activity page, List<String> expected) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.cardRV);
        java.util.TreeMap<Integer, String> at = new java.util.TreeMap<>();
        for (int n = 0; n < 300 && !new ArrayList<>(at.values()).equals(expected); n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            at.clear();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                for (int c = 0; c < list.getChildCount(); c++) {
                    Set<String> t = new LinkedHashSet<>();
                    texts(list.getChildAt(c), t);
                    for (String name : List.of("Omakase dinner", "Omakase lunch", "Ramen and gyoza set")) {
                        if (t.contains(name)) at.put(list.getChildAdapterPosition(list.getChildAt(c)), name);
                    }
                }
            }
            list.scrollToPosition(0);
        }
        return new ArrayList<>(at.values());
    }

    private static Activity opened(Application app, Class<? extends Activity> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().visible().get();
    }

    /** One result page as the search result page's model loads it (off the main thread, as the page does). */
    private static SearchResultPage resultPage(IKLookFnbSearchResultModel model, String words, String type) throws Exception {
        IKLookFnbSearchResultModel.QueryFnbSearchResultPageResult r = java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> model.queryFnbSearchResult(new IKLookFnbSearchResultModel.QueryFnbSearchResultParam(11, words, type, 1, 20))).get();
        return ((IKLookFnbSearchResultModel.QueryFnbSearchResultPageResult.Success) r).getResultPage();
    }

    /** Whether over is drawn after v in their parent (a higher Z, or the same Z and a later child, as the parent draws) and covers part of it. */
    private static boolean drawnOver(View over, View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        boolean after = over.getZ() > v.getZ() || over.getZ() == v.getZ() && parent.indexOfChild(over) > parent.indexOfChild(v);
        Rect a = new Rect(), b = new Rect();
        return after && over.isShown() && over.getGlobalVisibleRect(a) && v.getGlobalVisibleRect(b) && Rect.intersects(a, b);
    }

    /** Each deal card of the page shows its discount label and its pictures on the card, not under it. */
    private static void dealCardsShowTheirDiscountAndPicturesOnTheCard(Activity deals) {
        RecyclerView list = deals.findViewById(R.id.cardRV);
        int cards = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View card = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cardView);
            if (card == null) continue;
            cards++;
            View row = (View) card.getParent();
            assertTrue("card " + i + " shows its discount and a picture", row.findViewById(R.id.discountTv).isShown() && row.findViewById(R.id.firstIv).isShown());
            for (int id : new int[] {R.id.discountTv, R.id.firstIv, R.id.secondIv, R.id.thirdIv}) {
                View v = row.findViewById(id);
                assertFalse("card " + i + ": " + v.getResources().getResourceEntryName(id) + " under the card", v.isShown() && drawnOver(card, v));
            }
        }
        assertEquals("the three Tokyo deals", 3, cards);
    }

    /** The room on the screen between two words on one line, whichever comes first; 0 or less when they run together. */
    private static int gapBetweenWords(TextView a, TextView b) {
        int[] at = new int[2], bt = new int[2];
        a.getLocationOnScreen(at);
        b.getLocationOnScreen(bt);
        float aLeft = at[0] + a.getCompoundPaddingLeft(), bLeft = bt[0] + b.getCompoundPaddingLeft();
        return Math.round(Math.max(bLeft + b.getLayout().getLineLeft(0) - aLeft - a.getLayout().getLineRight(0),
                aLeft + a.getLayout().getLineLeft(0) - bLeft - b.getLayout().getLineRight(0)));
    }

    /** The head's discount figure (in the code's own colour) and words read on the head's ground; the filter chips' words stand apart. */
    private static void headFigureReadsAndChipsApart(Activity deals) {
        TextView head = deals.findViewById(R.id.discountTitleTv);
        ForegroundColorSpan figure = ((Spanned) head.getText()).getSpans(0, head.length(), ForegroundColorSpan.class)[0];
        assertTrue("the head's figure reads " + ScreenCheck.contrast(head, figure) + ", its words " + ScreenCheck.contrast(head),
                ScreenCheck.contrast(head, figure) >= 3 && ScreenCheck.contrast(head) >= 3);
        ViewGroup chips = deals.findViewById(R.id.filterRV);
        assertTrue("chips on the bar: " + chips.getChildCount(), chips.getChildCount() > 1);
        for (int i = 1; i < chips.getChildCount(); i++) {
            TextView a = (TextView) chips.getChildAt(i - 1), b = (TextView) chips.getChildAt(i);
            assertTrue(a.getText() + " / " + b.getText() + ": " + gapBetweenWords(a, b) + " px apart", gapBetweenWords(a, b) >= 4);
        }
    }

    /** The chosen chip's word on its fill, the header's on the app bar; the app bar folded, the sort icon over it. */
    private static void chosenChipAndSortIconSeen(Activity deals) {
        TextView chip = (TextView) ScreenCheck.withText(deals.findViewById(R.id.filterRV), "USD 10-100"), city = deals.findViewById(R.id.cityNameTv);
        assertTrue("the chosen chip reads " + ScreenCheck.contrast(chip), ScreenCheck.contrast(chip) >= 3);
        assertTrue("the city reads " + ScreenCheck.contrast(city), ScreenCheck.contrast(city) >= 4.5);
        com.google.android.material.appbar.AppBarLayout bar = deals.findViewById(R.id.appBarLayout);
        bar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the app bar did not fold", bar.getBottom() < bar.getHeight());
        assertFalse("the sort icon under the folded app bar", drawnOver(bar, deals.findViewById(R.id.sortIv)));
    }

    @Test
    public void dealsSearchAndStorePickerShowTheStoresRestaurants() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // The Tokyo deals link: its restaurants' packages below market price, biggest discount first; none of Osaka's.
        Cable.get().openExternal(from, "https://www.travel-site.example/food-and-dining/discount/11-tokyo");
        Activity deals = opened(app, FnbDealsDiscountActivity.class);
        Set<String> shown = waitFor(deals, R.id.cardRV, s -> s.contains("Ramen and gyoza set"));
        assertTrue(shown.toString(), shown.contains("Sushi Kanda Omakase") && shown.contains("Omakase lunch") && shown.contains("20% OFF"));
        assertTrue(shown.toString(), shown.contains("Shinjuku Ramen Yokocho") && shown.contains("Ramen and gyoza set"));
        assertFalse("no discount, no deal: " + shown, shown.contains("Asakusa Tempura Tsunahachi"));
        assertFalse("another city: " + shown, shown.contains("Dotonbori Okonomiyaki House"));
        // What the page shows (LAYOUTS.md): the city header's texts apart, over the card list, which has a size; the sort icon
        // with its size (the rows' own texts are their layouts' matter)
        ((RecyclerView) deals.findViewById(R.id.cardRV)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(textsApartBesideRows(deals, R.id.cardRV).toString(), textsApartBesideRows(deals, R.id.cardRV).isEmpty());
        assertNull(ScreenCheck.unusable(deals.findViewById(R.id.cardRV)));
        assertNull(ScreenCheck.unusable(deals.findViewById(R.id.sortIv)));
        assertNull(ScreenCheck.unusable(deals.findViewById(R.id.shopc_ibtn_go_shopc))); // the title bar's cart icon
        dealCardsShowTheirDiscountAndPicturesOnTheCard(deals);
        dealsPicturesBesideTheFirst(deals);
        // The sort icon, tapped, lists the sort choices; "Price: high to low", tapped, lists the dearest deal first; the
        // filter row's "USD 10-100", tapped, keeps the deals of that price range
        ScreenCheck.tap(deals.findViewById(R.id.sortIv));
        Intent sortIntent = shadowOf(deals).getNextStartedActivityForResult().intent;
        Activity sort = Robolectric.buildActivity(FnbSortActivity.class, sortIntent).setup().visible().get();
        shown = waitFor(sort, 0, s -> s.contains("Price: high to low"));
        assertTrue(shown.toString(), shown.containsAll(List.of("Biggest discount", "Price: low to high", "Price: high to low")));
        ScreenCheck.tap(ScreenCheck.withText(sort.getWindow().getDecorView(), "Price: high to low"));
        shadowOf(deals).receiveResult(sortIntent, shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
        assertEquals(List.of("Omakase dinner", "Omakase lunch", "Ramen and gyoza set"),
                dealsInOrder(deals, List.of("Omakase dinner", "Omakase lunch", "Ramen and gyoza set")));
        ScreenCheck.tap(ScreenCheck.withText(deals.findViewById(R.id.filterRV), "USD 10-100"));
        assertEquals(List.of("Omakase lunch", "Ramen and gyoza set"), dealsInOrder(deals, List.of("Omakase lunch", "Ramen and gyoza set")));
        headFigureReadsAndChipsApart(deals);
        chosenChipAndSortIconSeen(deals);

        // The search page of Tokyo: cuisines and newest restaurants, then suggestions for what is typed.
        Map<String, Object> p = new HashMap<>();
        p.put("city_id", 11);
        p.put("city_name", "Tokyo");
        Cable.get().openInternal(from, "dravoro-native://fnb/search", p);
        Activity search = opened(app, FnbSearchActivity.class);
        shown = waitFor(search, 0, s -> s.contains("Tempura"));
        assertTrue(shown.toString(), shown.contains("Sushi") && shown.contains("Ramen") && shown.contains("Asakusa Tempura Tsunahachi"));
        ((EditText) search.findViewById(R.id.searchInputEt)).setText("ramen");
        shown = waitFor(search, 0, s -> s.contains("Shinjuku Ramen Yokocho"));
        assertTrue(shown.toString(), shown.contains("Shinjuku Ramen Yokocho") && shown.contains("Shinjuku"));
        assertFalse(shown.toString(), shown.contains("Sushi Kanda Omakase"));

        // Searching "ramen" opens the search result page, which lists the Tokyo ramen bar and not the sushi bar.
        ((EditText) search.findViewById(R.id.searchInputEt)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = opened(app, FnbSearchResultActivity.class);
        shown = waitFor(result, R.id.resultRv, s -> s.contains("Shinjuku Ramen Yokocho"));
        assertTrue(shown.toString(), shown.contains("Shinjuku Ramen Yokocho"));
        assertFalse(shown.toString(), shown.contains("Sushi Kanda Omakase"));
        // The result card's rating line: the score beside its stars, not over them
        ((RecyclerView) result.findViewById(R.id.resultRv)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        Rect stars = new Rect(), score = new Rect();
        assertTrue(result.findViewById(R.id.ratingBar).getGlobalVisibleRect(stars) && result.findViewById(R.id.ratingTv).getGlobalVisibleRect(score));
        assertFalse(stars + " / " + score, Rect.intersects(stars, score));
        // The card's price and cuisines, and its package's discount and name, stand apart
        for (int[] pair : new int[][] {{R.id.averagePrice, R.id.cuisine}, {R.id.packageDiscount, R.id.packageSpec}}) {
            TextView a = result.findViewById(pair[0]), b = result.findViewById(pair[1]);
            assertTrue(a.getText() + " / " + b.getText() + ": " + gapBetweenWords(a, b) + " px apart", a.isShown() && b.isShown() && gapBetweenWords(a, b) >= 4);
        }

        // What the result page's model loads besides: no restaurant elsewhere, and for a misspelling nothing, with Tokyo's
        // cuisines to try instead.
        IKLookFnbSearchResultModel results = KRouter.get().getService(IKLookFnbSearchResultModel.class, "dravoro_fnb_search_result_model");
        assertEquals(0, resultPage(results, "ramen", "not_curcity_fnb").getTotal());
        SearchResultPage typo = resultPage(results, "rmaen", "curcity_fnb");
        assertEquals(0, typo.getTotal());
        assertEquals("Japanese", typo.getThemeList().get(0).getTitle());

        // A ramen voucher's store picker: all three branches, then the one whose name holds what is typed, then none.
        Cable.get().openExternal(from, "dravoro://voucher_fnb_select_store?activityId=5002&id=77");
        Activity stores = opened(app, FnbVoucherSelectStoreActivity.class);
        shown = waitFor(stores, R.id.epoxyRecyclerView, s -> s.contains("Ramen Yokocho Ikebukuro"));
        assertTrue(shown.toString(), shown.contains("Ramen Yokocho Shinjuku") && shown.contains("2-21-1 Shibuya, Tokyo"));
        // the title with its close icon, the search field and the store list, one under another
        assertTrue(textsApartBesideRows(stores, R.id.epoxyRecyclerView).toString(), textsApartBesideRows(stores, R.id.epoxyRecyclerView).isEmpty());
        assertNull(ScreenCheck.unusable(stores.findViewById(R.id.close)));
        assertNull(ScreenCheck.unusable(stores.findViewById(R.id.epoxyRecyclerView)));
        ((EditText) stores.findViewById(R.id.searchInputEt)).setText("shibuya");
        shown = waitFor(stores, R.id.epoxyRecyclerView, s -> s.contains("Ramen Yokocho Shibuya") && !s.contains("Ramen Yokocho Ikebukuro"));
        assertTrue(shown.toString(), shown.contains("Ramen Yokocho Shibuya") && !shown.contains("Ramen Yokocho Ikebukuro"));
        ((EditText) stores.findViewById(R.id.searchInputEt)).setText("kyoto");
        shown = waitFor(stores, R.id.epoxyRecyclerView, s -> s.contains("kyoto") && s.stream().noneMatch(t -> t.startsWith("Ramen Yokocho")));
        assertTrue("no branch in Kyoto: " + shown, shown.contains("kyoto") && shown.stream().noneMatch(t -> t.startsWith("Ramen Yokocho")));

        // The restaurants map's data (its view model; the map itself draws nothing here): a marker per restaurant within 5 km
        // of the map centre, then the cards of the tapped marker.
        AbsFnbMapActivity.FnbMapViewModel map = new AbsFnbMapActivity.FnbMapViewModel();
        map.getMapLabel(new IKLookFnbMapModel.QueryFnbMapLabelParam("11", "35.68,139.76", "5000", null, null, null, null, null, null, null, null, null, null));
        for (int i = 0; i < 300 && map.getLabelList().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        List<Integer> marked = new ArrayList<>();
        for (LocalityList label : map.getLabelList().getValue()) for (int id : label.getActivityIdArray()) marked.add(id);
        assertEquals("the sushi and tempura bars, not the ramen bar 5.3 km away", List.of(5001, 5003), marked);
        map.getMapCardList(new IKLookFnbMapModel.QueryFnbMapCardParam(null, null, "11", null, null, null, null, null, null, null, null, null,
                1, 20, "5003", null));
        for (int i = 0; i < 300 && map.getCardList().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertEquals(1, map.getCardList().getValue().size());
        assertEquals("Asakusa Tempura Tsunahachi", map.getCardList().getValue().get(0).getTitle());

        // The F&B home opened for a cuisine and a theme hands both to the page, whose list reads them from its intent.
        FnbHomeActivity.Companion.goFnbVerticalActivity(from, "11", "category", "3", "9");
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(FnbHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("3", home.getStringExtra(FnbHomeActivity.FNB_DEEP_LINK_CATEGORY_ID));
        assertEquals("9", home.getStringExtra(FnbHomeActivity.FNB_DEEP_LINK_THEME_ID));
    }

    /** A deal's second and third pictures, where it has them (the sushi bar's three, the ramen bar's two), beside the first. */
    private static void dealsPicturesBesideTheFirst(Activity deals) {
        RecyclerView list = deals.findViewById(R.id.cardRV);
        List<Integer> pictures = new ArrayList<>();
        int[] at = new int[2];
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView, first = row.findViewById(R.id.firstIv);
            if (first == null) continue;
            first.getLocationOnScreen(at);
            int firstEnd = at[0] + first.getWidth(), shown = 1;
            for (View v : new View[] {row.findViewById(R.id.secondIv), row.findViewById(R.id.thirdIv)}) {
                if (!v.isShown()) continue;
                shown++;
                v.getLocationOnScreen(at);
                assertTrue("card " + i + ": a picture at " + at[0] + " over the first, which ends at " + firstEnd, at[0] >= firstEnd && v.getWidth() > 0);
            }
            pictures.add(shown);
        }
        assertTrue("pictures per deal: " + pictures, pictures.contains(3) && pictures.contains(2));
    }
}

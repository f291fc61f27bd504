/*
 * Drives the food-and-dining reservation list end to end against a local backend. The list opens
 * for a city from the router, and its filter bar opens the location and cuisine pages. The
 * people-and-date sheet lays out and highlights its cells. The cart button opens the cart both
 * signed in and signed out, the latter through a Flutter sign-in the test answers itself. Started
 * activities are caught as intents through Robolectric's shadows and built by hand. The backend is
 * shared by the whole class and is stopped and restarted on the same port to check the reload
 * offered while it is down.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view;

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

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.FlutterAdd2AppHostFlutterActivity;
import com.dravoro.flutter.astronomia.FlutterEngineManager;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.features.fnb.FnbRouter;
import com.ralvonex.modules.fnb_module.filter_sort.FnbDishesFilterActivity;
import com.ralvonex.modules.fnb_module.filter_sort.FnbLocationFilterActivity;
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity;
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
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import backend.Backend;
import backend.Store;

/**
 * The F&B page's "reserve a table" entry opens the city's reservation list, whose filter bar's Location opens the city's
 * areas and whose cart button opens the cart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FnbReservationListActivityTest {

    /**
     * Shared by every test in the class. It is replaced at the end of the test by a new instance
     * on the same port.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started with port 0, and the port actually used is read back through port() for the API
        // host.
        backend = Backend.start(0);
        // Points the app's API host at the local backend. Cleared again after the class so other
        // test classes do not see it.
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /**
     * Polls up to 300 times. Each round advances the main looper by 100 ms of simulated time and
     * sleeps 30 ms of real time so background network work can finish. If the condition never
     * holds it returns without failing, so callers assert afterwards.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** The text view under root that reads the word, or null. */
    private static View textView(View root, String word) {
        // Depth-first search that matches the whole text exactly and returns the first hit in
        // child order.
        if (root instanceof TextView && word.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void reservationListOpensForTheCityAndItsCartButtonOpensTheCart() throws InterruptedException, java.io.IOException {
        // A registered user and an open session on the backend's store supply the token used for
        // the app login.
        Store.User user = backend.store.register("fnb.list@example.com", "password123");
        String token = backend.store.openSession(user);
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-fnb-list");
        // Signs the app in with that token before the list opens, so the cart button is first
        // tried while signed in.
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        // The city name passed here, "Osaka", is what the page title must end with.
        FnbRouter.goToFnbReservationList(12, 11, null, "34.6937,135.5023", "Osaka", "fnb_vertical");
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities as intents instead of launching them, so the test
        // builds the page from the recorded intent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the reservation list entry opened no page", opened);
        assertEquals(FnbReservationListActivity.class.getName(), opened.getComponent().getClassName());
        FnbReservationListActivity page = Robolectric.buildActivity(FnbReservationListActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(page.isFinishing());
        String title = ((TextView) page.findViewById(R.id.title_tv_name)).getText().toString();
        assertTrue(title, title.endsWith(" · Osaka"));

        // The filter bar: Cuisines and Location with their words, apart; a finger on Location, once the list's
        // filters have come, opens the location page listing the city's area (with its restaurant count) and Reset, each with a size.
        View bar = page.findViewById(R.id.filter_and_sort_container);
        // Waits while the loading indicator's load mode is still 1, so the filters have arrived
        // before the bar is checked.
        waitUntil(() -> ((LoadIndicatorView) page.findViewById(R.id.loading_indicator)).getLoadMode() != 1);
        // ScreenCheck.unusable reports a problem with the view, and null means none was found.
        assertNull(ScreenCheck.unusable(bar.findViewById(R.id.fnbFilterBarItemDishes).findViewById(R.id.filterBarItemTitleTv)));
        assertNull(ScreenCheck.unusable(bar.findViewById(R.id.fnbFilterBarItemLocations).findViewById(R.id.filterBarItemTitleTv)));
        assertTrue(ScreenCheck.overlappingTexts(bar).toString(), ScreenCheck.overlappingTexts(bar).isEmpty());
        ScreenCheck.tap(bar.findViewById(R.id.fnbFilterBarItemLocations));
        // Each getNextStartedActivity call takes the intent off the queue, so every tap is
        // followed by exactly one read.
        Intent areas = shadowOf(page).getNextStartedActivity();
        assertNotNull("Location opened nothing", areas);
        assertEquals(FnbLocationFilterActivity.class.getName(), areas.getComponent().getClassName());
        FnbLocationFilterActivity sheet = Robolectric.buildActivity(FnbLocationFilterActivity.class, areas).setup().visible().get();
        // Area name followed by its restaurant count, as listed once the areas load.
        waitUntil(() -> textView(sheet.getWindow().getDecorView(), "Namba (1)") != null);
        assertNull(ScreenCheck.unusable(textView(sheet.getWindow().getDecorView(), "Namba (1)")));
        assertNull(ScreenCheck.unusable(sheet.findViewById(R.id.resetTv)));

        // A finger on Cuisines opens the cuisine page; the two cuisines it chooses show side by side above
        // the list, each chip its whole name.
        ScreenCheck.tap(bar.findViewById(R.id.fnbFilterBarItemDishes));
        Intent cuisines = shadowOf(page).getNextStartedActivity();
        assertNotNull("Cuisines opened nothing", cuisines);
        assertEquals(FnbDishesFilterActivity.class.getName(), cuisines.getComponent().getClassName());
        FnbDishesFilterActivity dishes = Robolectric.buildActivity(FnbDishesFilterActivity.class, cuisines).setup().visible().get();
        // For each cuisine the group is tapped in the left list, and the check box in the same row
        // of the right list; the row is found as the parent of the matching text.
        for (String cuisine : new String[] {"Japanese (1)", "Okonomiyaki (1)"}) {
            waitUntil(() -> textView(dishes.findViewById(R.id.leftEpoxyRecyclerView), cuisine) != null);
            ScreenCheck.tap(textView(dishes.findViewById(R.id.leftEpoxyRecyclerView), cuisine)); // the cuisine's group, then its box
            waitUntil(() -> textView(dishes.findViewById(R.id.rightEpoxyRecyclerView), cuisine) != null);
            ScreenCheck.tap(((View) textView(dishes.findViewById(R.id.rightEpoxyRecyclerView), cuisine).getParent()).findViewById(R.id.checkBox));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        ViewGroup chosen = dishes.findViewById(R.id.selectedRecyclerView);
        // Both chosen cuisines must appear as chips before their positions are measured.
        waitUntil(() -> chosen.getChildCount() == 2);
        assertEquals("chosen cuisines on the screen", 2, ScreenCheck.rowsOnScreen(chosen));
        Rect japanese = new Rect(), okonomiyaki = new Rect();
        textView(chosen, "Japanese").getGlobalVisibleRect(japanese);
        textView(chosen, "Okonomiyaki").getGlobalVisibleRect(okonomiyaki);
        // A visible width equal to the view's width means the chip is not clipped. The two chips
        // must also run left to right on the same top edge.
        assertTrue(japanese + " then " + okonomiyaki, japanese.width() == textView(chosen, "Japanese").getWidth()
                && okonomiyaki.width() == textView(chosen, "Okonomiyaki").getWidth() && japanese.right <= okonomiyaki.left
                && japanese.top == okonomiyaki.top);

        // The people-and-date sheet, as the F&B pages open it by its route with a party of 2 and a day, lays
        // the people counts out as 48 dp cells.
        Map<String, Object> party = new HashMap<>();
        party.put("people", 2);
        // Three days ahead keeps the date in the future, so the day picker can offer it.
        party.put("reservation_date", java.time.LocalDate.now().plusDays(3).toString());
        party.put("reservation_utc", "+9");
        // Opens the sheet by its route the way the F&B pages do, and the activity is built from
        // the intent this records.
        Cable.get().openInternal(app, "dravoro-native://fnb/people_and_date_option", party);
        Robolectric.buildActivity(FnbPeopleCountAndDateActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        // The sheet is a dialog, so the test waits until the latest dialog holds the count
        // chooser.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.count_chooser) != null);
        RecyclerView counts = ShadowDialog.getLatestDialog().findViewById(R.id.count_chooser).findViewById(R.id.recycler_view);
        // 48 dp converted to pixels with the screen density and rounded; every count cell must
        // match it in both width and height.
        int cell = Math.round(48 * app.getResources().getDisplayMetrics().density);
        // More than one row means the counts wrap instead of sitting on a single line.
        assertTrue(ScreenCheck.rowsOnScreen(counts) > 1);
        for (int i = 0; i < counts.getChildCount(); i++) {
            TextView count = (TextView) counts.getChildAt(i);
            assertTrue(count.getText() + " is " + count.getWidth() + "x" + count.getHeight(), count.getWidth() == cell && count.getHeight() == cell);
        }
        // The party size and day that a finger picks (4, the day after the one given) stand out from plain ones (3, the
        // day given), each cell's word readable.
        RecyclerView days = ShadowDialog.getLatestDialog().findViewById(R.id.date_chooser).findViewById(R.id.recycler_view);
        ScreenCheck.tap(ScreenCheck.withText(counts, "4"));
        // Adapter position 3 is the day after position 2, and the given day sits at position 2.
        ScreenCheck.tap(days.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.day));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView[] cells = {(TextView) ScreenCheck.withText(counts, "4"), (TextView) ScreenCheck.withText(counts, "3"),
                days.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.day), days.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.day)};
        StringBuilder looks = new StringBuilder();
        // Collects each cell's text, fill colour in hex and contrast into one message for the
        // assertions below.
        for (TextView c : cells) looks.append(c.getText()).append(' ').append(Integer.toHexString(ScreenCheck.fill(c))).append(String.format(" (word %.2f) ", ScreenCheck.contrast(c)));
        assertTrue(looks.toString(), ScreenCheck.fill(cells[0]) != ScreenCheck.fill(cells[1]) && ScreenCheck.fill(cells[2]) != ScreenCheck.fill(cells[3]));
        for (TextView c : cells) assertTrue(looks.toString(), ScreenCheck.contrast(c) >= 3);
        // The sheet's Search has a button's shape: its fill covers its box (but its round corners), its word reads on it.
        TextView search = ShadowDialog.getLatestDialog().findViewById(R.id.search);
        // Under 5 percent see-through means the fill covers nearly all of the button's box.
        assertTrue("Search: see-through " + ScreenCheck.seeThrough(search) + ", contrast " + ScreenCheck.contrast(search),
                ScreenCheck.seeThrough(search) < 0.05 && ScreenCheck.contrast(search) >= 3);

        // Still signed in here, so the cart opens directly from the page.
        page.findViewById(R.id.shopc_ibtn_go_shopc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent cart = shadowOf(page).getNextStartedActivity();
        assertNotNull("the cart button opened nothing", cart);
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());

        // Turning the phone keeps the people-and-date sheet open.
        Cable.get().openInternal(app, "dravoro-native://fnb/people_and_date_option", party);
        ActivityController<FnbPeopleCountAndDateActivity> sheetPage =
                Robolectric.buildActivity(FnbPeopleCountAndDateActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        FnbPeopleCountAndDateActivity turned = sheetPage.get();
        // Recreating the activity stands in for turning the phone. Both the old and the new
        // instance must not be finishing.
        sheetPage.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse("the people-and-date sheet closed on turning", turned.isFinishing() || sheetPage.get().isFinishing());

        // Signed out, the cart button asks for sign-in and opens the cart once sign-in succeeds.
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").performLocalLogout();
        Map<String, BinaryMessenger.BinaryReply> answers = new HashMap<>();
        // Replaces the handler on the engine's "astronomia" channel. Each pushFromNative call
        // keeps its reply under the route name so the test can answer later, and every other call
        // is answered with null straight away.
        FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine().getDartExecutor()
                .setMessageHandler("astronomia", (message, reply) -> {
                    MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(message);
                    if ("pushFromNative".equals(call.method)) answers.put((String) ((Map<String, Object>) call.arguments).get("routeName"), reply);
                    else reply.reply(null);
                });
        // Drains intents already queued on the application so the next one read comes from the
        // cart tap.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        page.findViewById(R.id.shopc_ibtn_go_shopc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent signIn = shadowOf(app).getNextStartedActivity();
        assertNotNull("the cart button asked for no sign-in", signIn);
        // Building the Flutter host activity is what sends the push for the login route to the
        // handler above.
        Robolectric.buildActivity(FlutterAdd2AppHostFlutterActivity.class, signIn).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("sign-in was not asked for: " + answers.keySet(), answers.get("dravoro-flutter://account/login"));
        // Answering the login push with success true stands in for a completed sign-in, after
        // which the cart must open.
        answers.get("dravoro-flutter://account/login").reply(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(true));
        shadowOf(Looper.getMainLooper()).idle();
        Intent cartAfterSignIn = shadowOf(app).getNextStartedActivity();
        assertNotNull("the cart did not open after sign-in", cartAfterSignIn);
        assertEquals(ShoppingCartActivity.class.getName(), cartAfterSignIn.getComponent().getClassName());

        // The location and cuisine pages, opened while the server cannot be reached, offer a reload; reloaded once it
        // can be, they list the city's area and cuisines.
        int port = backend.port();
        backend.close();
        // Reuses the intents caught earlier to open both pages again while the backend is down.
        FnbLocationFilterActivity offline = Robolectric.buildActivity(FnbLocationFilterActivity.class, areas).setup().visible().get();
        FnbDishesFilterActivity offlineDishes = Robolectric.buildActivity(FnbDishesFilterActivity.class, cuisines).setup().visible().get();
        waitUntil(() -> offline.findViewById(R.id.tv_reload).isShown() && offlineDishes.findViewById(R.id.tv_reload).isShown());
        assertTrue("no reload offered", offline.findViewById(R.id.tv_reload).isShown() && offlineDishes.findViewById(R.id.tv_reload).isShown());
        // Restarted on the same port before the reload taps, so the reloads reach a running
        // server.
        backend = Backend.start(port);
        ScreenCheck.tap(offline.findViewById(R.id.tv_reload));
        ScreenCheck.tap(offlineDishes.findViewById(R.id.tv_reload));
        // Waits for both pages to list their data again: the area with its count, and the cuisine
        // group.
        waitUntil(() -> textView(offline.getWindow().getDecorView(), "Namba (1)") != null
                && textView(offlineDishes.findViewById(R.id.leftEpoxyRecyclerView), "Japanese (1)") != null);
        assertNotNull("no area after the reload", textView(offline.getWindow().getDecorView(), "Namba (1)"));
        assertNotNull("no cuisine after the reload", textView(offlineDishes.findViewById(R.id.leftEpoxyRecyclerView), "Japanese (1)"));
    }
}

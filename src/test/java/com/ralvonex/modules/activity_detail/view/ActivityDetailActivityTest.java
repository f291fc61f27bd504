/*
 * Drives the native activity detail page end to end under Robolectric against an in-process
 * Backend, opening each page through the router's native route with an activity_id. A single @Test
 * method runs every scenario in sequence, so later helpers inherit the users registered, sessions
 * opened, places booked and detail handlers added by earlier ones. Waiting goes through await,
 * which alternates advancing the paused main looper with real sleeps so responses from other
 * threads can arrive. withDetail rewrites the backend's detail answer for one id by adding an HTTP
 * context that fetches the backend's own answer and edits its result. Pages are checked by their
 * texts, layout boxes, colours and the intents they start.
 */
package com.ralvonex.modules.activity_detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvonex.R;
import com.ralvonex.activity.BookingTimeActivity;
import com.ralvonex.activity.HelpCentreActivity;
import com.ralvonex.testing.ScreenCheck;
import com.ralvonex.view.DateTextView;
import com.ralvonex.view.KCalendarNew;
import com.ralvonex.modules.activity_detail.view.adapter.NormalActivityDetailAdapter;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySelectDateModel;
import com.ralvonex.modules.booking.view.SkuBookingActivity;
import com.ralvonex.view.dialog.SkuDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import backend.Backend;
import backend.Store;

/**
 * The native activity detail page opens on its route for an activity, loads its detail and shows it in the
 * fragment its template picks; an activity that does not exist gets the server's message instead. A signed-in traveller's
 * wish button stores the wish, and a second tap removes it. A tap on the date row opens the date page with the activity's days;
 * the day tapped there shows in the date row and goes with Book now.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityDetailActivityTest {

    /**
     * Shared by every helper of the single test; started once and closed after it.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The port in actual use is read back through port(), so the property below points at this
        // server.
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before close so the host setting does not reach other classes in the same JVM.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /**
     * Polls up to 300 times, each round moving the looper clock 100 ms and sleeping 50 ms of real
     * time (about 15 s of real waiting), and returns the first non-null value or null. The
     * supplier is called again for the return, so it may run one extra time:
     * packageOptionsListEachPackage's supplier scrolls on each call.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return value.get();
    }

    /**
     * Depth-first collection of the text of every TextView, including subclasses such as buttons
     * and fields; a view that is not VISIBLE is skipped together with its whole subtree.
     */
    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static ActivityDetailActivity open(String activityId) {
        Application app = RuntimeEnvironment.getApplication();
        // Opens the page the way the app does, through the router's native route, so the page gets
        // exactly the extras the route sets.
        Cable.get().openInternal(app, "dravoro-native://experience/activity_detail", Map.of("activity_id", activityId));
        // Takes the next queued started intent; an earlier intent left unconsumed would be read
        // first and fail the class check.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the activity detail route opened no page", opened);
        assertEquals(ActivityDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the router's own intent, then set up and made visible so its views get a
        // size.
        return Robolectric.buildActivity(ActivityDetailActivity.class, opened).setup().visible().get();
    }

    /**
     * Runs every scenario in one method; the order of the helper calls matters, as the notes below
     * explain.
     */
    @Test
    public void detailPageShowsTheActivityInItsTemplatesFragment() throws Exception {
        ActivityDetailActivity page = open("1002");
        Fragment shown = await(() -> page.getSupportFragmentManager().findFragmentById(R.id.contentFl));
        // A tour activity must be shown by NormalActivityDetailFragment.
        assertTrue(String.valueOf(shown), shown instanceof NormalActivityDetailFragment); // template 2, a tour
        // Returns null until the title appears, so await keeps polling while the detail loads.
        List<String> seen = await(() -> {
            List<String> out = new ArrayList<>();
            if (shown.getView() != null) texts(shown.getView(), out);
            return out.contains("Mount Fuji Day Tour from Tokyo") ? out : null;
        });
        assertNotNull("the page never showed the activity", seen);
        assertTrue(seen.toString(), seen.contains("Lake Kawaguchi and Oshino Hakkai"));
        // what the user sees: the booking bar sits at the bottom of the page, not over its top
        View bar = shown.getView().findViewById(R.id.activityBottomOperationView);
        assertNull(ScreenCheck.unusable(bar));
        Rect barBox = new Rect();
        Rect pageBox = new Rect();
        bar.getGlobalVisibleRect(barBox);
        shown.getView().getGlobalVisibleRect(pageBox);
        // The bar's bottom must equal the fragment view's bottom; the next check keeps it under a
        // quarter of the page, for example under 480 px on a 1920 px page.
        assertEquals("the booking bar " + barBox + " on the page " + pageBox, pageBox.bottom, barBox.bottom);
        assertTrue("the booking bar " + barBox.height() + " px high", barBox.height() < pageBox.height() / 4);
        assertNull(ScreenCheck.unusable(shown.getView().findViewById(R.id.bookNowTv)));
        // The following helpers scroll the same list in turn; endRowsShowAboveTheBookingBar leaves
        // it at its end, where helpCentreRowOpensItsLoadedPage finds the help_center row among the
        // bound children.
        lineRowsAreThin(shown.getView().findViewById(R.id.recyclerView));
        mapRowShowsItsPictureAndPin(shown.getView().findViewById(R.id.recyclerView));
        endRowsShowAboveTheBookingBar(shown.getView());
        helpCentreRowOpensItsLoadedPage(shown.getView());

        // An activity the server does not know: its message, and no detail.
        ActivityDetailActivity missing = open("9999");
        // The server's message is looked for in every dialog that is showing, since it is not
        // known which dialog carries it.
        List<String> said = await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                List<String> out = new ArrayList<>();
                if (d.isShowing()) texts(d.getWindow().getDecorView(), out);
                if (out.stream().anyMatch(s -> s.contains("Activity 9999 does not exist"))) return out;
            }
            return null;
        });
        assertNotNull("no message for a missing activity", said);
        // A missing activity must leave the content container without any fragment.
        assertNull(missing.getSupportFragmentManager().findFragmentById(R.id.contentFl));

        // (one test: the app's Application starts once a JVM) The package list; a signed-in traveller's wish button.
        packageOptionsListEachPackage();
        // Two helpers open activity 1001 before topUpGoesWithTheShownCard, which runs last and
        // turns 1001 into a top-up for the rest of the JVM.
        ratingOpensTheReviewsAndTheBarsStayBars();
        // Logs in its own user; the date and top-up helpers below run while that login still
        // holds.
        wishButtonStoresAndRemovesTheWish();
        dateRowOpensTheDatePageWithTheActivitysDays();
        summaryEndingInABoldLinkShowsTheLink();
        topUpGoesWithTheShownCard();
    }

    /**
     * A summary line that ends in a bold link written on a line of its own shows, its link on the link's words (the
     * page crashed binding it). The backend replacement's details carry no summary, so its answer for the activity gets one.
     */
    private static void summaryEndingInABoldLinkShowsTheLink() throws Exception {
        // Written to the handler before the page opens, so the first load of 1003 already gets the
        // summary.
        withSummary(1003, "Free cancellation up to 24 hours before. <strong>\n<a href=\"https://www.dravoro.com/conditions\">Read the policy</a></strong>");
        ActivityDetailActivity page = open("1003");
        Fragment shown = await(() -> page.getSupportFragmentManager().findFragmentById(R.id.contentFl));
        // The tags and the newline must render as a single space between "before." and the link
        // words.
        TextView summary = await(() -> shown.getView() == null ? null
                : (TextView) ScreenCheck.withText(shown.getView(), "Free cancellation up to 24 hours before. Read the policy"));
        assertNotNull("the page shows no summary", summary);
        Spanned text = (Spanned) summary.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one clickable span, covering exactly the words "Read the policy".
        assertEquals(1, links.length);
        assertEquals("Read the policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
    }

    /** The backend's detail of the activity, its summary_render_obj one paragraph of the html given. */
    private static void withSummary(int activityId, String html) throws Exception {
        withDetail(activityId, result -> {
            JsonObject paragraph = new JsonObject();
            paragraph.addProperty("type", "paragraph");
            paragraph.addProperty("content", html);
            JsonArray summary = new JsonArray();
            summary.add(paragraph);
            // Gson's add replaces any summary_render_obj the backend sent with this one-paragraph
            // array.
            result.add("summary_render_obj", summary);
        });
    }

    /** The backend's detail of the activity, its result changed as given. */
    private static void withDetail(int activityId, java.util.function.Consumer<JsonObject> change) throws Exception {
        // Reflection reaches Backend's private server field to get its com.sun HttpServer and
        // register an extra context on it.
        Field server = Backend.class.getDeclaredField("server");
        server.setAccessible(true);
        // HttpServer rejects a second context on the same path, so withDetail can be used once per
        // activity id in a JVM.
        String path = "/v1/usrcsrv/activity/" + activityId + "/detail";
        ((HttpServer) server.get(backend)).createContext(path, ex -> {
            // the backend's own answer, asked for under "0<id>", a path this handler does not take
            String query = ex.getRequestURI().getRawQuery();
            // The query string is passed on unchanged, so the backend answers for the same
            // parameters the app asked with.
            HttpRequest.Builder own = HttpRequest.newBuilder(URI.create(backend.baseUrl() + "v1/usrcsrv/activity/0" + activityId + "/detail"
                    + (query == null ? "" : "?" + query)));
            // Only token, currency and Cookie are forwarded, so the backend answers for the same
            // signed-in user and currency; any other request header is dropped.
            for (String header : new String[] {"token", "currency", "Cookie"}) {
                String value = ex.getRequestHeaders().getFirst(header);
                if (value != null) own.header(header, value);
            }
            byte[] body;
            try {
                JsonObject answer = JsonParser.parseString(HttpClient.newHttpClient().send(own.build(),
                        HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
                // The change edits the parsed result object in place; the whole answer, including
                // the edit, is then serialised.
                change.accept(answer.getAsJsonObject("result"));
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            } catch (InterruptedException e) {
                // Wrapped because the handler may throw only IOException.
                throw new java.io.IOException(e);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The byte length of the UTF-8 body is sent as the exact content length, matching the
            // charset declared just above.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * A signed-in traveller with a linked card taps Top up on a top-up page: the booking options take the card's ICCID, the
     * one the page shows. The backend replacement has no top-up activity, so its answer for one is made a top-up.
     */
    private static void topUpGoesWithTheShownCard() throws Exception {
        Store.User user = backend.store.register("topper@example.com", "password123");
        Map<String, Object> login = new HashMap<>();
        login.put("token", backend.store.openSession(user));
        login.put("global_id", "g-topper");
        // Logs in before the detail is opened, so the top-up page loads for a signed-in traveller.
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(RuntimeEnvironment.getApplication(), login);
        withDetail(1001, result -> {
            // template_id 9 and activity_type ysim_top_up together make the page choose
            // YsimActivityDetailFragment, as the check below requires.
            result.addProperty("template_id", 9);
            result.addProperty("activity_type", "ysim_top_up");
            JsonArray cards = new JsonArray();
            cards.add("8985200000000000001");
            cards.add("8985200000000000002");
            result.add("ysim_iccid_list", cards);
        });
        ActivityDetailActivity page = open("1001");
        Fragment shown = await(() -> page.getSupportFragmentManager().findFragmentById(R.id.contentFl));
        assertTrue(String.valueOf(shown), shown instanceof YsimActivityDetailFragment);
        // Waits until Top up is actually shown, not merely present in the view tree.
        View topUp = await(() -> shown.getView() == null || !shown.getView().findViewById(R.id.topUpTv).isShown() ? null
                : shown.getView().findViewById(R.id.topUpTv));
        assertNotNull("the page shows no Top up", topUp);
        ScreenCheck.tap(topUp);
        SkuDialog options = await(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof SkuDialog) return (SkuDialog) f;
            return null;
        });
        assertNotNull("Top up opened no booking options", options);
        // Before any choice, the options must carry the first card of ysim_iccid_list, the one the
        // page shows.
        assertEquals("8985200000000000001", options.getArguments().getString(SkuDialog.DATA_YSIM_ICCID));
        // Dismissed, and later excluded by identity, because it may still be among the fragments
        // when the second dialog is searched for.
        options.dismiss();
        // The card row opens the chooser, which lists both cards; the one picked there goes with the next Top up.
        View cardRow = await(() -> shown.getView().findViewById(R.id.iccid_click_layout));
        assertNotNull("the page shows no card row", cardRow);
        ScreenCheck.tap(cardRow);
        // Waits until the latest dialog is showing and holds the card list.
        RecyclerView cardList = await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? null
                : ShadowDialog.getLatestDialog().findViewById(R.id.activity_navigation_recycleView));
        assertNotNull("the card chooser did not open", cardList);
        // Child 1 is the second card; child 0 is the one already chosen.
        View second = await(() -> cardList.getChildCount() > 1 ? cardList.getChildAt(1) : null);
        assertNotNull("the card chooser lists no second card", second);
        ScreenCheck.tap(second);
        ScreenCheck.tap(topUp);
        SkuDialog again = await(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof SkuDialog && f != options) return (SkuDialog) f;
            return null;
        });
        assertNotNull("Top up opened no booking options after the card was changed", again);
        // After the second card is picked, the next options must carry its ICCID.
        assertEquals("8985200000000000002", again.getArguments().getString(SkuDialog.DATA_YSIM_ICCID));
    }

    /** A tap on the date row loads the activity's days and opens the date page with them, the open days usable and
     *  the days other travellers booked out struck through; a page opened before every day was booked out shows all struck. */
    private static void dateRowOpensTheDatePageWithTheActivitysDays() throws Exception {
        // Both pages are opened while every day is still free; the second is checked only after
        // all days are booked out, so the days must be fetched on the tap, not when the page
        // opens.
        ActivityDetailActivity first = open("3002"), second = open("3002"); // the night cruise: 20 places a day, 14 days from today
        Store.User buyer = backend.store.register("cruise.buyer@example.com", "password123");
        String token = backend.store.openSession(buyer);
        LocalDate today = LocalDate.now();
        // With day 1 booked out, the first date page must strike tomorrow and leave the other 13
        // days usable.
        bookOut(buyer, token, 1);
        chosenDayShowsAndGoesWithBookNow(first, datePageShows(first, today, Set.of(today.plusDays(1))));
        Set<LocalDate> all = new HashSet<>();
        for (int d = 0; d < 14; d++) {
            // Day 1 is already booked out, so it is skipped; all ends up holding all 14 days.
            if (d != 1) bookOut(buyer, token, d);
            all.add(today.plusDays(d));
        }
        datePageShows(second, today, all);
    }

    /** Another traveller books all 20 places of the night cruise on the day. */
    private static void bookOut(Store.User buyer, String token, int day) throws Exception {
        // The item's second id is 30021 × 1000 + day, for example 30021003 for day 3; the map asks
        // for 20 of one entry.
        backend.store.addToCart(buyer, 30021L, 30021L * 1000 + day, Map.of(300211L, 20));
        // Reads the cart over HTTP as the signed-in buyer and takes the guid of the first item of
        // the first group.
        String cart = JsonParser.parseString(HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "v3/order/shoppingcart"))
                .header("token", token).build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject().getAsJsonObject("result")
                .getAsJsonArray("group").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();
        // Turns that cart item into an order with a POST; the response is not read, and the effect
        // is checked through the date pages.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "v1/usrcsrv/order/generate")).header("token", token)
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"shoppingcart_guid\":\"" + cart + "\"}")).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    /** Taps the page's date row: the date page opens, and its month shows the 14 days from today usable but the sold-out ones,
     *  which it strikes through. */
    private static BookingTimeActivity datePageShows(ActivityDetailActivity page, LocalDate today, Set<LocalDate> soldOut) throws Exception {
        View row = dateRow(page);
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // Started intents were drained just before, so the one peeked next comes from this tap.
        ScreenCheck.tap(row);
        // Peeked, not consumed, so the intent stays queued when it is read.
        Intent opened = await(() -> shadowOf(app).peekNextStartedActivity());
        assertEquals(BookingTimeActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
        BookingTimeActivity dates = Robolectric.buildActivity(BookingTimeActivity.class, opened).setup().visible().get();
        KCalendarNew calendar = dates.findViewById(R.id.wifi_calendar);
        Set<LocalDate> usable = new HashSet<>(), struck = new HashSet<>(), wantUsable = new HashSet<>(), wantStruck = new HashSet<>();
        List<DateTextView> days = new ArrayList<>();
        // Only the day cells shown in the calendar's current month view are read.
        dayTexts(calendar.getCurrentView(), days);
        for (DateTextView day : days) {
            // Each cell's text must be a bare day number, otherwise parseInt throws.
            LocalDate date = LocalDate.of(calendar.getCalendarYear(), calendar.getCalendarMonth(), Integer.parseInt(day.getText().toString()));
            // A day counts as usable only if its text colour equals the calendar's usable colour
            // exactly; struck means showLine is set.
            if (day.getCurrentTextColor() == calendar.dayUseableTextColor) usable.add(date);
            if (day.showLine) struck.add(date);
        }
        for (int d = 0; d < 14; d++) {
            LocalDate date = today.plusDays(d);
            // Only days in the shown month are expected. If today is the 25th of a 30-day month,
            // days 25 to 30 are expected and the eight falling in the next month are skipped.
            if (date.getMonthValue() != calendar.getCalendarMonth()) continue;
            (soldOut.contains(date) ? wantStruck : wantUsable).add(date);
        }
        // Compared as whole sets, so a day in the shown month outside the 14 must be neither
        // usable nor struck.
        assertEquals(wantUsable, usable);
        assertEquals(wantStruck, struck);
        return dates;
    }

    /** The page's date row, scrolled to; it is on the screen. */
    private static TextView dateRow(ActivityDetailActivity page) throws Exception {
        Fragment shown = await(() -> page.getSupportFragmentManager().findFragmentById(R.id.contentFl));
        RecyclerView list = await(() -> shown.getView() == null ? null : shown.getView().findViewById(R.id.recyclerView));
        TextView row = null;
        // Scrolls position by position until the date row's view holder is bound, idling 200 ms
        // each time for binding.
        for (int i = 0; i < list.getAdapter().getItemCount() && row == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            // The holder is cast to EpoxyViewHolder, so the list must use an Epoxy adapter.
            if (h != null && ((EpoxyViewHolder) h).getModel() instanceof ActivitySelectDateModel) row = h.itemView.findViewById(R.id.tv_select_date);
        }
        // Its word is checked in endRowsShowAboveTheBookingBar.
        assertTrue("the date row is not on the screen", row != null && row.isShown() && row.getHeight() > 0);
        return row;
    }

    /** A tap on the month's last open day closes the date page with it; the detail's date row reads the day, and
     *  Book now hands it to the next booking step. */
    private static void chosenDayShowsAndGoesWithBookNow(ActivityDetailActivity page, BookingTimeActivity dates) throws Exception {
        KCalendarNew calendar = dates.findViewById(R.id.wifi_calendar);
        List<DateTextView> days = new ArrayList<>();
        dayTexts(calendar.getCurrentView(), days);
        // The last usable day in view order; get() throws if the month has none.
        DateTextView open = days.stream().filter(d -> d.getCurrentTextColor() == calendar.dayUseableTextColor).reduce((a, b) -> b).get();
        LocalDate day = LocalDate.of(calendar.getCalendarYear(), calendar.getCalendarMonth(), Integer.parseInt(open.getText().toString()));
        ScreenCheck.tap(open);
        assertTrue("the date page stayed open", dates.isFinishing());
        // The two activities are built separately, so the date page's result is delivered to the
        // detail page by hand, with its own launch intent, result code and data.
        shadowOf(page).receiveResult(dates.getIntent(), shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The pattern leaves the day unpadded, so day 5 reads "5", not "05".
        assertEquals(day.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)), dateRow(page).getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // Started intents were drained just before, so the next one comes from Book now.
        ScreenCheck.tap(page.findViewById(R.id.bookNowTv));
        Intent next = await(() -> shadowOf(app).peekNextStartedActivity());
        assertEquals(SkuBookingActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        // The day is handed over in ISO form, as LocalDate.toString gives it.
        assertEquals(day.toString(), next.getStringExtra("data_selected_date"));
    }

    /**
     * Collects shown DateTextViews depth-first; view groups are searched whatever their own state.
     */
    private static void dayTexts(View v, List<DateTextView> out) {
        if (v instanceof DateTextView && v.isShown()) out.add((DateTextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dayTexts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Scrolled to, the map row shows its picture, and the pin that shows only once the picture has loaded. */
    private static void mapRowShowsItsPictureAndPin(RecyclerView list) throws Exception {
        View row = null;
        // Scrolls until a bound row holds the static map image.
        for (int i = 0; i < list.getAdapter().getItemCount() && row == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && h.itemView.findViewById(R.id.static_map_image) != null) row = h.itemView;
        }
        ImageView map = row.findViewById(R.id.static_map_image);
        DisplayMetrics m = map.getResources().getDisplayMetrics();
        // For example, a 1080 px screen at density 3 asks for (1080 − 96) / 750 = 1.312, which the
        // drawable's width-to-height ratio must match within 0.02.
        float asked = (m.widthPixels - 32 * m.density) / (250 * m.density); // the screen's width less 32dp by 250dp
        assertNotNull("no picture of the size asked", await(() -> map.getDrawable() != null
                && Math.abs((float) map.getDrawable().getIntrinsicWidth() / map.getDrawable().getIntrinsicHeight() - asked) < 0.02 ? map : null));
        assertNull(ScreenCheck.unusable(map));
        // The pin must be usable too; it is checked only after the picture has appeared.
        assertNull(ScreenCheck.unusable(row.findViewById(R.id.map_dot_image)));
    }

    /**
     * The date row, no date chosen yet, shows its word; scrolled to its end, the list shows the credit row with its
     * word and "Help centre" whole above the booking bar.
     */
    private static void endRowsShowAboveTheBookingBar(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        Application app = RuntimeEnvironment.getApplication();
        // The model is compared by identity, so the row is found even when its text is empty.
        Object dateRow = ((NormalActivityDetailAdapter) list.getAdapter()).getActivitySelectDateModel();
        TextView date = null;
        for (int i = 0; i < list.getAdapter().getItemCount() && date == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h instanceof EpoxyViewHolder && ((EpoxyViewHolder) h).getModel() == dateRow) date = h.itemView.findViewById(R.id.tv_select_date);
        }
        assertTrue("the date row is not shown", date != null && date.isShown() && date.getHeight() > 0);
        // No date is chosen yet, so the word may come from the hint when the text is empty.
        assertEquals(app.getString(R.string.order_3_select_date), String.valueOf(date.getText().length() > 0 ? date.getText() : date.getHint()));

        // Half-height swipes until the last child's position and bottom stay the same, for example
        // "41@1800" twice in a row; was starts as null and end as "", so the loop runs at least
        // once.
        for (String was = null, end = ""; !end.equals(was); ) { // the finger's swipes up, until the list moves no more
            list.scrollBy(0, list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View last = list.getChildAt(list.getChildCount() - 1);
            was = end;
            end = list.getChildAdapterPosition(last) + "@" + last.getBottom();
        }
        Rect bar = new Rect();
        page.findViewById(R.id.activityBottomOperationView).getGlobalVisibleRect(bar);
        for (int id : new int[] {R.id.free_credit_tv, R.id.help_center}) {
            TextView row = list.findViewById(id);
            Rect box = new Rect();
            assertTrue(app.getResources().getResourceEntryName(id) + " is not on the screen", row != null && row.getGlobalVisibleRect(box));
            // A visible box as tall as the row means the row is not clipped, and its bottom must
            // not go below the bar's top.
            assertTrue(row.getText() + " " + box + " under the booking bar " + bar, box.height() == row.getHeight() && box.bottom <= bar.top);
        }
        assertEquals(app.getString(R.string.credit_an_experience), ((TextView) list.findViewById(R.id.free_credit_tv)).getText().toString());
    }

    /** A tap on "Help centre" opens the help centre; once its page has loaded, no load layer lies over it. */
    private static void helpCentreRowOpensItsLoadedPage(View page) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // Started intents were drained just before, so the next one read comes from this tap.
        ScreenCheck.tap(page.findViewById(R.id.recyclerView).findViewById(R.id.help_center));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpCentreActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
        HelpCentreActivity help = Robolectric.buildActivity(HelpCentreActivity.class, opened).setup().visible().get();
        WebView web = help.findViewById(R.id.webview);
        // Called by hand on the page's WebViewClient, so the finished-load path runs with the
        // current url.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the load layer lies over the loaded help centre", help.findViewById(R.id.webview_loading).isShown());
        pageAjaxIsAnswered(web);
    }

    /** The page makes an ajax call through its bridge; the app makes the request and hands the page's callback the answer. */
    private static void pageAjaxIsAnswered(WebView web) throws Exception {
        // The object registered under _dsbridge is what the page's script would call.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        assertNotNull("the help centre has no bridge for the page's ajax calls", bridge);
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // The call names the request (url, GET) and, in _dscbstub, the script function that
        // receives the answer.
        String ask = "{\"data\":{\"url\":\"" + backend.baseUrl() + "v1/usrcsrv/notice\",\"method\":\"GET\"},\"_dscbstub\":\"ajaxAnswered\"}";
        // The synchronous return must contain code 0; the actual answer arrives later as evaluated
        // script.
        assertTrue(String.valueOf(call.invoke(bridge, "onAjaxRequest", ask)).contains("\"code\":0"));
        // Polls until the last evaluated script calls ajaxAnswered, with the same 300-round bound
        // as await.
        for (int i = 0; i < 300 && !String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("ajaxAnswered("); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
        String script = Uri.decode(String.valueOf(shadowOf(web).getLastEvaluatedJavascript()));
        assertTrue(script, script.startsWith("try{ajaxAnswered("));
        // The text between the first ("  and the last ") is a JSON object whose data field is
        // itself a JSON string, so it is parsed twice.
        JsonObject answer = JsonParser.parseString(JsonParser.parseString(script.substring(script.indexOf("(\"") + 2, script.lastIndexOf("\")")))
                .getAsJsonObject().get("data").getAsString()).getAsJsonObject();
        assertEquals(script, 200, answer.get("statusCode").getAsInt());
        // responseText is the backend's own JSON body, and its success field must be true.
        assertTrue(script, JsonParser.parseString(answer.get("responseText").getAsString()).getAsJsonObject().get("success").getAsBoolean());
    }

    /** The activity ids of the account's wishlist, as the server holds them. */
    private static String wishes(String token) throws Exception {
        String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "v1/usrcsrv/wishlist"))
                .header("token", token).build(), HttpResponse.BodyHandlers.ofString()).body();
        List<String> ids = new ArrayList<>();
        // result.my lists the wishes; the ids come back joined as "[1002]", or "[]" when empty.
        JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result").getAsJsonArray("my")
                .forEach(e -> ids.add(e.getAsJsonObject().get("id").getAsString()));
        return ids.toString();
    }

    private static boolean wished(ImageButton button) {
        // Tells the state from the resource the button's current drawable was created from.
        return shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.icon_activity_wishlist_selected;
    }

    /**
     * Logs in its own user before opening the page, so the wish button acts for that account.
     */
    private static void wishButtonStoresAndRemovesTheWish() throws Exception {
        Store.User user = backend.store.register("wisher@example.com", "password123");
        String token = backend.store.openSession(user);
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-wisher");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        ActivityDetailActivity page = open("1002");
        Fragment shown = await(() -> page.getSupportFragmentManager().findFragmentById(R.id.contentFl));
        ImageButton wish = await(() -> shown.getView() == null || !shown.getView().findViewById(R.id.addWishIb).isShown() ? null
                : shown.getView().findViewById(R.id.addWishIb));
        assertNotNull("the page shows no wish button", wish);
        // A fresh account must start with the button showing no wish.
        assertFalse(wished(wish));

        wish.performClick();
        // Checks the server's wishlist, not the button; a failed request counts as not yet stored
        // and polling goes on.
        assertNotNull("the wish was not stored", await(() -> {
            try {
                return wishes(token).equals("[1002]") ? true : null;
            } catch (Exception e) {
                return null;
            }
        }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button's animation, then its icon
        assertTrue("the button does not show the wish", wished(wish));

        wish.performClick();
        // The second tap must empty the server's list again.
        assertNotNull("the wish was not removed", await(() -> {
            try {
                return wishes(token).equals("[]") ? true : null;
            } catch (Exception e) {
                return null;
            }
        }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(wished(wish));
    }

    /** What the user sees: the title bar with its cart keeps a bar's height, the booking bar covers the list under
     *  it, and the header's score and review count lie in the tap area that opens the reviews. */
    private static void ratingOpensTheReviewsAndTheBarsStayBars() throws Exception {
        // The title bar must be taller than zero but under a quarter of the page.
        ActivityDetailActivity page = open("1001"); // three reviews
        Fragment shown = await(() -> page.getSupportFragmentManager().findFragmentById(R.id.contentFl));
        View rating = await(() -> shown.getView() == null ? null : shown.getView().findViewById(R.id.rating_group));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View title = shown.getView().findViewById(R.id.titleView);
        assertTrue("the title bar is " + title.getHeight() + " px high", title.getHeight() > 0 && title.getHeight() < shown.getView().getHeight() / 4);
        // The whole window is searched, so a second usable title bar anywhere makes this fail.
        assertEquals("title bars on the page", 1, titleBarsOnScreen(page.getWindow().getDecorView()));
        View bar = shown.getView().findViewById(R.id.activityBottomOperationView);
        // The background must exist and report itself as fully opaque; a missing or translucent
        // background fails.
        assertTrue("the booking bar lets the list show through", bar.getBackground() != null && bar.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE);
        assertNull(ScreenCheck.unusable(rating));
        Rect group = new Rect(), score = new Rect();
        rating.getGlobalVisibleRect(group);
        for (int id : new int[] {R.id.rating_tv, R.id.review_total_tv}) {
            assertNull(ScreenCheck.unusable(rating.findViewById(id)));
            rating.findViewById(id).getGlobalVisibleRect(score);
            // The score and the review count must each lie wholly inside the box of the tap area.
            assertTrue(score + " outside the tap area " + group, group.contains(score));
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Started intents were drained just before, so the next one comes from this click.
        rating.performClick();
        Intent reviews = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.ralvonex.activity.ReviewActivity.class.getName(), reviews == null ? null : reviews.getComponent().getClassName());
    }

    private static int titleBarsOnScreen(View v) {
        // A view with the titleView id counts only when ScreenCheck.unusable finds nothing wrong
        // with it; its children are still searched.
        int bars = v.getId() == R.id.titleView && ScreenCheck.unusable(v) == null ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) bars += titleBarsOnScreen(((ViewGroup) v).getChildAt(i));
        return bars;
    }

    /** The package options list each of the activity's packages. */
    private static void packageOptionsListEachPackage() throws Exception {
        ActivityDetailActivity page = open("1001"); // two packages
        Fragment shown = await(() -> page.getSupportFragmentManager().findFragmentById(R.id.contentFl));
        RecyclerView list = await(() -> shown.getView() == null ? null : shown.getView().findViewById(R.id.recyclerView));
        List<String> seen = await(() -> {
            // Scrolls on every poll, so the nested package list gets bound while the detail is
            // still loading.
            list.scrollToPosition(((NormalActivityDetailAdapter) list.getAdapter()).getPackagePosition());
            View nested = list.findViewById(R.id.activity_recyclerview);
            List<String> out = new ArrayList<>();
            if (nested != null) texts(nested, out);
            // Polling stops only once the second package's name has appeared in the nested list.
            return out.contains("Afternoon Passport") ? out : null;
        });
        assertNotNull("the page drew no package", seen);
        assertTrue(seen.toString(), seen.contains("1-Day Passport"));

        // Book now opens the booking options; the package chosen there with a finger reads on its chip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A finger tap on Book now, so the options open the way a user would see them.
        ScreenCheck.tap(shown.getView().findViewById(R.id.bookNowTv));
        Supplier<TextView> chip = () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View found = d.isShowing() ? ScreenCheck.withText(d.getWindow().getDecorView(), "1-Day Passport") : null;
                if (found != null) return (TextView) found;
            }
            return null;
        };
        ScreenCheck.tap(await(chip));
        // Read again after the tap, so the contrast measured is that of the chosen state.
        double contrast = ScreenCheck.contrast(chip.get());
        assertTrue("the chosen package's word at " + contrast + ":1", contrast >= 3);
    }

    /** The detail's line rows (view_line_bg) are a line high, with other rows on the screen beside them. */
    private static void lineRowsAreThin(RecyclerView list) throws InterruptedException {
        View line = null;
        for (int i = 0; i < list.getAdapter().getItemCount() && line == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Every bound child is searched, since the line row may not be the holder at position
            // i.
            for (int j = 0; j < list.getChildCount() && line == null; j++) {
                if (list.getChildAt(j).findViewById(R.id.line_view) != null) line = list.getChildAt(j);
            }
        }
        assertNotNull("the detail shows no line row", line);
        // A line row may be at most 4 px high.
        assertTrue("a line row " + line.getHeight() + " px high in a list of " + list.getHeight(), line.getHeight() <= 4);
        // More than two rows must be on the screen, so line rows do not push the others out.
        assertTrue("rows on the screen: " + ScreenCheck.rowsOnScreen(list), ScreenCheck.rowsOnScreen(list) > 2);
    }
}

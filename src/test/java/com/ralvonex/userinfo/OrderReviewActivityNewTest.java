/*
 * Drives a whole review against a local HTTP backend. A new user's cart item is made into an order
 * and marked Confirmed, and the first ticket's id and booking reference are read back through the
 * order list the app itself uses. The app is then signed in with that session token, and the
 * review page is opened through goReviewOrder, rated five stars, given text and submitted. The
 * store's ticketReviews and the unreview endpoint both confirm the write, and a store-rating
 * prompt must follow. All waits are bounded loops of idle() rather than fixed sleeps.
 */
package com.ralvonex.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_requestreview.ui.RequestReviewDialogActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvonex.R;
import com.ralvonex.testing.ScreenCheck;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

/** A traveller opens the review page of a confirmed booking, rates it, writes a review and submits it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderReviewActivityNewTest {

    /**
     * Started once for the class; every helper builds its URLs from it, and its store is read
     * directly to see what the app sent.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started before the property is set, because the host URL needs the port the backend
        // reports through port().
        backend = Backend.start(0);
        // A host the app trusts, so it sends the signed-in token (the tests' hosts file points it here).
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the backend closes, so no later class inherits a host that points at a
        // closed port.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    private static JsonObject get(String path, String token) throws Exception {
        // Sends a GET with the session in a "token" header and keeps only the reply's "result"
        // object; if that member is absent, Gson returns null.
        String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + path))
                .header("token", token).build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
    }

    private static void idle() throws InterruptedException {
        // Advances the main looper by 100 ms of virtual time, then sleeps 50 ms of real time so
        // work on other threads can post back before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }

    @Test
    public void ratedAndWrittenReviewOfAConfirmedBookingReachesTheStore() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("review.test@example.com", "password123");
        String token = store.openSession(user);
        Map<Long, Integer> counts = new HashMap<>();
        counts.put(100111L, 2); // two adults on the 1-Day Passport, first day
        store.addToCart(user, 10011L, 10011L * 1000, counts);
        // The regex swaps the whole JSON text for the captured guid; the greedy leading .* keeps
        // the last guid if several appear, and with no match replaceAll returns the text
        // unchanged.
        String guid = get("v3/order/shoppingcart", token).toString().replaceAll(".*\"shoppingcart_guid\":\"([^\"]+)\".*", "$1");
        // The order is set to Confirmed in the store itself, before the order list below is read.
        store.setOrderStatus(store.createOrder(user, guid, "USD", null), "Confirmed");
        // The booking as the order list gives it to the app.
        JsonObject ticket = get("v1/order/myorders/list?listType=all&page=1&pageSize=10", token)
                .getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("tickets").get(0).getAsJsonObject();
        // Both ids come from the order list, so they are what the app would receive; ticketId must
        // be numeric, because it is later parsed as an int to look up the stored review.
        String ticketId = ticket.get("ticket_id").getAsString();
        String bookingNo = ticket.get("booking_reference_no").getAsString();

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-review-test");
        // The account service is looked up by its name and given the token and a global id, so the
        // app's later requests carry this user's session.
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        account.loginAccount(app, login);

        // As the order list opens the review page of a booking.
        OrderReviewActivityNew.goReviewOrder(app, ticketId, bookingNo);
        // goReviewOrder starts a page from the application context; Robolectric records the intent
        // instead of launching it, and the page is built from that intent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the review route opened no page", opened);
        OrderReviewActivityNew page = Robolectric.buildActivity(OrderReviewActivityNew.class, opened).setup().visible().get();
        // ratingView is filled in later, so this waits up to 300 rounds: at most 30 s of looper
        // time and 15 s of real sleep.
        for (int i = 0; i < 300 && page.ratingView == null; i++) idle();
        assertNotNull("the rating view never showed", page.ratingView);
        // The rating view's root must sit directly in contentContainer.
        assertSame(page.contentContainer, page.ratingView.getView().getParent());

        SimpleRatingBar stars = page.ratingView.getView().findViewById(R.id.review_rb);
        // As the page opens: the booking's name and the stars on the first screen, Submit with a size and its word.
        idle();
        // ScreenCheck.unusable returns null when a view passes; any other result appears in the
        // assertion's failure output.
        assertNull(ScreenCheck.unusable(page.findViewById(R.id.review_tv_name)));
        assertNull(ScreenCheck.unusable(stars));
        assertNull(ScreenCheck.unusable(page.titleView.getRightTitleTv()));
        assertEquals(page.getString(R.string.submit), page.titleView.getRightTitleTv().getText().toString());
        // The rating's title reads; sent without stars, the page refuses with a tip that reads.
        View rating = page.ratingView.getView();
        assertNull(ScreenCheck.unusable(rating.findViewById(R.id.rating_title_tv)));
        // Submitting with no stars must bring up tv_rating_tip.
        ScreenCheck.tap(page.titleView.getRightTitleTv());
        idle();
        assertNull(ScreenCheck.unusable(rating.findViewById(R.id.tv_rating_tip)));
        // Setting five stars makes the description read the highly-recommended string.
        stars.setRating(5f);
        idle();
        assertEquals(app.getString(R.string.string_highly_recommended),
                ((TextView) rating.findViewById(R.id.tv_star_description)).getText().toString());
        // Rated, the link to the store's optional sub-scores reads; a finger on it opens their rows.
        assertNull(ScreenCheck.unusable(rating.findViewById(R.id.tv_more_rating)));
        ScreenCheck.tap(rating.findViewById(R.id.tv_more_rating));
        // Five idles give the sub-score rows time to load and lay out.
        for (int i = 0; i < 5; i++) idle();
        ViewGroup subScores = rating.findViewById(R.id.review_rv_subcategory);
        // Exactly three sub-score rows must be on screen, and the first must be titled Value for
        // money.
        assertEquals(3, ScreenCheck.rowsOnScreen(subScores));
        assertEquals("Value for money", ((TextView) subScores.getChildAt(0).findViewById(R.id.tv_subname)).getText().toString());
        page.reviewEditText.setText("Short queues and friendly staff all day.");
        page.titleView.getRightTitleTv().performClick();
        // Submit is clicked, then the loop waits until the store holds any ticket review.
        for (int i = 0; i < 300 && store.ticketReviews.isEmpty(); i++) idle();

        // Reviews are keyed by the ticket id as an int.
        Store.TicketReview review = store.ticketReviews.get(Integer.parseInt(ticketId));
        assertNotNull("the review never reached the store", review);
        assertEquals(bookingNo, review.bookingNo);
        assertEquals(5f, review.score, 0f);
        assertEquals("Short queues and friendly staff all day.", review.content);
        // Once reviewed, the unreview endpoint must report allow_review false for this ticket and
        // booking.
        assertTrue(!get("v2/usrcsrv/ticket/unreview/" + ticketId + "?booking_ref_no=" + bookingNo, token).get("allow_review").getAsBoolean());
        assertEquals(View.VISIBLE, page.ratingView.getView().getVisibility());

        // Five stars lead to the store-rating prompt: its texts apart, the close icon and Next with a size.
        Intent prompt = null;
        // The prompt is started from the page, so it is read from the page's shadow; up to 100
        // idles are allowed for it.
        for (int i = 0; i < 100 && prompt == null; i++) {
            idle();
            prompt = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull("no rating prompt after five stars", prompt);
        assertEquals(RequestReviewDialogActivity.class.getName(), prompt.getComponent().getClassName());
        RequestReviewDialogActivity dialog = Robolectric.buildActivity(RequestReviewDialogActivity.class, prompt).setup().visible().get();
        View shown = dialog.getWindow().getDecorView();
        // The prompt is a dialog over the page it came from, not a white page of its own.
        assertTrue(shown.getWidth() + "x" + shown.getHeight() + " window", dialog.getWindow().isFloating()
                && shown.getHeight() < page.getWindow().getDecorView().getHeight());
        // The overlap list is computed twice: once for the failure message and once for the check.
        assertTrue(ScreenCheck.overlappingTexts(shown).toString(), ScreenCheck.overlappingTexts(shown).isEmpty());
        assertNull(ScreenCheck.unusable(dialog.findViewById(com.dravoro.cs_requestreview.R.id.tvTitle)));
        assertNull(ScreenCheck.unusable(dialog.findViewById(com.dravoro.cs_requestreview.R.id.ivClose)));
        assertNull(ScreenCheck.unusable(dialog.findViewById(com.dravoro.cs_requestreview.R.id.llNext)));
        assertNull(ScreenCheck.unusable(dialog.findViewById(com.dravoro.cs_requestreview.R.id.ratingBar)));
    }
}

/*
 * End-to-end Robolectric test against an in-process backend started once for the class. Through
 * HTTP calls, the test registers a user, fills a cart and generates an order as the app's pages
 * would; it then marks the order paid directly in the backend store and logs the app in with the
 * same token. Next it follows the order detail link through a redirect page to the detail page,
 * finds and clicks the claim link, and fills the claim form for one unit. Finally it checks how
 * Submit is drawn once scrolled into view, submits, and confirms both the dialog shown and the
 * unit statuses the backend reports. Waiting is done by stepping the main looper's clock and
 * sleeping in real time, since network answers arrive on other threads.
 */
package com.ralvonex.modules.insurance_claim.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

/**
 * Job: a booking bought with Flex cover at checkout (ordered as the settlement page orders it) is paid; its order detail
 * shows the cover with its claim link, and the claim page files a claim for one of the booking's units.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InsuranceClaimActivityTest {

    // Shared by the whole class; it is started in startBackend and closed in stopBackend.
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started with port 0; the port actually used is read back with port() to build the API
        // host.
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the backend closes, so a later test class in the same JVM does not see a
        // host that no longer answers.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    // Sends a GET when json is null and a POST with a JSON body otherwise, always with the session
    // token header, and returns the response's "result" object; a body that is not a JSON object
    // throws.
    private static JsonObject call(String path, String token, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path)).header("token", token);
        if (json != null) b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
        String body = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
    }

    // Runs up to 300 rounds, each advancing the main looper's clock by 100 ms and sleeping 40 ms,
    // so at most 30 s of looper time and 12 s of real sleep. It stops as soon as done holds and
    // returns quietly on timeout, so callers assert afterwards.
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives background threads time to deliver answers, which idling the
            // looper alone does not wait for.
            Thread.sleep(40);
        }
    }

    // A fixed settle of 15 rounds, 1.5 s of looper time and 0.6 s of real sleep, whatever the
    // state.
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    // Collects, depth first, the text of each TextView that is itself VISIBLE; the visibility of
    // its parents is not checked.
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    // Builds and binds a fresh holder outside the list, so the view shows the adapter's data for
    // any position whether or not the list has laid it out; the view is never attached to the
    // list.
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    // Joins the visible texts of all rows with "|"; the result is used in assertion messages to
    // show what the list held.
    private static String rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts(row(list, i), out);
        return String.join("|", out);
    }

    /** The visible view showing this text, if any. */
    private static View withText(View v, String text) {
        // contentEquals compares the shown CharSequence by content, and the first match in
        // depth-first order is returned.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity bringUp(Intent intent) throws Exception {
        assertNotNull(intent);
        // The activity class is loaded from the Intent's component name, so the Intent must name
        // an explicit component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(type, intent).setup().visible().get();
        // The fixed idle gives the new page time to post and start its first loads.
        idle();
        return a;
    }

    private static Intent next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // A start can be recorded on the activity or on the application, depending on which
        // context made it, so both are checked, the activity first.
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aCoveredBookingIsClaimedFromItsOrderDetail() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("flex.claimer@example.com", "password123");
        // The session token serves the test's own HTTP calls and, after the login below, the app
        // as well.
        String token = store.openSession(user);
        Map<Long, Integer> adults = new HashMap<>();
        adults.put(100211L, 2); // two adults on the Fuji bus tour: 158.00, with Flex cover 15.80
        // The item id is 10021 and the derived id is 10021 * 1000 + 3 = 10021003; the map gives
        // price id 100211 two adults.
        store.addToCart(user, 10021L, 10021L * 1000 + 3, adults);
        // The cart guid is taken from the first item of the first group in the cart answer, the
        // only item just added.
        String guid = call("v3/order/shoppingcart", token, null).getAsJsonArray("group").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();
        // What the settlement page posts once Flex was chosen for the item on its insurance page.
        String orderNo = call("v1/usrcsrv/order/generate", token, "{\"shoppingcart_guid\":\"" + guid + "\",\"currency\":\"USD\","
                + "\"price_info\":{\"amount\":\"173.80\",\"ins_upgraded_guid\":[\"" + guid + "\"]},"
                + "\"shoppingcart_info_list\":[{\"shoppingcart_guid\":\"" + guid + "\",\"insurance_info\":{\"upgraded\":1,\"insurance\":[{\"type\":1}]}}],"
                + "\"traveller_info\":{\"first_name\":\"Noor\",\"family_name\":\"Aziz\",\"traveller_email\":\"noor.aziz@example.com\"}}")
                .get("order_no").getAsString();
        // The order above was generated for 173.80, the 158.00 fare plus the 15.80 cover, with the
        // item marked as upgraded; marking it Paid in the store skips any payment flow.
        store.setOrderStatus(store.findOrder(user, orderNo), "Paid"); // paid (the test's own call)

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-flex-claim");
        // The account service is looked up by its registered name and given the same token, so the
        // detail and claim pages load data for this user.
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        // The order's detail shows the booking's Flex cover; its claim link opens the claim page.
        Cable.get().openExternal(app, "dravoro://order_detail_redirect?order_no=" + orderNo);
        // The link first opens a redirect page, which in turn starts the detail page, so two
        // activities are brought up in sequence.
        Activity redirect = bringUp(shadowOf(app).getNextStartedActivity());
        Activity detail = bringUp(next(redirect));
        RecyclerView detailRows = detail.findViewById(R.id.order_detail_recyclerView);
        // The rows come from the backend, so the test waits until the adapter exists and holds at
        // least one row.
        idleUntil(() -> detailRows.getAdapter() != null && detailRows.getAdapter().getItemCount() > 0);
        String claimText = detail.getString(R.string.insurance_cliam_title_5_18);
        View claimLink = null;
        // Rows are bound one at a time through row() and searched for a visible view with exactly
        // the claim text; the loop stops at the first hit.
        for (int i = 0; i < detailRows.getAdapter().getItemCount() && claimLink == null; i++) claimLink = withText(row(detailRows, i), claimText);
        assertNotNull(rows(detailRows), claimLink);
        claimLink.performClick();
        Intent claimIntent = next(detail);
        assertEquals(InsuranceClaimActivity.class.getName(), claimIntent.getComponent().getClassName());
        Activity claimPage = bringUp(claimIntent);
        RecyclerView form = claimPage.findViewById(R.id.recycler_view);
        // More than 6 rows is taken to mean the form has been fully built from the backend data.
        idleUntil(() -> form.getAdapter() != null && form.getAdapter().getItemCount() > 6);

        // Two units of the booking, and the traveller as the claimant; without a title and a unit it cannot be sent.
        List<Integer> unitRows = new ArrayList<>();
        View userRow = null, submitRow = null;
        int submitAt = -1;
        // Each row is classified by the views it contains: a checkbox marks a unit row, the title
        // field marks the claimant row, and the submit button marks the foot, whose position is
        // kept for scrolling.
        for (int i = 0; i < form.getAdapter().getItemCount(); i++) {
            View r = row(form, i);
            if (r.findViewById(R.id.checkbox) != null) unitRows.add(i);
            if (r.findViewById(R.id.account_etv_titlename) != null) userRow = r;
            if (r.findViewById(R.id.submit_button) != null) {
                submitRow = r;
                submitAt = i;
            }
        }
        assertEquals(rows(form), 2, unitRows.size());
        assertNotNull(rows(form), userRow);
        assertEquals("Noor", ((EditText) userRow.findViewById(R.id.account_etv_firstname)).getText().toString());
        assertEquals("noor.aziz@example.com", ((EditText) userRow.findViewById(R.id.account_etv_emial)).getText().toString());
        // Before a unit is ticked and a title entered, the button is not clickable.
        assertFalse(submitRow.findViewById(R.id.submit_button).isClickable());

        ((CheckBox) row(form, unitRows.get(0)).findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) userRow.findViewById(R.id.account_etv_titlename)).setText("Ms");
        // The checkbox ticked above sits on a freshly bound row, not the one on screen, so the
        // tick reaches the form only through the listener bound to it; the idle lets any resulting
        // updates run.
        idle();
        // Scrolled to the list's foot, Submit shows its word on its fill (more than half its box).
        form.scrollToPosition(submitAt);
        // After scrolling, this idle lets the list lay out the foot row, so
        // findViewHolderForAdapterPosition does not return null.
        idle();
        TextView shownSubmit = form.findViewHolderForAdapterPosition(submitAt).itemView.findViewById(R.id.submit_button);
        // A null result from ScreenCheck.unusable is what the test takes as Submit being usable as
        // drawn.
        assertNull(ScreenCheck.unusable(shownSubmit));
        assertTrue("Submit's word at " + ScreenCheck.contrast(shownSubmit) + ", its box " + ScreenCheck.seeThrough(shownSubmit) + " see-through",
                ScreenCheck.contrast(shownSubmit) >= 3 && ScreenCheck.seeThrough(shownSubmit) < 0.5);
        // The row is bound afresh so that clickable reflects the form state after the tick and
        // title, and this freshly bound button is the one clicked.
        View submit = row(form, submitAt).findViewById(R.id.submit_button);
        assertTrue(submit.isClickable());
        submit.performClick();

        // The claim is filed for that unit: the page says so, and the backend now lists the unit as claimed.
        List<String> said = new ArrayList<>();
        // Each round clears and rereads the texts of the latest dialog, if it is showing, until
        // they mention the traveller's email.
        idleUntil(() -> {
            said.clear();
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), said);
            }
            return String.join("|", said).contains("noor.aziz@example.com");
        });
        // idleUntil does not fail on timeout, so the dialog text is asserted here with whatever
        // was collected.
        assertTrue(said.toString(), String.join("|", said).contains("noor.aziz@example.com"));
        // The insurance order number is read from the first ticket's first insurance entry in the
        // order detail answer.
        String insuranceNo = call("v2/order/myorders/orderdetail?orderGUID=" + orderNo, token, null).getAsJsonArray("tickets").get(0)
                .getAsJsonObject().getAsJsonObject("insurance_info").getAsJsonArray("insurance").get(0).getAsJsonObject()
                .get("insurance_order_no").getAsString();
        JsonObject units = call("v1/usrcsrv/insurance/claims/unit?ins_order_no=" + insuranceNo, token, null);
        // The ticked unit, the first, now has status 3, while the second, left alone, stays at 0.
        assertEquals(3, units.getAsJsonArray("claim_unit").get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(0, units.getAsJsonArray("claim_unit").get(1).getAsJsonObject().get("status").getAsInt());
    }
}

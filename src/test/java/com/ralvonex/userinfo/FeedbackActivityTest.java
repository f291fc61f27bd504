/*
 * Drives the support question flow and the About page end to end under Robolectric with native
 * graphics, against one local test backend shared by the class. It checks both what the backend
 * records and what the screens show. The test seeds the backend's store directly and over HTTP
 * (account, cart item, order, viewed activities), then signs the app in with that session. Each
 * screen is built from the intent the previous one started. The helpers collect visible texts
 * recursively, find a RecyclerView, bind list rows off-screen, and poll by advancing the main
 * looper and sleeping, so that network work finishing on other threads can land.
 */
package com.ralvonex.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.activity.test.debugui.DebugUIActivity;
import com.ralvonex.testing.ScreenCheck;
import com.ralvonex.userinfo.feedback.FeedbackSelectActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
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

import backend.Backend;
import backend.Store;

/**
 * The "ask us" page lists the backend's question categories; a general question comes with the topics of its
 * category, the activities the traveller viewed and the traveller's bookings to pick from, and is sent with the picked booking
 * (not before a question is written). The About page's app feedback, which has no category, is sent too.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackActivityTest {

    // Started once for the whole class and closed in stopBackend; its store is read directly to
    // check submissions.
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        // Set before any activity is built, so the app's API host resolves to this backend's port.
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the backend closes, so a later test class does not
        // inherit a host that no longer answers.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    // Depth-first walk that collects text from TextViews and their subclasses, such as buttons and
    // edit fields. Visibility is checked on each TextView alone, not on its ancestors.
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    // Returns the first RecyclerView found depth-first, which may be the root itself, or null when
    // there is none.
    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** Binds each row of the list as the list does and returns the rows' views. */
    private static List<View> rows(RecyclerView list) {
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            out.add(row.itemView);
        }
        return out;
    }

    // A row matches only when one of its visible texts equals the argument exactly. Each of up to
    // 300 rounds advances the main looper 100 ms and sleeps 50 ms, so both posted work and
    // background responses can progress. An AssertionError naming the text is thrown when no row
    // ever matches.
    private static View rowWith(RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (View row : rows(list)) {
                List<String> shown = new ArrayList<>();
                texts(row, shown);
                if (shown.contains(text)) return row;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void textsApart(Activity page) {
        // The assertion message is the list of overlapping texts, so a failure shows which texts
        // collide.
        List<String> overlaps = ScreenCheck.overlappingTexts(page.getWindow().getDecorView());
        assertTrue(overlaps.toString(), overlaps.isEmpty());
    }

    // Twenty rounds give about 2 s of looper time and 1 s of real time for work that has no
    // condition to poll on.
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    // Sends a GET when json is null and a JSON POST otherwise, always with the session token
    // header. The body is returned whatever the status code.
    private static String call(String path, String token, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path)).header("token", token);
        if (json != null) b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    public void aQuestionAboutAPickedBookingReachesSupport() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("asker@example.com", "password123");
        String token = store.openSession(user);
        Map<Long, Integer> counts = new HashMap<>();
        counts.put(200111L, 2);
        store.addToCart(user, 20011L, 20011L * 1000 + 3, counts); // the gardens, two adults
        String cart = call("v3/order/shoppingcart", token, null);
        // Takes the guid of the first item in the first cart group, which is the only item added
        // above.
        String guid = com.google.gson.JsonParser.parseString(cart).getAsJsonObject().getAsJsonObject("result").getAsJsonArray("group").get(0)
                .getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();
        String made = call("v1/usrcsrv/order/generate", token, "{\"shoppingcart_guid\":\"" + guid + "\"}");
        // This order number is what the bookings list must later show and what the submission must
        // carry.
        String orderNo = com.google.gson.JsonParser.parseString(made).getAsJsonObject().getAsJsonObject("result").get("order_no").getAsString();
        // The traveller opened two activities (their links ask the backend which page to show).
        call("v1/experiencesrv/activity/detail/router?activity_id=1002", token, null);
        call("v1/experiencesrv/activity/detail/router?activity_id=3002", token, null);

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-asker");
        // Signing in with the backend session makes the screens below fetch bookings and recent
        // views as this user.
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        // "Ask us" as the help centre opens it: the backend's categories.
        AskDravoroActivity ask = Robolectric.buildActivity(AskDravoroActivity.class, new Intent(app, AskDravoroActivity.class)).setup().visible().get();
        RecyclerView categories = ask.findViewById(R.id.ask_recycleview);
        rowWith(categories, "Report an app problem");
        // Waiting for one known category row means the backend's list has been bound before its
        // layout is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // what the user sees of "ask us": the categories under the title bar with its back arrow, the texts apart
        DravoroTitleView askBar = ask.findViewById(R.id.webview_titleview);
        Rect barBox = new Rect();
        Rect firstRow = new Rect();
        askBar.getGlobalVisibleRect(barBox);
        assertTrue("no category on the screen", categories.getChildCount() > 0 && categories.getChildAt(0).getGlobalVisibleRect(firstRow));
        // Touching edges pass: a bar ending at pixel 168 and a first row starting at 168 satisfy
        // top >= bottom.
        assertTrue(barBox + " covers " + firstRow, firstRow.top >= barBox.bottom);
        assertNull(ScreenCheck.unusable(askBar.getLeftImageBtn()));
        textsApart(ask);
        // the categories one under another, each a tap target with its name
        int categoriesOnScreen = 0;
        for (int i = 0; i < categories.getChildCount(); i++) {
            View row = categories.getChildAt(i);
            // Rows whose tap area ScreenCheck flags, for example only partly shown, are skipped,
            // so only usable rows are counted, and at least two are required.
            if (ScreenCheck.unusable(row.findViewById(R.id.item_feedback_category_ll_content)) != null) continue;
            assertNull(ScreenCheck.unusable(row.findViewById(R.id.item_feedback_category_tv_name)));
            categoriesOnScreen++;
        }
        assertTrue("categories on the screen: " + categoriesOnScreen, categoriesOnScreen >= 2);
        rowWith(categories, "Ask a question").findViewById(R.id.item_feedback_category_ll_content).performClick();
        // The category opens the form for a result. The recorded intent is built into a real form
        // activity, since Robolectric does not start it.
        ShadowActivity.IntentForResult formIntent = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(FeedbackActivity.class.getName(), formIntent.intent.getComponent().getClassName());
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, formIntent.intent).setup().visible().get();
        // The topics come from the backend, so the test waits until the form has stored the loaded
        // subcategory data.
        for (int i = 0; i < 300 && form.mAskDravoroSubCategory == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        // The topic: the category's topics as the backend gives them.
        form.subCategoryEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog topics = ShadowDialog.getLatestDialog();
        RecyclerView topicList = recycler(topics.getWindow().getDecorView());
        // The dialog's list gets no layout pass of its own here, so it is measured 1080 wide with
        // up to 1920 height and laid out by hand to create clickable children.
        topicList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        topicList.layout(0, 0, 1080, topicList.getMeasuredHeight());
        for (int i = 0; i < topicList.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            texts(topicList.getChildAt(i), shown);
            // Every laid-out row showing "Payment" is clicked, and the field must then read that
            // topic.
            if (shown.contains("Payment")) topicList.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Payment", form.subCategoryEdit.getText().toString());

        // About an activity: first the recently viewed ones (newest first), then the traveller's bookings, of which one is picked.
        form.findViewById(R.id.rb_yes).performClick();
        form.selectActivityLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a dialog fragment found by its tag in the form's fragment manager.
        DialogFragment picker = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("FeedBackSelectActivityFragment");
        // what the user sees of the "which activity" sheet: its title, the three choices each with its word and a size, close
        // with its picture, the texts apart
        View sheet = picker.getDialog().getWindow().getDecorView();
        assertNull(ScreenCheck.unusable(sheet.findViewById(R.id.china_rail_product_timetable_tv)));
        assertNull(ScreenCheck.unusable(sheet.findViewById(R.id.china_rail_product_timetable_close_btn)));
        assertNotNull(((ImageButton) sheet.findViewById(R.id.china_rail_product_timetable_close_btn)).getDrawable());
        for (int id : new int[] {R.id.fl_existing_booking, R.id.fl_recently_viewed, R.id.fl_other_activity}) {
            assertNull(ScreenCheck.unusable(sheet.findViewById(id)));
            List<String> words = new ArrayList<>();
            texts(sheet.findViewById(id), words);
            // Each choice must show exactly one visible, non-blank text: its label.
            assertTrue("a choice reads " + words, words.size() == 1 && !words.get(0).trim().isEmpty());
        }
        assertTrue(ScreenCheck.overlappingTexts(sheet).toString(), ScreenCheck.overlappingTexts(sheet).isEmpty());
        picker.getDialog().findViewById(R.id.fl_recently_viewed).performClick();
        // The choice starts the select screen through the application context, so the intent is
        // read from the application's shadow, not the form's.
        Intent viewedIntent = shadowOf(app).getNextStartedActivity();
        FeedbackSelectActivity viewed = Robolectric.buildActivity(FeedbackSelectActivity.class, viewedIntent).setup().visible().get();
        RecyclerView viewedList = viewed.findViewById(R.id.rv_recently_viewed);
        rowWith(viewedList, "Mount Fuji Day Tour from Tokyo");
        List<String> titles = new ArrayList<>();
        for (View row : rows(viewedList)) texts(row, titles);
        // Each row adds all its visible texts, so any extra visible text in a row would break this
        // exact two-title match.
        assertEquals(List.of("Victoria Harbour Night Cruise", "Mount Fuji Day Tour from Tokyo"), titles);
        viewed.finish();

        form.selectActivityLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reference is fetched again after the second click rather than reusing the earlier
        // instance.
        picker = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("FeedBackSelectActivityFragment");
        picker.getDialog().findViewById(R.id.fl_existing_booking).performClick();
        Intent bookingsIntent = shadowOf(app).getNextStartedActivity();
        FeedbackSelectActivity bookings = Robolectric.buildActivity(FeedbackSelectActivity.class, bookingsIntent).setup().visible().get();
        // A booking row is found by the order-number title string, a space, then the number
        // generated above.
        View booking = rowWith(bookings.findViewById(R.id.rv_existing_booking), app.getString(R.string.order_number_title) + " " + orderNo);
        // Binds the booking's nested ticket list and takes its first ticket.
        View ticket = rows(booking.findViewById(R.id.rv_ticket)).get(0);
        List<String> ticketShown = new ArrayList<>();
        texts(ticket, ticketShown);
        assertTrue(ticketShown.toString(), ticketShown.contains("Gardens by the Bay Ticket"));
        ticket.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a ticket finishes the select screen and hands the booking back, so the form now
        // holds the order number.
        assertTrue(bookings.isFinishing());
        assertEquals(orderNo, form.selectedFeedback.getOrderNo());

        // Nothing is sent before the question is written; then it goes out with the booking and the topic.
        form.emailEdit.setText("asker@example.com");
        // The first send has an email but no question written, and after about 2 s of idling the
        // store must still have no submission.
        form.titleView.getRightTitleTv().performClick();
        idle();
        assertTrue(store.support.feedbacks.isEmpty());
        form.requestEdit.setText("Can I pay the second adult at the gate?");
        // what the user sees of the form: its fields apart, the send control in the title bar with a word and a size
        textsApart(form);
        assertNull(ScreenCheck.unusable(form.emailEdit));
        form.requestEdit.requestFocus(); // the form scrolls to the question
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ScreenCheck.unusable(form.requestEdit));
        assertNull(ScreenCheck.unusable(form.titleView.getRightTitleTv()));
        form.titleView.getRightTitleTv().performClick();
        // Polls until the first submission reaches the store, for at most 300 rounds.
        for (int i = 0; i < 300 && store.support.feedbacks.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(1, store.support.feedbacks.size());
        Map<String, String> sent = store.support.feedbacks.get(0);
        assertEquals(orderNo, sent.get("booking_number"));
        // The topic shown as "Payment" is sent as its backend key, not its display text.
        assertEquals("normal_payment", sent.get("subcategory_type"));
        assertEquals("Can I pay the second adult at the gate?", sent.get("content"));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> done = new ArrayList<>();
        // After a send, the newest dialog must contain the success string.
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), done);
        assertTrue(done.toString(), done.contains(app.getString(R.string.ask_submit_success)));

        // The About page's app feedback opens the form with no category; what it sends is taken as it is.
        Cable.get().openInternal(app, "dravoro-native://common/about", new HashMap<>());
        Intent aboutIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().visible().get();
        // what the user sees of About: the "report an app problem" row with a size and a word, the texts apart
        assertNull(ScreenCheck.unusable(about.findViewById(R.id.about_ll_feedback)));
        assertNull(ScreenCheck.unusable(about.findViewById(R.id.about_tvtitle1)));
        textsApart(about);
        about.findViewById(R.id.about_ll_feedback).performClick();
        // The About page starts the form itself, so this form has no category and loads no topics.
        FeedbackActivity appForm = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(about).getNextStartedActivity()).setup().visible().get();
        appForm.emailEdit.setText("asker@example.com");
        appForm.requestEdit.setText("The map page stays blank.");
        // this form loads no topics: its fields show under the title bar (no load view over them), the texts apart
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ScreenCheck.unusable(appForm.emailEdit));
        assertNull(ScreenCheck.unusable(appForm.requestEdit));
        textsApart(appForm);
        appForm.titleView.getRightTitleTv().performClick();
        for (int i = 0; i < 300 && store.support.feedbacks.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(2, store.support.feedbacks.size());
        // A submission without a category carries no type field at all.
        assertNull(store.support.feedbacks.get(1).get("type"));
        assertEquals("The map page stays blank.", store.support.feedbacks.get(1).get("content"));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> sentNote = new ArrayList<>();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sentNote);
        assertTrue(sentNote.toString(), sentNote.contains(app.getString(R.string.ask_submit_success)));

        // On a test host the About page's version line opens the debug tools: their read-only rows (the build's
        // package name, type, channel...) stand one under another, each label apart from its value.
        about.findViewById(R.id.tvpay).performClick();
        Intent toolsIntent = null;
        for (int i = 0; i < 300 && toolsIntent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(about).getNextStartedActivity();
            if (next != null && DebugUIActivity.class.getName().equals(next.getComponent().getClassName())) toolsIntent = next;
        }
        assertNotNull("the version line opened no debug tools", toolsIntent);
        DebugUIActivity tools = Robolectric.buildActivity(DebugUIActivity.class, toolsIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView toolList = tools.findViewById(R.id.recyclerView);
        List<View> copyRows = new ArrayList<>();
        // Each position in turn is scrolled to the top until a single layout shows at least two
        // read-only rows, those with a copy button and a non-empty visible box. The list is
        // cleared on every pass, so it holds only rows from the last layout.
        for (int p = 0; p < toolList.getAdapter().getItemCount() && copyRows.size() < 2; p++) {
            ((LinearLayoutManager) toolList.getLayoutManager()).scrollToPositionWithOffset(p, 0);
            shadowOf(Looper.getMainLooper()).idle();
            copyRows.clear();
            Rect box = new Rect();
            for (int i = 0; i < toolList.getChildCount(); i++) {
                View row = toolList.getChildAt(i);
                if (row.findViewById(R.id.copyButton) != null && row.getGlobalVisibleRect(box) && !box.isEmpty()) copyRows.add(row);
            }
        }
        assertTrue("read-only rows on the screen: " + copyRows.size(), copyRows.size() >= 2);
        for (View row : copyRows) assertTrue(ScreenCheck.overlappingTexts(row).toString(), ScreenCheck.overlappingTexts(row).isEmpty());
        // Each group's first row (its own card top) shows its label in words that read.
        int firsts = 0;
        // Scrolling each position to the top makes its holder exist. A group's first row is
        // recognised by a card background created from the first-card drawable.
        for (int p = 0; p < toolList.getAdapter().getItemCount(); p++) {
            ((LinearLayoutManager) toolList.getLayoutManager()).scrollToPositionWithOffset(p, 0);
            shadowOf(Looper.getMainLooper()).idle();
            View row = toolList.findViewHolderForAdapterPosition(p).itemView, card = row.findViewById(R.id.container);
            if (card == null || card.getBackground() == null || shadowOf(card.getBackground()).getCreatedFromResId() != R.drawable.bg_debugui_card_first) continue;
            TextView label = row.findViewById(R.id.label);
            double contrast = ScreenCheck.contrast(label);
            // The label must reach at least 4.5:1 contrast, so a label at 4.4:1 fails and its text
            // and ratio are reported.
            assertTrue("\"" + label.getText() + "\" at " + contrast + ":1", contrast >= 4.5);
            firsts++;
        }
        // More than one first row is required, so at least two groups must be found.
        assertTrue("no group's first row", firsts > 1);
    }
}

package com.ralvonex.modules.fnb_module.reserve.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.testing.ScreenCheck;
import com.ralvonex.view.KCountChooserView;
import com.ralvonex.view.KHorizontalDateChooserView;
import com.ralvonex.view.KScheduledTimeChooserView;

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
 * A signed-in guest reserves a table for three: picks three people, the first date and a time, fills the form and
 * reserves. When the time fills up meanwhile the reservation is refused with the seats left (the page's fail dialog) and nothing
 * is booked; at another time it goes through and the success page shows the reservation the backend then holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FnbReservationSubmitTest {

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

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static List<String> shown(View root) {
        List<String> out = new ArrayList<>();
        texts(root, out);
        return out;
    }

    private static void settle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Lets the main looper and the network's threads run until done holds (30 s at most). */
    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) settle(1);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /** The tile of the page's time list that shows this time. */
    private static View tile(Activity page, String time) {
        RecyclerView times = find(page.getWindow().getDecorView(), KScheduledTimeChooserView.class).findViewById(R.id.scheduled_time_discount_rv);
        for (int i = 0; i < times.getAdapter().getItemCount(); i++) {
            times.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < times.getChildCount(); c++) {
                View item = times.getChildAt(c);
                if (shown(item).contains(time)) return item.findViewById(R.id.item_fnb_reservation_time_discount_ll);
            }
        }
        throw new AssertionError("no time " + time);
    }

    /** Taps the time of the page's time list that shows this text. */
    private static void pickTime(Activity page, String time) {
        tile(page, time).performClick();
    }

    /** The day cell of the date strip's date at this position. */
    private static TextView day(RecyclerView dates, int position) {
        return dates.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.day);
    }

    private static String look(TextView cell) {
        return cell.getText() + " " + Integer.toHexString(ScreenCheck.fill(cell)) + " (word " + String.format("%.2f", ScreenCheck.contrast(cell)) + ")";
    }

    @Test
    public void guestReservesATableAndIsToldWhenTheTimeFilledUp() throws Exception {
        Store store = backend.store;
        Store.User guest = store.register("table.guest@example.com", "password123");
        guest.phone = "81-9012345678";
        Map<String, Object> login = new HashMap<>();
        login.put("token", store.openSession(guest));
        login.put("global_id", "g-table-guest");
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);
        // A party of four at each time of the second date leaves two seats there: too few for three.
        Store.User early = store.register("early.party@example.com", "password123");
        for (String time : List.of("11:00", "12:00", "18:00", "19:00")) {
            store.reserveTable(early, store.packages.get(50021L), "50021001", java.time.LocalDate.now().plusDays(1).toString(), time, 4,
                    "Ken", "Mori", "early.party@example.com", "81-9087654321", "");
        }

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("activity_id", "5002");
        params.put("package_id", "50021");
        params.put("people", 2);
        Cable.get().openInternal(from, "dravoro-native://fnb/reservation", params);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FnbReservationActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(FnbReservationActivity.class, opened).setup().visible().get();
        settleUntil(() -> shown(page.getWindow().getDecorView()).contains("Reservations at Shinjuku Ramen Yokocho are for 1 to 4 people."));
        assertTrue(shown(page.getWindow().getDecorView()).toString(),
                shown(page.getWindow().getDecorView()).contains("Reservations at Shinjuku Ramen Yokocho are for 1 to 4 people."));
        // what the user sees: party size, its note, the date strip and the form stand apart (the strip's own days
        // are its own layout's), Reserve has a word and a size
        View dateStrip = page.findViewById(R.id.kHorizontalDateChooserView);
        Rect stripBox = new Rect();
        Rect partyBox = new Rect();
        dateStrip.getGlobalVisibleRect(stripBox);
        page.findViewById(R.id.kCountChooserView).getGlobalVisibleRect(partyBox);
        assertTrue("the dates " + stripBox + " over the party size " + partyBox, !Rect.intersects(stripBox, partyBox));
        dateStrip.setVisibility(View.INVISIBLE);
        List<String> overlaps = ScreenCheck.overlappingTexts(page.getWindow().getDecorView());
        dateStrip.setVisibility(View.VISIBLE);
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        assertNull(ScreenCheck.unusable(page.findViewById(R.id.tvReserve)));
        // Reserve reads on the button's shape, which covers the button, before and once the code has filled it
        View button = page.findViewById(R.id.fragment_fnb_reservation_fl);
        android.widget.ProgressBar fill = page.findViewById(R.id.pbReserve);
        TextView word = page.findViewById(R.id.tvReserve);
        for (int progress : new int[] {0, fill.getMax()}) {
            fill.setProgress(progress);
            assertTrue(word.getText() + " at " + progress + ": contrast " + ScreenCheck.contrast(word) + ", see-through " + ScreenCheck.seeThrough(button),
                    ScreenCheck.seeThrough(button) == 0 && ScreenCheck.contrast(word) >= 3);
        }
        fill.setProgress(0);
        // the contact fields each say what goes in them
        for (int id : new int[] {R.id.account_etv_titlename, R.id.account_etv_firstname, R.id.account_etv_familyname, R.id.account_etv_countrycode,
                R.id.account_etv_phonenumber, R.id.account_etv_emial}) {
            TextView field = page.findViewById(id);
            assertTrue(page.getResources().getResourceEntryName(id) + " has no label", field.getHint() != null && field.getHint().length() > 0 && field.getWidth() > 0);
        }

        // Three people, then the first date, then its times: the package's 20% off at each.
        View party = find(page.getWindow().getDecorView(), KCountChooserView.class);
        ScreenCheck.tap(ScreenCheck.withText(party, "3"));
        settle(5);
        RecyclerView dates = find(page.getWindow().getDecorView(), KHorizontalDateChooserView.class).findViewById(R.id.recycler_view);
        ScreenCheck.tap(day(dates, 0));
        settleUntil(() -> shown(page.getWindow().getDecorView()).containsAll(List.of("11:00", "-20%")));
        List<String> shown = shown(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("11:00") && shown.contains("-20%"));
        // The chosen party size and day stand out from a plain one, the second date (off for three) from both; each
        // cell's word reads on it
        TextView three = (TextView) ScreenCheck.withText(party, "3"), two = (TextView) ScreenCheck.withText(party, "2");
        TextView chosenDay = day(dates, 0), offDay = day(dates, 1), plainDay = day(dates, 2);
        String cells = look(three) + ", " + look(two) + "; " + look(chosenDay) + ", " + look(offDay) + ", " + look(plainDay);
        assertTrue(cells, ScreenCheck.fill(three) != ScreenCheck.fill(two) && ScreenCheck.fill(chosenDay) != ScreenCheck.fill(plainDay)
                && ScreenCheck.fill(offDay) != ScreenCheck.fill(plainDay) && ScreenCheck.fill(offDay) != ScreenCheck.fill(chosenDay));
        for (TextView cell : new TextView[] {three, two, chosenDay, offDay, plainDay}) assertTrue(cells, ScreenCheck.contrast(cell) >= 3);
        ScreenCheck.tap(tile(page, "11:00"));
        settle(3);
        // The chosen time's words read on its tile, which stands apart from a plain one's, whose words read too
        View chosenTime = tile(page, "11:00"), plainTime = tile(page, "12:00");
        String tiles = Integer.toHexString(ScreenCheck.fill(chosenTime)) + " / " + Integer.toHexString(ScreenCheck.fill(plainTime));
        assertTrue("time tiles " + tiles, ScreenCheck.fill(chosenTime) != ScreenCheck.fill(plainTime));
        for (View t : new View[] {chosenTime, plainTime}) {
            for (int id : new int[] {R.id.item_fnb_reservation_time_tv, R.id.item_fnb_reservation_discount_tv}) {
                TextView words = t.findViewById(id);
                assertTrue(words.getText() + " on " + tiles + ": " + ScreenCheck.contrast(words), ScreenCheck.contrast(words) >= 3);
            }
        }
        ((TextView) page.findViewById(R.id.account_etv_firstname)).setText("Aiko");
        ((TextView) page.findViewById(R.id.account_etv_familyname)).setText("Tanaka");
        ((TextView) page.findViewById(R.id.account_etv_titlename)).setText("Ms");
        ((TextView) page.findViewById(R.id.account_etv_country)).setText("Japan");
        String date = java.time.LocalDate.now().toString(); // the first date of the package

        // Meanwhile a party of four takes 11:00: two seats are left, so the reservation for three is refused.
        Store.User other = store.register("other.party@example.com", "password123");
        store.reserveTable(other, store.packages.get(50021L), "50021000", date, "11:00", 4, "Ben", "Lee", "other.party@example.com", "65-81234567", "");
        page.findViewById(R.id.tvReserve).performClick();
        settleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("ReservationFailDialog") != null);
        settle(10);
        DialogFragment failed = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("ReservationFailDialog");
        assertNotNull("no fail dialog", failed);
        assertTrue(shown(failed.getView()).toString(), shown(failed.getView()).contains("Only 2 seat(s) left at 11:00 on " + date));
        assertEquals(5, store.tableReservations.size());

        // Closed, the page reloads its dates; 12:00 still has room.
        failed.getView().findViewById(R.id.dialog_reservation_fail_confirmed_tv).performClick();
        settle(30);
        pickTime(page, "12:00");
        page.findViewById(R.id.tvReserve).performClick();
        settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent success = shadowOf(app).getNextStartedActivity();
        assertNotNull("the reservation did not go through", success);
        Activity done = Robolectric.buildActivity(FnbReservationSuccessfulActivity.class, success).setup().visible().get();
        settleUntil(() -> shown(done.getWindow().getDecorView()).stream().anyMatch(s -> s.startsWith("Aiko Tanaka")));
        shown = shown(done.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.startsWith("Aiko Tanaka") && s.contains(date) && s.endsWith("12:00")));
        // What the guest sees: the title bar above the reservation, View the booking with its word, the package list
        // with its row
        settleUntil(() -> done.findViewById(R.id.fnb_reservation_package_options_ll).isShown());
        Rect titleBox = new Rect();
        Rect infoBox = new Rect();
        done.findViewById(R.id.fnb_reservation_success_title).getGlobalVisibleRect(titleBox);
        done.findViewById(R.id.fnb_reservation_success_info_tv).getGlobalVisibleRect(infoBox);
        assertTrue("title bar " + titleBox + " not above the reservation " + infoBox, titleBox.bottom <= infoBox.top);
        assertNull(ScreenCheck.unusable(done.findViewById(R.id.fnb_reservation_success_view_booking)));
        assertEquals(1, ScreenCheck.rowsOnScreen(done.findViewById(R.id.fnb_reservation_package_options_rv)));
        // held: three guests of the six seats at 12:00, and the four at 11:00 (and the second date's four)
        assertEquals(6, store.tableReservations.size());
        assertEquals(3, store.freeSeats(store.arrangements.get(50021000L), "12:00"));

        // A package with no open dates still opens its reservation page.
        store.arrangements.keySet().removeIf(id -> id / 1000 == 50021L);
        Cable.get().openInternal(from, "dravoro-native://fnb/reservation", params);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity noDates = Robolectric.buildActivity(FnbReservationActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        settleUntil(() -> shown(noDates.getWindow().getDecorView()).contains("Reservations at Shinjuku Ramen Yokocho are for 1 to 4 people."));
        assertTrue(shown(noDates.getWindow().getDecorView()).toString(),
                shown(noDates.getWindow().getDecorView()).contains("Reservations at Shinjuku Ramen Yokocho are for 1 to 4 people."));
    }
}

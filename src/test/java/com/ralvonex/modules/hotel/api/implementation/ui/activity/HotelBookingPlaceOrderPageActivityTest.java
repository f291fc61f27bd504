/*
 * Drives the hotel place-order page end to end against a local backend. A user is registered and
 * signed in, the booking model is asked for one rate's pre-booking answer, and that answer goes to
 * the page in its start params. A first page opened without a rate token is left idle past its
 * session timeout and must price the stay again once the dialog is confirmed. A second page with
 * the token must show the price, lay out its form and place an order that leads to the cashier. A
 * page rebuilt while its order is in flight must still end in Success.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.hotel_external.bean.HotelRoomFilter;
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel;
import com.ralvonex.modules.hotel.api.external.model.HotelPreBookingInfo;
import com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo;
import com.ralvonex.modules.hotel.api.external.model.PreBookingBean;
import com.ralvonex.modules.hotel.api.external.param.HotelBookingPlaceOrderPageStartParams;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/** Hotels: a signed-in traveller on the place-order page sees the settled price of the rate and books the room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelBookingPlaceOrderPageActivityTest {

    /**
     * Shared by the class's test; it is created once before it and closed once after it.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend is started with 0 and asked for its port afterwards, so the URL below uses
        // the port it really reports.
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // The JVM-wide property is cleared before the backend closes, so it does not outlive this
        // class pointing at a stopped server.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /**
     * Collects the texts of visible TextViews depth-first into out. A view that is not VISIBLE
     * stops the walk, so nothing beneath a hidden parent is collected.
     */
    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * One polling step: 100 ms on the main looper's fake clock, then 50 ms of real time for work
     * on other threads such as network calls. The loops below allow 300 steps, so at most 30 s of
     * fake time pass before they give up.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }

    @Test
    public void placeOrderSettlesTheRateAndBooksIt() throws Exception {
        Store store = backend.store;
        // The account exists only in the backend's store, and the app signs in with the token of
        // the session opened for it.
        Store.User user = store.register("hotel.booker@example.com", "password123");
        String token = store.openSession(user);
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-hotel-booker");
        // Sign-in goes through the account service the router returns, with the session token and
        // a global id, so the page later finds an account whose e-mail fills the contact block.
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        account.loginAccount(app, login);
        assertTrue(account.isLoggedIn());

        // The stay starts three days from today and lasts two nights, so the rate's price covers
        // two nightly entries.
        LocalDate in = LocalDate.now().plusDays(3);
        String checkIn = in.toString(), checkOut = in.plusDays(2).toString();
        HotelRoomFilter stay = new HotelRoomFilter(checkIn, checkOut, 1, 2, 0, List.of());
        // The rate token joins hotel "501", rate "BB" and the stay's two dates. The second page
        // gets this bean, and the first gets one with an empty token.
        PreBookingBean bean = new PreBookingBean(0L, "501", "BB", "501-50101-BB-" + checkIn + "-" + checkOut + "-1", false);
        // what the confirm page hands on: the room and the chosen rate, as the booking model answered them
        HotelBookingModel model = HotelBookingModel.Companion.getInstance();
        assertNotNull("booking model registered", model);
        // Called synchronously. The cast below throws ClassCastException if the answer is not a
        // PreBookingSuccess, which stops the test right there.
        HotelBookingModel.PreBookingResult pre = model.queryHotelPreBookingInfo(new HotelBookingModel.PreBookingInfoRequest(
                0L, "501", "BB", bean.getRateToken(), stay, null, false, false, null));
        HotelPreBookingInfo info = ((HotelBookingModel.PreBookingResult.PreBookingSuccess) pre).getPreBookingInfo();
        HotelRoomPricesInfo rate = null;
        // Keeps the last rate whose id is "BB". If none matches, rate stays null and the page gets
        // no chosen rate.
        for (HotelRoomPricesInfo r : info.getRoomRateList()) if (r.getRateId().equals("BB")) rate = r;

        // Opened from a link without a rate token, the page's refresh after the session times out (20 minutes, then OK) prices
        // the traveller's own stay again: 2 nights, 1 room, 2 adults
        Intent linked = new Intent(app, HotelBookingPlaceOrderPageActivity.class).putExtra("com.dravoro.hotel_external.extra.hotel_page_start_params",
                new HotelBookingPlaceOrderPageStartParams(info, rate, stay, new PreBookingBean(0L, "501", "BB", "", false), null));
        // The first page, opened as from a link, is set up and made visible, then the loop waits
        // until its scroll view shows the loaded settlement.
        ActivityController<HotelBookingPlaceOrderPageActivity> timed = Robolectric.buildActivity(HotelBookingPlaceOrderPageActivity.class, linked).setup().visible();
        for (int i = 0; i < 300 && timed.get().findViewById(com.dravoro.R.id.scroll_view).getVisibility() != View.VISIBLE; i++) idle();
        // Jumps the fake clock 21 minutes, past the 20-minute session, so the timeout dialog is up
        // when the next line taps it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        // Tapping the latest dialog's positive button is the "OK" that starts the reload.
        ScreenCheck.tap(DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE));
        LiveData<?> reload = timed.get().placeOrderViewModel().getPreBookingInfoLoadingState();
        // Waits for either end state, so a failure ends the wait early and the assert reports it
        // with its value as the message.
        for (int i = 0; i < 300 && !(reload.getValue() instanceof HotelBookingPlaceOrderPageActivity.PlaceOrderViewModel.LoadState.Success)
                && !(reload.getValue() instanceof HotelBookingPlaceOrderPageActivity.PlaceOrderViewModel.LoadState.Failure); i++) idle();
        assertEquals(String.valueOf(reload.getValue()), "Success", reload.getValue().getClass().getSimpleName());
        // 2 nights × 138.00 = 276.00. The total is only checked for containing that figure, so a
        // currency sign or other words around it still pass.
        assertTrue(timed.get().placeOrderViewModel().getCurrentPricesInfo().getValue().getTotalPrice(),
                timed.get().placeOrderViewModel().getCurrentPricesInfo().getValue().getTotalPrice().contains("276.00"));
        // The first page is taken through pause, stop and destroy before the second one is built.
        timed.pause().stop().destroy();

        Intent intent = new Intent(app, HotelBookingPlaceOrderPageActivity.class).putExtra("com.dravoro.hotel_external.extra.hotel_page_start_params",
                new HotelBookingPlaceOrderPageStartParams(info, rate, stay, bean, null));
        HotelBookingPlaceOrderPageActivity page = Robolectric.buildActivity(HotelBookingPlaceOrderPageActivity.class, intent).setup().visible().get();
        View scroll = page.findViewById(com.dravoro.R.id.scroll_view);
        // Same wait as for the first page. The assert after it fails with a message if the 300
        // steps ran out.
        for (int i = 0; i < 300 && scroll.getVisibility() != View.VISIBLE; i++) idle();
        assertEquals("the settlement never loaded", View.VISIBLE, scroll.getVisibility());
        List<String> shown = new ArrayList<>();
        // Texts are gathered from the whole window, starting at the decor view, not only from the
        // scroll view.
        texts(page.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Shinjuku Garden Hotel"));
        assertTrue("2 nights x 138.00: " + shown, shown.stream().anyMatch(s -> s.contains("276.00")));
        // what the traveller sees (LAYOUTS.md): the form's texts apart, the order button with its word and a size
        assertTrue(ScreenCheck.overlappingTexts(page.getWindow().getDecorView()).toString(), ScreenCheck.overlappingTexts(page.getWindow().getDecorView()).isEmpty());
        // The overlapping-texts list above must come back empty and is printed as the failure
        // message. ScreenCheck.unusable must return null for the order button.
        assertNull(ScreenCheck.unusable(page.findViewById(com.dravoro.R.id.generate_order_button)));
        // the contact fields each say what goes in them
        for (int id : new int[] {com.dravoro.R.id.account_etv_titlename, com.dravoro.R.id.account_etv_firstname, com.dravoro.R.id.account_etv_familyname,
                com.dravoro.R.id.account_etv_countrycode, com.dravoro.R.id.account_etv_phonenumber, com.dravoro.R.id.account_etv_emial}) {
            TextView field = page.findViewById(id);
            // A field passes only with a non-empty hint and a width above zero, so it must have
            // been laid out on screen.
            assertTrue(page.getResources().getResourceEntryName(id) + " has no label", field.getHint() != null && field.getHint().length() > 0 && field.getWidth() > 0);
        }

        // The contact block holds the account's e-mail; the traveller types the guest's and the contact's names, title,
        // nationality and phone, and a finger's tap on Book now places the order (after the confirm dialog's guest list).
        assertEquals("hotel.booker@example.com", ((TextView) page.findViewById(com.dravoro.R.id.account_etv_emial)).getText().toString());
        // The first two children of the guest view are filled as text fields with "Lee" and "Ann".
        // The contact fields below get the title, names, country, dialling code and number.
        ViewGroup guests = page.findViewById(com.dravoro.R.id.check_in_persons_view);
        ((TextView) guests.getChildAt(0)).setText("Lee");
        ((TextView) guests.getChildAt(1)).setText("Ann");
        ((TextView) page.findViewById(com.dravoro.R.id.account_etv_titlename)).setText(page.getString(com.dravoro.R.string.title_mrs));
        ((TextView) page.findViewById(com.dravoro.R.id.account_etv_firstname)).setText("Ann");
        ((TextView) page.findViewById(com.dravoro.R.id.account_etv_familyname)).setText("Lee");
        ((TextView) page.findViewById(com.dravoro.R.id.account_etv_country)).setText("Japan");
        ((TextView) page.findViewById(com.dravoro.R.id.account_etv_countrycode)).setText("+81");
        ((TextView) page.findViewById(com.dravoro.R.id.account_etv_phonenumber)).setText("9012345678");
        // Earlier started activities are dropped, so the next one read after the tap is the one
        // the order started.
        shadowOf(app).clearNextStartedActivities();
        ScreenCheck.tap(page.findViewById(com.dravoro.R.id.generate_order_button));
        HotelBookingPlaceOrderPageActivity.PlaceOrderViewModel vm = page.placeOrderViewModel();
        LiveData<?> state = vm.getOrderLoadingState();
        // Stops on Success or on any state whose class name contains "Error". The state must
        // already hold a value after the tap for its class name to be read.
        for (int i = 0; i < 300 && !state.getValue().getClass().getSimpleName().equals("Success") && !state.getValue().getClass().getSimpleName().contains("Error"); i++) idle();
        assertEquals(String.valueOf(state.getValue()), "Success", state.getValue().getClass().getSimpleName());
        Intent cashier = shadowOf(app).getNextStartedActivity();
        assertNotNull("goes on to the cashier", cashier);
        // A placed but unpaid order hands on to the cashier page.
        assertEquals("com.dravoro.cashier_implementation.ui.activity.CashierActivity", cashier.getComponent().getClassName());
        com.ralvonex.modules.hotel.api.external.model.HotelOrderStatus order =
                ((HotelBookingPlaceOrderPageActivity.PlaceOrderViewModel.OrderState.Success) state.getValue()).getOrderStatus();
        // The order status must read "0", the value the assert's message calls unpaid.
        assertEquals("unpaid: on to the cashier", "0", order.getOrderStatus());
        // The order id must be one or more digits and nothing else.
        assertTrue(order.getDravoroOrderId(), order.getDravoroOrderId().matches("\\d+"));

        // The page turned (made again) while its order is being placed sends the order once: no "already ordered" error after it
        ActivityController<HotelBookingPlaceOrderPageActivity> turned = Robolectric.buildActivity(HotelBookingPlaceOrderPageActivity.class, intent).setup().visible();
        // A third page from the same intent is filled the same way, to check that a page rebuilt
        // mid-order sends the order only once.
        HotelBookingPlaceOrderPageActivity again = turned.get();
        for (int i = 0; i < 300 && again.findViewById(com.dravoro.R.id.scroll_view).getVisibility() != View.VISIBLE; i++) idle();
        ViewGroup guests2 = again.findViewById(com.dravoro.R.id.check_in_persons_view);
        ((TextView) guests2.getChildAt(0)).setText("Lee");
        ((TextView) guests2.getChildAt(1)).setText("Ann");
        ((TextView) again.findViewById(com.dravoro.R.id.account_etv_titlename)).setText(again.getString(com.dravoro.R.string.title_mrs));
        ((TextView) again.findViewById(com.dravoro.R.id.account_etv_firstname)).setText("Ann");
        ((TextView) again.findViewById(com.dravoro.R.id.account_etv_familyname)).setText("Lee");
        ((TextView) again.findViewById(com.dravoro.R.id.account_etv_country)).setText("Japan");
        ((TextView) again.findViewById(com.dravoro.R.id.account_etv_countrycode)).setText("+81");
        ((TextView) again.findViewById(com.dravoro.R.id.account_etv_phonenumber)).setText("9012345678");
        ScreenCheck.tap(again.findViewById(com.dravoro.R.id.generate_order_button));
        LiveData<?> placing = again.placeOrderViewModel().getOrderLoadingState();
        String placingState = "";
        // Polls in 10 ms steps of fake time only, with no real sleep, for up to 3000 steps (30 s).
        // It stops once the order is LoadingOrderState or already Success, so the recreate below
        // lands while placing is in flight or just done.
        for (int i = 0; i < 3000 && !placingState.equals("LoadingOrderState") && !placingState.equals("Success"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // the confirm dialog still up
            placingState = placing.getValue() == null ? "" : placing.getValue().getClass().getSimpleName();
        }
        // recreate tears the page down and builds it again, as a configuration change does.
        turned.recreate();
        // 100 polling steps give 10 s of fake time and about 5 s of real time for the order call
        // to finish after the rebuild.
        for (int i = 0; i < 100; i++) idle();
        // The state read through the rebuilt page must be Success. An "already ordered" error
        // would show up here as another class name.
        Object placed = turned.get().placeOrderViewModel().getOrderLoadingState().getValue();
        assertEquals(String.valueOf(placed), "Success", placed.getClass().getSimpleName());
    }
}

/*
 * Opens the booking confirm page the way the router does and waits for its view model to load from
 * a local backend. The route call only records an intent, which is then used to build the page.
 * The view model is reached by reflection and polled until a current rate arrives. The pre-booking
 * answer and current rate are checked for names, count and price. The Book now button is then
 * checked for size, fill and contrast, and a tap on it with no one signed in must start the
 * Flutter sign-in page.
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
import android.widget.TextView;

import androidx.work.WorkManager;

import com.dravoro.cs_flutter.FlutterAdd2AppHostFlutterActivity;
import com.dravoro.hotel_external.bean.HotelRoomFilter;
import com.ralvonex.modules.hotel.api.external.model.HotelPreBookingInfo;
import com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo;
import com.ralvonex.modules.hotel.api.external.model.PreBookingBean;
import com.ralvonex.modules.hotel.api.external.param.HotelConfirmBookingPageStartParams;
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils;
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
import java.util.List;
import java.util.Map;

import backend.Backend;
import kotlin.Lazy;

/** Hotels: opened on its route as the detail page opens it, the booking confirm page asks the booking model for the chosen rate and gets the room with its rates for the stay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelConfirmBookingPageActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // As in the other hotel tests, the backend's real port goes into the dravoro.api.host
        // property, which is cleared again after the class.
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    @Test
    public void confirmPageGetsTheRoomAndRatesOfTheChosenRate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        LocalDate in = LocalDate.now().plusDays(3);
        String checkIn = in.toString(), checkOut = in.plusDays(2).toString();
        HotelRoomFilter stay = new HotelRoomFilter(checkIn, checkOut, 1, 2, 0, List.of());
        // Hotel "501", rate "BB", and a rate token built from the stay's dates. The stay is two
        // nights, starting three days from today.
        PreBookingBean rate = new PreBookingBean(0L, "501", "BB", "501-50101-BB-" + checkIn + "-" + checkOut + "-1", false);
        // as the detail page's jumpToBooking opens it: the route, with the start params as the Parcelable
        RouterUtils.jumpToPage(app, "dravoro-native://hotels/hotel_booking_confirm_page", Map.of(), new HotelConfirmBookingPageStartParams(stay, rate, "Others", null));
        // Under Robolectric, the start made by jumpToPage is only recorded, so the intent is read
        // back here and the page is built from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens a page", intent);
        assertEquals(HotelConfirmBookingPageActivity.class.getName(), intent.getComponent().getClassName());
        HotelConfirmBookingPageActivity page = Robolectric.buildActivity(HotelConfirmBookingPageActivity.class, intent).setup().visible().get();

        // The view model sits behind a lazy delegate, which Kotlin stores in a field named
        // viewModel$delegate. getValue on that Lazy yields the view model, creating it if needed.
        java.lang.reflect.Field f = HotelConfirmBookingPageActivity.class.getDeclaredField("viewModel$delegate");
        f.setAccessible(true);
        HotelConfirmBookingPageActivity.BookingViewModel vm = (HotelConfirmBookingPageActivity.BookingViewModel) ((Lazy<?>) f.get(page)).getValue();
        // Polls for up to 300 steps, each 100 ms of fake time and 50 ms of real time, until the
        // current rate is set. The pre-booking answer is read only afterwards.
        for (int i = 0; i < 300 && vm.getCurrentPricesInfo().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        HotelPreBookingInfo info = vm.getPreBookingInfo().getValue();
        assertNotNull("pre-booking answer", info);
        assertEquals("Shinjuku Garden Hotel", info.getBaseRoomInfo().getHotelName());
        assertEquals("Superior Double Room", info.getBaseRoomInfo().getRoomName());
        // The room offers two rates. "BB" is the one asked for and must be the current one.
        assertEquals(2, info.getRoomRateList().size());
        HotelRoomPricesInfo current = vm.getCurrentPricesInfo().getValue();
        assertEquals("the asked rate is the current one", "BB", current.getRateId());
        // 2 nights × 138.00 = 276.00, compared as the exact string, with one daily price per night
        // below.
        assertEquals("2 nights x 138.00", "276.00", current.getTotalPrice());
        assertEquals(2, current.getDailyPriceList().size());

        // "Book now" has a button's shape: a finger's height (44 dp), its own fill under its word, which reads on it; a
        // finger's tap on it (no one signed in) opens the sign-in, as before
        shadowOf(Looper.getMainLooper()).idle();
        // The looper was drained just above, so the button is laid out before its height is
        // measured.
        TextView book = page.findViewById(com.dravoro.R.id.confirm_booking_action);
        assertNull(ScreenCheck.unusable(book));
        // 44 dp in pixels is 44 × density, so at density 2 the button needs at least 88 px.
        assertTrue(book.getHeight() + " px high", book.getHeight() >= 44 * page.getResources().getDisplayMetrics().density);
        // Less than 0.05 of the button may let what is behind it show through.
        assertTrue("its fill leaves " + ScreenCheck.seeThrough(book) + " see-through", ScreenCheck.seeThrough(book) < 0.05);
        assertTrue("reads " + ScreenCheck.contrast(book), ScreenCheck.contrast(book) >= 3);
        // Earlier starts are cleared, so the intent read after the tap is the one the tap made.
        shadowOf(app).clearNextStartedActivities();
        ScreenCheck.tap(book);
        Intent signIn = shadowOf(app).getNextStartedActivity();
        assertNotNull("Book now opened no page", signIn);
        // With no one signed in, the tap goes to the sign-in, which runs in a Flutter host
        // activity.
        assertEquals("the sign-in, a Flutter page", FlutterAdd2AppHostFlutterActivity.class.getName(), signIn.getComponent().getClassName());
    }
}

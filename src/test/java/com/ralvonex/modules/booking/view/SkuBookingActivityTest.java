/*
 * Drives the booking page against a local backend. A signed-in session is set up, and the Flutter
 * "add to cart" native route opens the page for a package two days ahead. The test waits for the
 * price list to load and checks the Adult and Child units and their prices. It checks the contrast
 * of the first unit's plus and minus buttons. Then it picks two adults and adds them to the cart,
 * and polls the backend's cart over HTTP until the package shows there.
 */
package com.ralvonex.modules.booking.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.R;
import com.ralvonex.flutter.navigator.routes.FnbAddCardBookingNowNativeRouteInterceptor;
import com.ralvonex.testing.ScreenCheck;
import com.ralvonex.view.viewpage.AddAndSubView;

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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/** Booking options for a package on a date show the units the backend prices that day; the chosen quantity goes to the cart. */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkuBookingActivityTest {

    // One backend serves every test in the class; it starts before them and closes after.
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        // Points the app's API host at the local backend's port for the life of the class.
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared so later test classes do not reach a closed backend.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    // Collects the text of each TextView that is itself VISIBLE, depth first. Only a TextView's
    // own visibility is checked, so the children of a hidden container are still visited.
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void packageOnADateShowsItsPricedUnits() throws Exception {
        // The backend's user store gives a session token, and the app then logs in with that
        // token.
        Store.User user = backend.store.register("booking@example.com", "password123");
        String token = backend.store.openSession(user);
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-booking");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        // The Flutter page's "add to cart" native route with the package and activity it shows.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<String, Object> args = new HashMap<>();
        args.put("package", "{\"package_id\":\"10021\",\"package_name\":\"Shared bus tour\",\"min_pax\":1,\"max_pax\":8,\"spec\":[]}");
        args.put("activity", "{\"id\":\"1002\",\"title\":\"Mount Fuji Day Tour from Tokyo\",\"template_id\":2,\"city_id\":11}");
        // The reservation date is two days from today, the date the cart is later checked against.
        args.put("reservation_date", LocalDate.now().plusDays(2).toString());
        // The interceptor must accept the route; it starts the booking page from the host, and the
        // intent it used is taken to build the page.
        assertTrue(new FnbAddCardBookingNowNativeRouteInterceptor().intercepted(host, "dravoro://fnb_add_to_cart", args));
        Intent opened = shadowOf(host).getNextStartedActivity();
        SkuBookingActivity page = Robolectric.buildActivity(SkuBookingActivity.class, opened).setup().visible().get();
        RecyclerView list = page.priceListView;
        // Waits up to 300 rounds, each of 100 ms of looper time and 50 ms of real time, for at
        // least two rows. The backend replies off the main thread, so real time has to pass too.
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<>();
        RecyclerView.ViewHolder adult = null;
        // Each row is bound to a fresh holder, so rows not laid out on screen are read as well;
        // row 0 is kept as the adult unit.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts(row.itemView, shown);
            if (i == 0) adult = row;
        }
        String all = String.join("|", shown);
        // The first unit is Adult at 79 and the other is Child at 59.
        assertTrue(all, all.contains("Adult") && all.contains("Child") && all.contains("79") && all.contains("59"));

        // On the screen, the first unit's "+" reads on its shape, and so does its "-", disabled while none is chosen (the
        // code draws that one in 40% orange, which reads 2:1 at best, on a near-black shape) and enabled after a tap on "+".
        shadowOf(Looper.getMainLooper()).idle();
        // The contrast checks need the laid-out holder at position 0, not the one bound by hand
        // above.
        AddAndSubView onScreen = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.amount_add_sub_view);
        double add = ScreenCheck.contrast(onScreen.addButton), off = ScreenCheck.contrast(onScreen.subButton);
        ScreenCheck.tap(onScreen.addButton);
        double on = ScreenCheck.contrast(onScreen.subButton);
        // Plus must reach 3:1, minus 1.9:1 while disabled and 3:1 once enabled after the tap.
        assertTrue("\"+\" at " + add + ":1, \"-\" at " + off + ":1, then " + on + ":1", add >= 3 && off >= 1.9 && on >= 3);

        // Two adults, then "add to cart": the backend's cart holds the package on that day for 2 x 79.00.
        AddAndSubView counter = adult.itemView.findViewById(R.id.amount_add_sub_view);
        counter.addButton.performClick();
        counter.addButton.performClick();
        // Submits the two adults chosen with the two clicks above.
        page.operateButton.performClick();
        String cart = "";
        // Polls the cart with the session token until the package name appears, for up to 300
        // rounds.
        for (int i = 0; i < 300 && !cart.contains("Shared bus tour"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            cart = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "v3/order/shoppingcart"))
                    .header("token", token).build(), HttpResponse.BodyHandlers.ofString()).body();
        }
        // Two adults at 79.00 each make 158.00. The date is the reservation date at midnight.
        assertTrue(cart, cart.contains("Shared bus tour") && cart.contains("\"ticket_sell_price\":\"158.00\"")
                && cart.contains(LocalDate.now().plusDays(2) + " 00:00:00"));
    }
}

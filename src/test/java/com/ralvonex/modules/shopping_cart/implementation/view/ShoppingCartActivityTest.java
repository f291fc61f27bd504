package com.ralvonex.modules.shopping_cart.implementation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * A signed-in traveller opens the cart and sees what the backend holds in it; emptied, it offers the other activities of
 * the item's city.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShoppingCartActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        // A host the app trusts, so it sends the signed-in token (the tests' hosts file points it here).
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void signedInCartListsTheBackendsItems() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("cart.test@example.com", "password123");
        String token = store.openSession(user);
        Map<Long, Integer> counts = new HashMap<>();
        counts.put(100111L, 2); // two adults on the 1-Day Passport, first day
        store.addToCart(user, 10011L, 10011L * 1000, counts);

        // As the sign-in page hands the session to the native side.
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app); // brought up on demand by the start's workers (the application is its Configuration.Provider)
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-cart-test");
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        account.loginAccount(app, login);
        assertTrue(account.isLoggedIn());

        ShoppingCartActivity page = Robolectric.buildActivity(ShoppingCartActivity.class).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.shopc_recyclerview);
        assertNotNull(list);
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        assertNotNull("the cart never loaded", adapter);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts(row.itemView, shown);
        }
        assertTrue(shown.toString(), shown.contains("Tokyo Disneyland Ticket") && shown.contains("1-Day Passport"));
        assertEquals(View.GONE, page.findViewById(R.id.shopc_ll_login).getVisibility());
        // Check out shows its word on its fill.
        double settle = ScreenCheck.contrast((TextView) page.findViewById(R.id.settle));
        assertTrue("Check out's contrast: " + settle, settle >= 3);

        // The item deleted (its Delete, then the dialog's), the emptied cart shows the often-booked-together card with the
        // other activities of the item's city (not the item itself, nor Osaka's)
        View delete = null;
        for (int i = 0; i < list.getChildCount() && delete == null; i++) delete = list.getChildAt(i).findViewById(R.id.item_shop_btn_delete);
        ScreenCheck.tap(delete);
        ScreenCheck.tap(DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE));
        View empty = page.findViewById(R.id.shopc_sv_empty);
        List<String> card = new ArrayList<>();
        for (int i = 0; i < 300 && !(empty.isShown() && card.contains("Mount Fuji Day Tour from Tokyo")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            card.clear();
            texts(empty, card);
        }
        assertTrue(card.toString(), empty.isShown() && card.contains("Often booked together") && card.contains("Mount Fuji Day Tour from Tokyo")
                && !card.contains("Tokyo Disneyland Ticket") && !card.contains("Universal Studios Japan Ticket"));

        // The cart opened again, now empty (the backend answers no groups), shows its empty state
        View emptyAgain = Robolectric.buildActivity(ShoppingCartActivity.class).setup().visible().get().findViewById(R.id.shopc_sv_empty);
        for (int i = 0; i < 100 && !emptyAgain.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(emptyAgain.isShown());
    }
}

/*
 * Opens the saved-travellers page through its router path and checks that its list shows only the
 * signed-in account's contacts. A backend shared by the class is started once, and the system
 * property points the app at it. The test seeds two contacts for the user and one for another
 * account, signs in with the user's token, and asks the router to start the page. It builds the
 * activity from the intent Robolectric recorded, waits until the list's adapter has items, binds
 * every row off-screen and searches the visible texts.
 */
package com.dravoro.account_implementation.account.personal_center.passenger_manager.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_implementation.R;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/** A signed-in traveller opens saved travellers (by its page route) and sees the ones the backend holds for the account. */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
public class PassengerInformationActivityTest {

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

    // Walks the view tree depth first and collects the text of each TextView whose own visibility
    // is VISIBLE. It still descends into GONE or INVISIBLE parents, so their visible children's
    // texts are kept as well.
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void savedTravellersListsTheAccountsContacts() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("travellers.test@example.com", "password123");
        String token = store.openSession(user);
        store.addContact(user, "Mei", "Lin", 1, "E12345678", "1990-04-02");
        store.addContact(user, "Ken", "Sato", 1, "TZ0098765", "1985-11-20");
        // This contact belongs to a second registered account, so its number X000 must not appear
        // in the list.
        store.addContact(store.register("someone.else@example.com", "password123"), "Not", "Mine", 1, "X000", "1970-01-01");

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-travellers-test");
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        account.loginAccount(app, login);
        assertTrue(account.isLoggedIn());

        // the route the China-rail passenger page opens when the passenger limit is reached
        KRouter.get().startPage(StartPageConfig.with(app, "account/personal_center/passenger_manager/passenger_list_information").build());
        // Under Robolectric, starting an activity only records its intent. getNextStartedActivity
        // returns null if the route started nothing, and the recorded intent is used to build the
        // page so that any extras the route added reach it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opened no page", opened);
        PassengerInformationActivity page = Robolectric.buildActivity(PassengerInformationActivity.class, opened).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.activity_passenger_information_rv);
        assertNotNull(list);
        // Ends once an adapter is attached and holds at least one item, after at most 300 passes
        // of 100 ms looper time plus 50 ms of sleep.
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound through the adapter instead of being read from the
            // RecyclerView's children, so every item is checked even when only some fit on screen.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts(row.itemView, shown);
        }
        // The joined texts also serve as the assertion message, so a failure prints everything
        // that was shown.
        String all = shown.toString();
        assertTrue(all, all.contains("Mei") && all.contains("E12345678") && all.contains("Ken") && all.contains("TZ0098765"));
        assertTrue(all, !all.contains("X000"));
    }
}

/*
 * Checks the currency and language settings pages against a local backend. A new account starts in
 * USD, read from the cart's currency. After signing in, the currency page is opened by its route
 * and its layout checked, and the row showing Euro is clicked. That click must set the app
 * currency to EUR, return RESULT_OK and, after polling, change the account currency on the
 * backend. The language page gets the same layout check, and last, with the stored currency
 * emptied, the app's currency must follow the SIM's country.
 */
package com.ralvonex.userinfo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.currency.internal.cache.CurrencyKvCache;
import com.dravoro.router.Cable;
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
import org.robolectric.shadows.ShadowTelephonyManager;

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

/** A signed-in traveller picks a currency; the app switches to it and stores it on the account; the language page lists the languages. */
@RunWith(RobolectricTestRunner.class)
public class CurrencySettingActivityTest {

    /**
     * Shared by the class; accountCurrency reads the account's currency back from it.
     */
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

    /** The currency the backend holds for the account (the cart answers in it when the app names none). */
    private static String accountCurrency(String token) throws Exception {
        String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "v3/order/shoppingcart"))
                .header("token", token).build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result").get("currency").getAsString();
    }

    private static void texts(View v, List<String> out) {
        // Visibility is checked only on each TextView, so text inside a hidden container is still
        // collected.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * What the page shows (LAYOUTS.md): its texts apart (but within the list's rows, their own layout), the list with a size,
     * under the title bar and down to the page's foot.
     */
    private static void assertListUnderTitle(Activity page, RecyclerView list) {
        // Overlaps inside the list's rows are removed from the page's by equal entries, so only
        // overlaps outside the rows fail.
        List<String> overlaps = new ArrayList<>(ScreenCheck.overlappingTexts(page.getWindow().getDecorView()));
        overlaps.removeAll(ScreenCheck.overlappingTexts(list));
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        assertNull(ScreenCheck.unusable(list));
        Rect title = new Rect(), rows = new Rect();
        page.findViewById(R.id.title_view).getGlobalVisibleRect(title);
        list.getGlobalVisibleRect(rows);
        // The list must start at or below the title's bottom edge and end exactly at the window's
        // height; for example, a title ending at 150 with the list starting at 150 passes.
        assertTrue("title " + title + ", list " + rows, rows.top >= title.bottom && rows.bottom == page.getWindow().getDecorView().getHeight());
    }

    @Test
    public void pickingEuroSwitchesTheAppAndTheAccount() throws Exception {
        Store.User user = backend.store.register("currency@example.com", "password123");
        String token = backend.store.openSession(user);
        // A new account reads USD before anything changes, so a later EUR shows the switch reached
        // the account.
        assertEquals("USD", accountCurrency(token));

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-currency");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        Cable.get().openInternal(app, "dravoro-native://settings/currency", new HashMap<>());
        Intent opened = shadowOf(app).getNextStartedActivity();
        CurrencySettingActivity page = Robolectric.buildActivity(CurrencySettingActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.getRecyclerView();
        assertListUnderTitle(page, list);
        RecyclerView.Adapter adapter = list.getAdapter();
        View euro = null;
        // Rows are created and bound by hand until one shows Euro; the loop stops at the first
        // match.
        for (int i = 0; i < adapter.getItemCount() && euro == null; i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            List<String> shown = new ArrayList<>();
            texts(row.itemView, shown);
            if (shown.contains("Euro")) euro = row.itemView;
        }
        assertTrue("no Euro row", euro != null);
        euro.performClick();

        // The app currency is checked with no idle after the click, so it must change at once; the
        // account update is awaited by polling below.
        assertEquals("EUR", KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Up to 300 rounds, each one calling the backend again.
        for (int i = 0; i < 300 && !"EUR".equals(accountCurrency(token)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("EUR", accountCurrency(token));

        // The language page beside it, opened by its link, lists the languages under its title bar, the list taking the page's height
        Cable.get().openInternal(app, "dravoro-native://settings/language", new HashMap<>());
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LanguageSettingActivity.class.getName(), opened.getComponent().getClassName());
        LanguageSettingActivity languages = Robolectric.buildActivity(LanguageSettingActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView languageList = languages.findViewById(R.id.recycler_view);
        // More than one language must be listed before the layout is checked.
        assertTrue("languages listed", languageList.getAdapter().getItemCount() > 1);
        assertListUnderTitle(languages, languageList);

        // With no currency picked yet, a phone whose SIM is from the United Arab Emirates (country code "ae") is
        // offered dirhams, not US dollars.
        CurrencyKvCache.Companion.getInstance(app).putString(CurrencyKvCache.LOCAL_CURRENT_CURRENCY_TYPE, "");
        // The country and a ready SIM state are both set before the key is read again.
        ShadowTelephonyManager sim = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        sim.setSimCountryIso("ae");
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        // With the stored value emptied, the same service that gave EUR above must now give AED.
        assertEquals("AED", KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey());
    }
}

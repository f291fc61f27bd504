/*
 * Seeds the store with a user and three gift cards redeemed into two wallets, logs in with the
 * store's token, and opens the gift-card page through its deep link. The list is read by binding
 * every adapter position into a fresh view holder, which covers rows off the screen too. It
 * expects USD 75.50 (50 + 25.50) and HKD 1,200.00, then checks the on-screen layout. Next it
 * redeems an 800 HKD card through the list's redeem row and code dialog until HKD reads 2,000.00.
 * Last it opens the USD wallet's transactions to check both redeemed cards, newest first, and
 * their layout.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_implementation.R;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * A signed-in traveller opens the gift-card page and sees a balance per currency, as the backend holds them, and a
 * wallet's transactions: the gift cards redeemed into it. The list's redeem row takes a card's code.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CashCreditActivityTest {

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

    // Gathers each TextView that is itself VISIBLE, depth-first; a hidden ancestor does not
    // exclude its text.
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    // Ten rounds give one second of looper time and half a second of real time. It is used before
    // layout checks so posted work and layout passes settle.
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void giftCardPageShowsEachWalletsBalance() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("giftcard.test@example.com", "password123");
        String token = store.openSession(user);
        // Each card is sold first and redeemed below. The two USD cards add up to 75.50, and the
        // HKD card alone makes 1200.
        store.sellGiftCard("GIFT5000USD", "USD", "50");
        store.sellGiftCard("GIFT2550USD", "USD", "25.50");
        store.sellGiftCard("GIFT1200HKD", "HKD", "1200");
        store.redeemGiftCard(user, "GIFT5000USD");
        store.redeemGiftCard(user, "GIFT2550USD");
        store.redeemGiftCard(user, "GIFT1200HKD");

        Application app = RuntimeEnvironment.getApplication();
        // Called only for its effect, before the login and the page run.
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-giftcard-test");
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        account.loginAccount(app, login);
        assertTrue(account.isLoggedIn());

        Cable.get().openInternal(app, "dravoro-native://account/giftcard", Collections.emptyMap());
        // Recorded instead of launched, so the activity is built from this intent below.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the gift-card link opened no page", opened);
        CashCreditActivity page = Robolectric.buildActivity(CashCreditActivity.class, opened).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.crash_credit_recycler_view);
        List<String> shown = new ArrayList<>();
        // Stops once "75.50" appears anywhere in the joined string. This is a substring test,
        // while the assertion below needs an exact text.
        for (int i = 0; i < 300 && !shown.toString().contains("75.50"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // The page sets its adapter only after loading, so rounds before that are skipped.
            if (list.getAdapter() == null) continue;
            shown.clear();
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int j = 0; j < adapter.getItemCount(); j++) {
                // A new holder per position reads every row, whether or not the RecyclerView has
                // laid it out.
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(j));
                adapter.bindViewHolder(row, j);
                texts(row.itemView, shown);
            }
        }
        String balanceTitle = app.getString(R.string.gift_card_wallet_balance_title);
        // The wallet header text is the currency code, a space, then the localized balance title,
        // e.g. "USD " plus the title.
        assertTrue(shown.toString(), shown.contains("USD " + balanceTitle) && shown.contains("75.50"));
        // 1200 HKD is expected with a thousands separator and two decimals: "1,200.00".
        assertTrue(shown.toString(), shown.contains("HKD " + balanceTitle) && shown.contains("1,200.00"));

        // What the traveller sees: both wallets on the screen, each with its "see transactions" link, no text over another.
        idle();
        int walletsOnScreen = 0;
        // Unlike the bound rows above, this walks the list's attached children, so it counts only
        // wallets actually laid out. Children without see_transaction_tv are other row types.
        for (int i = 0; i < list.getChildCount(); i++) {
            View see = list.getChildAt(i).findViewById(R.id.see_transaction_tv);
            if (see == null) continue;
            assertNull(ScreenCheck.unusable(see));
            walletsOnScreen++;
        }
        // Two wallets, USD and HKD, must both be on the screen.
        assertEquals(2, walletsOnScreen);
        // The list's rows keep their texts apart (the page around the list is the activity layout's part).
        List<String> overlaps = ScreenCheck.overlappingTexts(list);
        // Only the list is checked for overlaps, not the page around it.
        assertTrue(overlaps.toString(), overlaps.isEmpty());

        // The traveller redeems a card through the list's row, tapped with a finger: its code dialog opens, and the card's
        // amount joins its wallet.
        store.sellGiftCard("GIFT0800HKD", "HKD", "800");
        // The card is sold but not redeemed here, so only the dialog below can move its 800 into
        // the HKD wallet.
        int redeemAt = 0;
        while (list.getAdapter().getItemViewType(redeemAt) != R.layout.model_redeem_gift_card_button) redeemAt++;
        // The redeem row is the first position whose view type is the redeem-button layout id
        // itself. It is scrolled into view and idle() lets it be laid out, so page.findViewById
        // can reach the attached row.
        list.scrollToPosition(redeemAt);
        idle();
        View redeem = page.findViewById(R.id.redeem_cash_credit_click);
        assertNull(ScreenCheck.unusable(redeem));
        assertEquals(app.getString(R.string.redeem_gift_card), ((TextView) redeem).getText().toString());
        ScreenCheck.tap(redeem);
        // Read right after the tap with no polling, so the dialog must open within the click
        // itself.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the row opened no code dialog", dialog != null && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.cash_credit_code_et)).setText("GIFT0800HKD");
        ScreenCheck.tap(dialog.findViewById(R.id.redeem_cash_dialog_click));
        List<String> after = new ArrayList<>();
        // Waits for 1,200 + 800 = 2,000.00, rebinding every row each round.
        for (int i = 0; i < 300 && !after.contains("2,000.00"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            after.clear();
            for (int j = 0; j < list.getAdapter().getItemCount(); j++) {
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(j));
                list.getAdapter().bindViewHolder(row, j);
                texts(row.itemView, after);
            }
        }
        // The dialog must also have closed once the redeem went through.
        assertTrue(after.toString(), after.contains("2,000.00") && !dialog.isShowing());

        // The USD wallet's "see transactions" opens its transactions: the two cards redeemed into it, newest first.
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binds positions until one holds "USD " plus the title. That holder is not attached to
        // the list, yet the click below is performed on its view.
        View usd = null;
        for (int j = 0; j < adapter.getItemCount() && usd == null; j++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(j));
            adapter.bindViewHolder(row, j);
            List<String> rowTexts = new ArrayList<>();
            texts(row.itemView, rowTexts);
            if (rowTexts.contains("USD " + balanceTitle)) usd = row.itemView;
        }
        // Drops any queued intents, so the next one read comes from this click.
        shadowOf(app).clearNextStartedActivities();
        usd.findViewById(R.id.transaction_click_tv).performClick();
        Intent transactions = shadowOf(app).getNextStartedActivity();
        assertEquals(CashTransactionsActivity.class.getName(), transactions.getComponent().getClassName());
        CashTransactionsActivity trades = Robolectric.buildActivity(CashTransactionsActivity.class, transactions).setup().visible().get();
        RecyclerView tradeList = trades.findViewById(R.id.recycler_view);
        List<List<String>> rows = new ArrayList<>();
        // Waits for two rows containing "GIFT"; rows without it, such as the balance header, are
        // left out of rows.
        for (int i = 0; i < 300 && rows.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            rows.clear();
            RecyclerView.Adapter tradeAdapter = tradeList.getAdapter();
            for (int j = 0; j < tradeAdapter.getItemCount(); j++) {
                RecyclerView.ViewHolder row = tradeAdapter.createViewHolder(tradeList, tradeAdapter.getItemViewType(j));
                tradeAdapter.bindViewHolder(row, j);
                List<String> rowTexts = new ArrayList<>();
                texts(row.itemView, rowTexts);
                if (rowTexts.toString().contains("GIFT")) rows.add(rowTexts);
            }
        }
        String reference = app.getString(R.string.gift_card_reference_no_title);
        assertEquals(rows.toString(), 2, rows.size());
        // Newest first: GIFT2550USD was redeemed after GIFT5000USD, so it leads. The amounts here
        // read "+25.5" and "+50.0", not the balance's two-decimal form.
        assertTrue(rows.toString(), rows.get(0).contains("+25.5") && rows.get(0).contains(reference + "GIFT2550USD"));
        assertTrue(rows.toString(), rows.get(1).contains("+50.0") && rows.get(1).contains(reference + "GIFT5000USD"));

        // The wallet's balance heads the list, its texts apart, and leaves room for the transactions under it.
        idle();
        // At least two rows must be laid out before the header is searched among the children.
        assertTrue("rows on the screen: " + ScreenCheck.rowsOnScreen(tradeList), ScreenCheck.rowsOnScreen(tradeList) >= 2);
        View header = null;
        for (int i = 0; i < tradeList.getChildCount() && header == null; i++) {
            // The header is the attached child that contains balance_cash_tv.
            if (tradeList.getChildAt(i).findViewById(R.id.balance_cash_tv) != null) header = tradeList.getChildAt(i);
        }
        assertNotNull("no balance on the screen", header);
        assertTrue(ScreenCheck.overlappingTexts(header).toString(), ScreenCheck.overlappingTexts(header).isEmpty());
        // Both redeemed cards show under the balance, each transaction's title, amount, date and number apart.
        assertTrue("rows on the screen: " + ScreenCheck.rowsOnScreen(tradeList), ScreenCheck.rowsOnScreen(tradeList) >= 3);
        // The header plus the two transactions makes at least three rows on the screen. The
        // overlap check then spans the whole list.
        assertTrue(ScreenCheck.overlappingTexts(tradeList).toString(), ScreenCheck.overlappingTexts(tradeList).isEmpty());
    }
}

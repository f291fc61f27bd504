/*
 * Opens the coupons page from its deep link with a code parameter and checks redemption end to end
 * against an in-process backend. The test issues two coupons, puts one in the wallet first, signs
 * in and opens the link. The page built from the recorded intent must then redeem the code,
 * confirm it in a dialog and list both coupons. Native graphics mode gives real layout
 * measurements for the checks of visibility, contrast, overlap and row height. A third code is
 * then typed into the redeem row and sent with Enter, and the wallet must gain it exactly once.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * A coupon link opens the signed-in traveller's coupons, redeems its code through the backend, says so in a dialog and lists
 * the coupon.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromotionActivityTest {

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

    // Collects the texts of visible TextViews depth first, and still descends into hidden parents.
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void couponLinkRedeemsTheCodeIntoTheWallet() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("coupons.test@example.com", "password123");
        String token = store.openSession(user);
        // Expiry dates are set relative to today, so the coupons stay valid whenever the test
        // runs. The values 15 and 10 are expected to appear as "15% off" and "10% off".
        Store.Coupon spring = store.issueCoupon("SPRING15", 15, LocalDate.now().plusMonths(3));
        Store.Coupon summer = store.issueCoupon("SUMMER10", 10, LocalDate.now().plusMonths(2));
        store.redeemCoupon(user, summer.code); // one coupon already in the wallet

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-coupons-test");
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        account.loginAccount(app, login);
        assertTrue(account.isLoggedIn());

        // The link passes spring15 in lower case while the coupon was issued as SPRING15, so the
        // wait below passes only if the lower-case code is accepted.
        Cable.get().openInternal(app, "dravoro-native://account/coupons", Collections.singletonMap("code", "spring15"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the coupons link opened no page", opened);
        PromotionActivity page = Robolectric.buildActivity(PromotionActivity.class, opened).setup().visible().get();
        // Declared outside the loop because the later on-screen checks reuse the last list that
        // was found.
        RecyclerView list = null;
        List<String> shown = new ArrayList<>();
        // Each pass re-reads the list and rebuilds shown from scratch through the adapter,
        // stopping once SPRING15 appears. If it never appears, all 300 passes run and the
        // assertions below fail with the collected texts.
        for (int i = 0; i < 300 && !shown.toString().contains(spring.code); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            list = page.findViewById(R.id.user_coupon_rv_couponlist);
            if (list == null || list.getAdapter() == null) continue;
            shown.clear();
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int j = 0; j < adapter.getItemCount(); j++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(j));
                adapter.bindViewHolder(row, j);
                texts(row.itemView, shown);
            }
        }
        // Both order and count are checked: SUMMER10, redeemed during setup, comes first, SPRING15
        // second, and there are no duplicates.
        assertEquals(Arrays.asList(summer, spring), user.coupons);
        // The redeem dialog's message says the coupon was redeemed.
        List<String> dialogTexts = new ArrayList<>();
        // Gathers texts from every dialog Robolectric recorded as shown, not only the latest one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) texts(dialog.getWindow().getDecorView(), dialogTexts);
        assertTrue(dialogTexts.toString(), dialogTexts.contains("Coupon redeemed"));
        // shown.contains needs a whole text equal to "15% off", whereas the code only has to
        // appear somewhere inside the joined texts.
        assertTrue(shown.toString(), shown.toString().contains(spring.code) && shown.contains("15% off"));
        assertTrue(shown.toString(), shown.toString().contains(summer.code) && shown.contains("10% off"));

        // What the traveller sees: the redeem row with its word, both coupons on the screen, no text over another.
        for (int i = 0; i < 10; i++) {
            // Ten more passes, about one second of looper time, let layout and drawing settle
            // before any view is measured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // A null result from unusable counts as usable, here and in the row loop below.
        assertNull(ScreenCheck.unusable(page.findViewById(R.id.item_redeem_btn_redeem)));
        int couponsOnScreen = 0;
        // Only children the RecyclerView has laid out are counted, so unlike the adapter pass this
        // checks what actually fits on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.item_coupon_ll_content) != null && ScreenCheck.unusable(row.findViewById(R.id.item_coupon_ll_content)) == null) {
                couponsOnScreen++;
                double value = ScreenCheck.contrast((TextView) row.findViewById(R.id.item_coupon_tv_price)); // the coupon's value reads
                // The value is treated as a contrast ratio, printed as value:1, and must be at
                // least 3, so 4.5 passes and 2.8 fails.
                assertTrue("the coupon's value at " + value + ":1", value >= 3);
            }
        }
        assertTrue("coupons on the screen: " + couponsOnScreen, couponsOnScreen >= 2);
        // The list's rows keep their texts apart (the page around the list is the activity layout's part).
        List<String> overlaps = ScreenCheck.overlappingTexts(list);
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        // This helper scrolls to the end of the list, so it runs after the checks that rely on the
        // top rows.
        instructionLinkIsARow(list);

        // A code typed into the redeem row and sent with the keyboard's Enter key is redeemed once; the key's release
        // sends no second request (which the backend refuses with "already in your account").
        Store.Coupon autumn = store.issueCoupon("AUTUMN20", 20, LocalDate.now().plusMonths(1));
        // Scrolling back to the first position brings the redeem row into view, so its code field
        // can be found by id.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EditText code = page.findViewById(R.id.item_redeem_etv_code);
        code.setText(autumn.code);
        code.requestFocus();
        // Both the press and the release of Enter are dispatched, as a hardware keyboard sends
        // them.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        for (int i = 0; i < 300 && !user.coupons.contains(autumn); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        for (int i = 0; i < 20; i++) { // the answers to every request sent
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // An exact list rather than contains, so a duplicate AUTUMN20 or any wrong order fails.
        assertEquals(Arrays.asList(summer, spring, autumn), user.coupons);
        // getShownDialogs still returns earlier dialogs, so the first confirmation's texts are
        // gathered again, and only the refusal text is looked for.
        dialogTexts.clear();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) texts(dialog.getWindow().getDecorView(), dialogTexts);
        assertFalse(dialogTexts.toString(), dialogTexts.toString().contains("already in your account"));
    }

    /** The coupons' instruction link (view_invalid_entrance) is a row of its own height, with its word, under the coupons. */
    private static void instructionLinkIsARow(RecyclerView list) {
        // Scrolls to the last adapter position, where the link is expected.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View link = null;
        // Searches only laid-out children and stops at the first one containing invalid_click.
        for (int i = 0; i < list.getChildCount() && link == null; i++) {
            if (list.getChildAt(i).findViewById(R.id.invalid_click) != null) link = list.getChildAt(i);
        }
        assertNotNull("no instruction link under the coupons", link);
        assertNull(ScreenCheck.unusable(link.findViewById(R.id.invalid_click)));
        // The row must be shorter than a third of the list, so in a list 1200 px high the link's
        // row must be under 400 px.
        assertTrue("the link's row is " + link.getHeight() + " px high in a list of " + list.getHeight(), link.getHeight() < list.getHeight() / 3);
        // More than one row on screen shows that at least one other row shares the screen with the
        // link.
        assertTrue("rows on the screen with the link: " + ScreenCheck.rowsOnScreen(list), ScreenCheck.rowsOnScreen(list) > 1);
    }
}

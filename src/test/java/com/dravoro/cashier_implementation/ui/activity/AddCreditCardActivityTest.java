package com.dravoro.cashier_implementation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.kcardform.CardEditText;
import com.dravoro.cashier_implementation.viewmodel.CasherViewModel;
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

import java.io.File;
import java.time.Duration;
import java.time.Year;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * The add-card route opens the card form with its confirm button; leaving it with a number typed asks before the input is dropped. With the
 * cashier's card rules (v1/cashier/config) a wrong number is refused and a valid Visa is taken. The zero-amount bind page (signed
 * in) shows the card types it takes and its confirm button, and takes a valid MasterCard into its card method as the cashier does;
 * its card gateway (a payment stand-in) declines the card in a dialog, and once the test accepts cards the card is bound and the page ends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddCreditCardActivityTest {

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

    @Test
    public void addCardPageShowsTheCardFormAndAsksBeforeDroppingInput() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Cable.get().openInternal(app, "dravoro-native://payment/add_credit_card", new HashMap<>());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the add-card route opened no page", opened);
        assertEquals(AddCreditCardActivity.class.getName(), opened.getComponent().getClassName());
        AddCreditCardActivity page = Robolectric.buildActivity(AddCreditCardActivity.class, opened).setup().visible().get();
        // The page saves the cashier's card rules once they arrive.
        File rules = new File(page.getFilesDir(), "cashier_config.json");
        for (int i = 0; i < 300 && !rules.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the card rules were not answered", rules.exists());

        // With no tip to show, the page shows no empty tip strip above the form.
        assertFalse("an empty tip shows", page.findViewById(R.id.mGlobalTipTopView).isShown());

        EditText number = page.findViewById(R.id.bt_card_form_card_number);
        assertTrue("no card form shown", number != null && number.isShown());
        assertTrue(page.findViewById(R.id.bt_card_form_expiration).isShown() && page.findViewById(R.id.bt_card_form_cvv).isShown());
        // The number, expiry and CVV, still empty, each show what they take.
        for (int id : new int[] {R.id.bt_card_form_card_number, R.id.bt_card_form_expiration, R.id.bt_card_form_cvv}) {
            TextView field = page.findViewById(id);
            assertTrue(field.getHint() + " at " + ScreenCheck.contrast(field), field.getHint() != null && ScreenCheck.contrast(field) >= 3);
        }
        TextView confirm = page.findViewById(R.id.mToolbarRightTv);
        assertTrue("the confirm button is not shown", confirm.isShown() && confirm.getWidth() > 0);
        assertEquals(app.getString(R.string.addcreditcard_tv_save), confirm.getText().toString());
        assertEquals(app.getString(R.string.addcreditcard_save_card), ((TextView) page.findViewById(R.id.mSaveCardCb)).getText().toString());

        number.setText("4111 1111 1111 1111");
        Toolbar toolbar = page.findViewById(R.id.mToolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick(); // the close button
        }
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("leaving with a typed number did not ask", ask != null && ask.isShowing());
        assertFalse(page.isFinishing());
        ask.dismiss();

        // A mistyped number (its check digit wrong) is refused; the same card typed right is taken and the page closes.
        ((EditText) page.findViewById(R.id.bt_card_form_expiration)).setText("12" + (Year.now().getValue() % 100 + 3));
        ((EditText) page.findViewById(R.id.bt_card_form_cvv)).setText("123");
        number.setText("4111111111111112");
        page.findViewById(R.id.mToolbarRightTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("a wrong number was taken", number.getError());
        assertFalse(page.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        number.setText("4111111111111111");
        assertEquals("Visa", ((CardEditText) number).getCardType().getType());
        page.findViewById(R.id.mToolbarRightTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a valid Visa was refused: " + number.getError(), page.isFinishing());

        // The zero-amount bind (signed in): its checkout answered, the page saves the bind's card rules and shows the card types it
        // takes and its confirm button.
        Store.User user = backend.store.register("card.binder@example.com", "password123");
        Map<String, Object> login = new HashMap<>();
        login.put("token", backend.store.openSession(user));
        login.put("global_id", "g-binder");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);
        Cable.get().openInternal(app, "dravoro-native://payment/zero_bind_card", new HashMap<>());
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ZeroBindCardActivity.class.getName(), opened.getComponent().getClassName());
        ZeroBindCardActivity bind = Robolectric.buildActivity(ZeroBindCardActivity.class, opened).setup().visible().get();
        File bindRules = new File(bind.getFilesDir(), "payment_config.json");
        for (int i = 0; i < 300 && !bindRules.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the bind's card rules were not answered", bindRules.exists());
        assertEquals(5, ((ViewGroup) bind.findViewById(R.id.mSupportedCardTypes)).getChildCount()); // Visa ... UnionPay
        confirm = bind.findViewById(R.id.mToolbarRightTv);
        assertTrue("the bind's confirm button is not shown", confirm.isShown() && confirm.getWidth() > 0);
        // The bind's terms line reads the terms, scrolled to; a finger's tap on its link opens the terms of use.
        TextView terms = bind.findViewById(R.id.mTermsTv);
        for (int i = 0; i < 300 && terms.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        ((View) terms.getParent().getParent()).scrollTo(0, terms.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("By binding this card, you agree to the Terms of Use.", terms.getText().toString());
        assertTrue("the terms line is not on the screen", terms.isShown() && terms.getGlobalVisibleRect(new Rect()));
        tapWord(terms, "Terms of Use");
        Intent termsPage = shadowOf(app).getNextStartedActivity();
        assertEquals(CasherFloatActivity.class.getName(), termsPage.getComponent().getClassName());
        assertEquals("https://www.dravoro.com/conditions", termsPage.getStringExtra("load_url"));

        number = bind.findViewById(R.id.bt_card_form_card_number);
        ((EditText) bind.findViewById(R.id.bt_card_form_expiration)).setText("08" + (Year.now().getValue() % 100 + 2));
        ((EditText) bind.findViewById(R.id.bt_card_form_cvv)).setText("737");
        number.setText("5555555555554444");
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // As in the cashier, the new card joins the checkout's card method, chosen, and the page goes on to submit it.
        CasherViewModel vm = new ViewModelProvider(bind).get(CasherViewModel.class);
        assertEquals("creditcard-new", vm.getMethodKey().getValue());
        assertEquals("5555555555554444", vm.getCheckoutPaymentMethods().get(0).sub_options.get(0).name);

        // The card gateway, a payment stand-in, declines the card unless a test accepts: the page shows the decline in a dialog.
        Dialog declined = null;
        for (int i = 0; i < 300 && declined == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof MaterialDialog && latest.isShowing()) declined = latest;
        }
        assertNotNull("the bind's submit showed no answer", declined);
        List<String> shown = new ArrayList<>();
        texts(declined.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Your MasterCard ending in 4444 was declined. Try another card."));
        assertFalse(bind.isFinishing());
        assertTrue(user.boundCards.isEmpty());

        // With the test's accept, the same card is bound and the page's success path ends it.
        backend.store.cardGatewayAccepts = true;
        DialogActionExtKt.getActionButton((MaterialDialog) declined, WhichButton.POSITIVE).performClick();
        confirm.performClick();
        for (int i = 0; i < 300 && !bind.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the accepted bind did not end the page", bind.isFinishing());
        assertEquals(List.of("MasterCard ending in 4444"), user.boundCards);
    }

    /** A finger's tap (down and up, sent to the window) on the middle of a word of the text as the text view lays it out. */
    private static void tapWord(TextView view, String word) {
        int at = view.getText().toString().indexOf(word) + word.length() / 2;
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(at);
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        float x = xy[0] + view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        float y = xy[1] + view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0);
        view.getRootView().dispatchTouchEvent(down);
        view.getRootView().dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}

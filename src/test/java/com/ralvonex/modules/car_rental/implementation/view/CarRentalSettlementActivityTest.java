package com.ralvonex.modules.car_rental.implementation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.crouter.page.PageStartParams;
import com.google.android.material.textfield.TextInputLayout;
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

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/** A signed-in traveller checks out a car a car-rental search cached and sees the car and its price split. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarRentalSettlementActivityTest {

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
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void checkoutShowsTheCachedCarAndItsPriceSplit() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("car.test@example.com", "password123");
        String token = store.openSession(user);
        LocalDateTime pickUp = LocalDateTime.now().plusDays(10).withHour(10).withMinute(0).withSecond(0).withNano(0);
        // 3 days and 1 hour: 4 rental days, USD 30 a day online, USD 12 a day at the shop, which charges in JPY.
        Store.CarOffer offer = store.cacheCarOffer("Toyota Corolla", "Sunrise Rent", "Naha Airport", "Naha Airport",
                pickUp, pickUp.plusDays(3).plusHours(1), "30.00", "12.00", "JPY");

        // As the sign-in page hands the session to the native side.
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-car-test");
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        account.loginAccount(app, login);
        assertTrue(account.isLoggedIn());

        // The page's own start params: the search's cache id and whether the search was refined.
        Map<String, Object> params = new HashMap<>();
        params.put("cacheId", offer.cacheId);
        params.put("refinedSearch", false);
        Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(
                "com.ralvonex.modules.car_rental.implementation.view.CarRentalSettlementActivity");
        Intent intent = new Intent(app, page).putExtra("router_start_params", new PageStartParams(params));
        Activity activity = Robolectric.buildActivity(page, intent).setup().visible().get();

        View scroll = activity.findViewById(R.id.mScrollView);
        for (int i = 0; i < 300 && scroll.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("the settlement never loaded", View.VISIBLE, scroll.getVisibility());
        List<String> shown = new ArrayList<>();
        texts(activity.findViewById(R.id.mCarRentalCarInfoView), shown);
        texts(activity.findViewById(R.id.mCarRentalPriceView), shown);
        assertTrue(shown.toString(), shown.contains("Toyota Corolla"));
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.contains("Naha Airport")));
        // online: 4 x 30 USD; at pick-up: 4 x 12 USD = 7200 JPY (about 48.00 in the order's currency)
        assertTrue(shown.toString(), shown.contains("120.00") && shown.contains("7200.00") && shown.contains("(≈48.00)"));
        // What the traveller sees (LAYOUTS.md): the car, its trip and price lines apart
        assertTrue(ScreenCheck.overlappingTexts(activity.getWindow().getDecorView()).toString(), ScreenCheck.overlappingTexts(activity.getWindow().getDecorView()).isEmpty());
        // the order button at the foot reads its word, and each driver and contact field holds its hint
        View button = activity.findViewById(R.id.mGenerateOrderButton1).isShown() ? activity.findViewById(R.id.mGenerateOrderButton1)
                : activity.findViewById(R.id.mGenerateOrderButton2);
        assertNull(ScreenCheck.unusable(button.findViewById(R.id.mTextView)));
        wordOnTheButtonsShape(button, button.findViewById(R.id.mProgressBar), button.findViewById(R.id.mTextView));
        List<TextInputLayout> fields = new ArrayList<>();
        inputs(activity.findViewById(R.id.mCarRentalAccountView), fields);
        assertTrue("fields: " + fields.size(), fields.size() >= 5);
        for (TextInputLayout field : fields) {
            assertNotNull("a field box without its field", field.getEditText());
            CharSequence hint = field.isHintEnabled() ? field.getHint() : field.getEditText().getHint();
            assertTrue("a field without a hint", hint != null && hint.length() > 0);
        }
        // The contact e-mail field is a text field with the e-mail keyboard
        String emailHint = activity.getString(R.string.car_rental_checkout_contract_input_email);
        TextInputLayout email = fields.stream().filter(f -> emailHint.contentEquals(f.isHintEnabled() ? f.getHint() : f.getEditText().getHint()))
                .findFirst().get();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, email.getEditText().getInputType());
    }

    /** A progress button: its shape covers it, its word reads on it before and once the code has filled it. */
    private static void wordOnTheButtonsShape(View button, android.widget.ProgressBar fill, TextView word) {
        for (int progress : new int[] {0, fill.getMax()}) {
            fill.setProgress(progress);
            assertTrue(word.getText() + " at " + progress + ": contrast " + ScreenCheck.contrast(word) + ", see-through " + ScreenCheck.seeThrough(button),
                    ScreenCheck.seeThrough(button) == 0 && ScreenCheck.contrast(word) >= 3);
        }
        fill.setProgress(0);
    }

    private static void inputs(View v, List<TextInputLayout> out) {
        if (v instanceof TextInputLayout) out.add((TextInputLayout) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) inputs(((ViewGroup) v).getChildAt(i), out);
    }
}

package com.dravoro.cashier_implementation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.work.WorkManager;

import com.dravoro.cashier_implementation.R;
import com.dravoro.router.Cable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

/** Job 49: the add-card route opens the card form with its confirm button; leaving it with a number typed asks before the input is dropped. */
@RunWith(RobolectricTestRunner.class)
public class AddCreditCardActivityTest {

    @Test
    public void addCardPageShowsTheCardFormAndAsksBeforeDroppingInput() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Cable.get().openInternal(app, "dravoro-native://payment/add_credit_card", new HashMap<>());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the add-card route opened no page", opened);
        assertEquals(AddCreditCardActivity.class.getName(), opened.getComponent().getClassName());
        AddCreditCardActivity page = Robolectric.buildActivity(AddCreditCardActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        EditText number = page.findViewById(R.id.bt_card_form_card_number);
        assertTrue("no card form shown", number != null && number.isShown());
        assertTrue(page.findViewById(R.id.bt_card_form_expiration).isShown() && page.findViewById(R.id.bt_card_form_cvv).isShown());
        TextView confirm = page.findViewById(R.id.mToolbarRightTv);
        assertTrue("the confirm button is not shown", confirm.isShown() && confirm.getWidth() > 0);
        assertEquals(app.getString(R.string.addcreditcard_tv_save), confirm.getText().toString());

        number.setText("4111 1111 1111 1111");
        Toolbar toolbar = page.findViewById(R.id.mToolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick(); // the close button
        }
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("leaving with a typed number did not ask", ask != null && ask.isShowing());
        assertFalse(page.isFinishing());
    }
}

/*
 * Runs the same check for the promotion sheet: shown with one promotion over a bare AppCompat
 * activity, it must be absent under its tag once the activity is recreated.
 */
package com.ralvonex.modules.activity_detail.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailPromotion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PromotionBottomSheetDialogFragmentTest {

    @Test
    public void turningTheScreenWithTheSheetOpenClosesIt() {
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // One promotion whose data holds a title and an empty list is enough, since the test only
        // looks at whether the sheet exists.
        ActivityDetailPromotion promotion = new ActivityDetailPromotion("discount",
                new ActivityDetailPromotion.Data("Weekend deal", Collections.emptyList()));
        new PromotionBottomSheetDialogFragment(Collections.singletonList(promotion))
                .show(page.get().getSupportFragmentManager(), "promotions");
        // Runs the pending transaction from show(); without this, findFragmentByTag would still
        // return null and the first assertion would fail.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag("promotions"));

        page.recreate(); // the system rebuilds the page and its sheet
        // Lets the recreation settle before the sheet is looked up in the new activity's fragment
        // manager.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("promotions"));
    }
}

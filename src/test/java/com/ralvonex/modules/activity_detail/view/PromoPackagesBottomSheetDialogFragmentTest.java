/*
 * Opens the promo packages sheet over a bare AppCompat activity, recreates the activity, and
 * checks that the sheet is gone rather than restored. The sheet gets an empty package list, an
 * empty set and a callback that does nothing.
 */
package com.ralvonex.modules.activity_detail.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashSet;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PromoPackagesBottomSheetDialogFragmentTest {

    @Test
    public void turningTheScreenWithTheSheetOpenClosesIt() {
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        new PromoPackagesBottomSheetDialogFragment(Collections.emptyList(), 7L, new HashSet<>(), id -> Unit.INSTANCE)
                .show(page.get().getSupportFragmentManager(), "promo");
        // show() commits its transaction asynchronously; idling the main looper runs it, so the
        // tag lookup can find the sheet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag("promo"));

        page.recreate(); // the system rebuilds the page and its sheet
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("promo"));
    }
}

/*
 * Checks under Robolectric, on a bare AppCompatActivity, that the settlement bottom sheet shown
 * under the tag "srv" does not survive the activity being recreated. The sheet is shown, the main
 * looper is drained so it is committed, and then the page is recreated and drained again before
 * the tag is looked up.
 */
package com.ralvonex.modules.settlement.implementation.srv;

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

import kotlin.Unit;

/**
 * Runs with the platform's plain Application rather than the app's own application class, so only
 * the activity and the sheet take part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SrvBottomSheetDialogFragmentTest {

    @Test
    public void turningTheScreenWithTheSheetOpenClosesItInsteadOfLeavingRedeemDead() {
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new SrvBottomSheetDialogFragment(new SrvBottomSheetDialogFragment.SrvEntrance(false, Collections.emptyList(), code -> Unit.INSTANCE))
                .show(page.get().getSupportFragmentManager(), "srv");
        // show() only schedules a fragment transaction; idling the main looper runs it, so
        // findFragmentByTag can find the sheet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag("srv"));

        page.recreate(); // the system rebuilds the page and its sheet, without the entrance and its callback
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("srv"));
    }
}

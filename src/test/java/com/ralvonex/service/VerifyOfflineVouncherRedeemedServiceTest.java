/*
 * Starts the redeem-check service under Robolectric with only its stop flag set and checks that
 * the service stopped itself. A stop that arrives when no check is running must still end the
 * service.
 */
package com.ralvonex.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A stop sent when no redeem check runs (the voucher was already redeemed) ends the service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VerifyOfflineVouncherRedeemedServiceTest {

    @Test
    public void aStopWithNoCheckRunningEndsTheService() {
        // The stop flag is the only extra, so the service gets no voucher to check and the command
        // has nothing running to cancel.
        Intent stop = new Intent(RuntimeEnvironment.getApplication(), VerifyOfflineVouncherRedeemedService.class)
                .putExtra(VerifyOfflineVouncherRedeemedService.STOPE_QUERY, true);
        // create() then startCommand() deliver the intent the way the system would, and get()
        // returns the service so that its shadow can report a self-stop.
        VerifyOfflineVouncherRedeemedService service = Robolectric.buildService(VerifyOfflineVouncherRedeemedService.class, stop)
                .create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}

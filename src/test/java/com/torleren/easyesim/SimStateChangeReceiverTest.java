/*
 * Calls onReceive directly with a SIM state changed broadcast that carries phone and subscription
 * extras but no SIM state extra; nothing is asserted, so the test passes as long as the receiver
 * returns without throwing.
 */
package com.torleren.easyesim;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SimStateChangeReceiverTest {

    @Test
    public void broadcastWithoutSimStateIsIgnored() {
        Intent intent = new Intent("android.intent.action.SIM_STATE_CHANGED")
                .putExtra("phone", 0)
                .putExtra("subscription", 1);
        new SimStateChangeReceiver(RuntimeEnvironment.getApplication())
                .onReceive(RuntimeEnvironment.getApplication(), intent);
    }
}

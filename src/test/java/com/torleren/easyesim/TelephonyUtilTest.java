/*
 * Fills the shadow SubscriptionManager with a physical SIM in slot 0 and an embedded SIM in slot
 * 1. It then checks that TelephonyUtil lists only the embedded card's ICCID and finds no
 * subscription id for the physical card.
 */
package com.torleren.easyesim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SubscriptionManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TelephonyUtilTest {

    @Test
    public void physicalSimIsNotListedAsEsim() {
        Context context = RuntimeEnvironment.getApplication();
        SubscriptionManager manager = context.getSystemService(SubscriptionManager.class);
        shadowOf(manager).setAllSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0)
                        .setIccId("8944100000000000001").setIsEmbedded(false).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1)
                        .setIccId("8944100000000000002").setIsEmbedded(true).buildSubscriptionInfo());

        // Only subscription 2, the embedded one, may appear in the list.
        assertEquals(Collections.singletonList("8944100000000000002"),
                TelephonyUtil.getEmbeddedIccidList(context));
        // The physical card's ICCID yields -1 even though its subscription, id 1, exists.
        assertEquals(-1, TelephonyUtil.getSubIdByIccid(context, "8944100000000000001"));
    }
}

/*
 * Tests the static state that holds a one-time alternate deep link from a first launch and decides
 * whether an open came from a referral invite. A link is stored once, its payload is read, and
 * then it is consumed or discarded, after which nothing is pending.
 */
package com.ralvonex.modules.web_to_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class WebToAppManagerTest {

    @Before
    public void reset() {
        // All of this state is static and outlives each test, so both parts are reset before every
        // test.
        WebToAppManager.resetAltDpForTesting();
        WebToAppManager.clearInviteOta();
    }

    @Test
    public void firstLaunchAltDpIsHandedOverOnce() {
        assertTrue(WebToAppManager.storeAltDp("dravoro://experience/activity/1", "h5", true));
        assertTrue(WebToAppManager.hasPendingFirstLaunchAltDp());
        Map<String, Object> payload = WebToAppManager.altDpPayload();
        assertEquals("dravoro://experience/activity/1", payload.get("alt_dp_url"));
        assertEquals("h5", payload.get("source"));
        assertEquals(Boolean.TRUE, payload.get("is_first_launch"));

        // Consume succeeds only the first time. After it, neither consume nor discard reports a
        // change, and both the target and the payload are null.
        assertTrue(WebToAppManager.markAltDpConsumed());
        assertFalse(WebToAppManager.markAltDpConsumed());
        assertFalse(WebToAppManager.markAltDpDiscarded());
        assertNull(WebToAppManager.pendingAltDpTarget());
        assertNull(WebToAppManager.altDpPayload());
    }

    @Test
    public void storeSkipsEmptyUrlNotFirstLaunchAndASecondLink() {
        // Rejected: an empty URL, then a link that is not from a first launch.
        assertFalse(WebToAppManager.storeAltDp("", "h5", true));
        assertFalse(WebToAppManager.storeAltDp("dravoro://a", "h5", false));
        assertFalse(WebToAppManager.hasPendingFirstLaunchAltDp());

        assertTrue(WebToAppManager.storeAltDp("dravoro://a", "h5", true));
        assertTrue(WebToAppManager.markAltDpDiscarded());
        // Once stored, even a discarded payload keeps later links out for the session.
        assertFalse(WebToAppManager.storeAltDp("dravoro://b", "h5", true));
        assertNull(WebToAppManager.pendingAltDpTarget());
    }

    @Test
    public void inviteOtaNeedsReferralSpmAndBothIds() {
        // Here globalId alone gives false, adding batchId gives true, and changing the spm to
        // another button gives false again.
        WebToAppManager.otaSpm = "Home.ReferralAppDownloadBtn";
        WebToAppManager.globalId = "g1";
        assertFalse(WebToAppManager.isInviteOta());
        WebToAppManager.batchId = "b1";
        assertTrue(WebToAppManager.isInviteOta());
        WebToAppManager.otaSpm = "Home.OtherBtn";
        assertFalse(WebToAppManager.isInviteOta());
    }
}

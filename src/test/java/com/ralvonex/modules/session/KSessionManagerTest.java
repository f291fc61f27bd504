package com.ralvonex.modules.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Objects;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Session polling: the app's session id comes from the backend and is renewed only near its expiry. */
@RunWith(RobolectricTestRunner.class)
public class KSessionManagerTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) Thread.sleep(50);
        return done.getAsBoolean();
    }

    @Test
    public void sessionIsFetchedThenRenewedOnlyWithinTwoMinutesOfExpiry() throws Exception {
        KSessionManager manager = KSessionManager.getInstance();
        KSessionManager.KSessionKvCache cache = new KSessionManager.KSessionKvCache();
        cache.removeValueForKey(KSessionManager.KSessionKvCache.KSID);
        long now = System.currentTimeMillis() / 1000;

        // As the start does: the first poll finds no session and asks the backend for one (valid one day).
        manager.startPollingCheck();
        assertTrue(await(() -> manager.getKsid() != null && !manager.getKsid().isEmpty()));
        String first = manager.getKsid();
        assertTrue(Math.abs(manager.getExpireTime() - (now + 86400)) < 60);

        // A session valid for more than two minutes is kept.
        manager.startPollingCheck();
        assertFalse(await(() -> !Objects.equals(first, manager.getKsid())));

        // One that ends within two minutes is replaced.
        cache.putParcelable(KSessionManager.KSessionKvCache.KSID, new KSessionManager.KSession(first, now + 90));
        manager.startPollingCheck();
        assertTrue(await(() -> !Objects.equals(first, manager.getKsid())));
        assertNotEquals("", manager.getKsid());
    }
}

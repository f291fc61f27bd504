package com.ralvonex.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.AppContextHolder;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppUpgradeBizTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final String KEY = CommonKvCache.Companion.getAPP_RECOMMEND_UPDATE_DIALOG_SHOWING_TIMESTAMPS();

    private static boolean mayShow(CommonKvCache kv, long... daysAgo) {
        Set<String> times = new HashSet<>();
        for (long d : daysAgo) times.add(String.valueOf(System.currentTimeMillis() - d * DAY));
        kv.putStringSet(KEY, times);
        return ask();
    }

    private static boolean ask() {
        boolean[] answer = new boolean[1];
        AppUpgradeBiz.tryToDoRecommendUpdate(sure -> { answer[0] = sure; return null; });
        return answer[0];
    }

    @Test
    public void recommendDialogAtMostOnceADayAndTwiceInThirtyDays() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        CommonKvCache kv = CommonKvCache.getInstance(app);

        assertTrue(mayShow(kv));
        assertFalse(mayShow(kv, 0));
        assertTrue(mayShow(kv, 2));
        assertFalse(mayShow(kv, 2, 20));
        assertTrue(mayShow(kv, 2, 31));

        // Marking keeps only the newest earlier showing plus now.
        mayShow(kv, 5, 40);
        AppUpgradeBiz.markRecommendUpdateDialogShown();
        Set<String> kept = kv.getStringSet(KEY, null);
        assertEquals(2, kept.size());
        assertFalse(ask());
    }
}

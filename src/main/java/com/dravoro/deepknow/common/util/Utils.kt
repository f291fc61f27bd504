/*
 * Helpers that report whether the network layer targets the online API and whether HTTP logging is
 * switched on.
 */
package com.dravoro.deepknow.common.util

import android.app.Application
import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.network.http.HttpServiceCreator

fun isHttpLogOpen(appContext: Application): Boolean {
    // An unset flag means logging is on only when not on the online API.
    return TestKvCache.getInstance(appContext).getBoolean(TestKvCache.TEST_IS_DEEPKNOW_LOG_OPEN, !isOnlineApi())
}

fun isOnlineApi(): Boolean {
    return HttpServiceCreator.getRetrofitConfiguration()
        .baseUrlManager()
        .isOnlineApi()
}

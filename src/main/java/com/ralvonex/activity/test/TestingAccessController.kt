package com.ralvonex.activity.test

import android.content.Context
import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.network.http.HttpServiceCreator

/**
 * 试过在线环境的内部测试页面必须先验证通过才允许访问
 *
 * access of a testing page are valid within 7 days after verification against production environment on line
 */
object TestingAccessController {

    /**
     * This is 7 days in milliseconds: 7 × 24 × 3600 × 1000.
     */
    private const val timeoutGap: Long = 604800000L

    @JvmStatic
    fun isAccessible(context: Context): Boolean {
        // 只有在线环境需要做授权检查，其他非线上环境下不检查
        return !HttpServiceCreator.getRetrofitConfiguration().baseUrlManager().isOnlineApi or ((System.currentTimeMillis() - TestKvCache.getInstance(context)
            .getLong(TestKvCache.INTERNAL_TEST_PAGE_PRE_VERIFIED_TIMESTAMP, 0L)) <= timeoutGap)
    }

    @JvmStatic
    fun markAsAccessible(context: Context) {
        // Storing the current time starts a new 7-day access window.
        TestKvCache.getInstance(context)
            .putLong(TestKvCache.INTERNAL_TEST_PAGE_PRE_VERIFIED_TIMESTAMP, System.currentTimeMillis())
    }

}

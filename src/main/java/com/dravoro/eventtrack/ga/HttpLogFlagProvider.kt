package com.dravoro.eventtrack.ga

import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_platform.AppContextHolder

/**
 * Reads the stored HTTP-log flag from KvCache, defaulting to false when unset, afresh on each
 * call.
 */
internal val HttpLogFlagProvider = { KvCache.getInstance(AppContextHolder.getAppContext()).getBoolean(KvCache.GA_HTTP_LOG_KEY,false) }

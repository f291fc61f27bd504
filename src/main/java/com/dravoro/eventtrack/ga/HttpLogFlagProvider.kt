package com.dravoro.eventtrack.ga

import com.dravoro.base_library.kvdata.cache.CacheStore
import com.dravoro.base_platform.AppContextHolder

/**
 * Reads the cached boolean, defaulting to false when the key was never stored.
 */
internal val HttpLogFlagProvider = { CacheStore.getInstance(AppContextHolder.getAppContext()).getBoolean(CacheStore.GA_HTTP_LOG_KEY,false) }

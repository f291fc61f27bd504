/*
 * Process-wide holder for the provider. A later init replaces the earlier one, and @Volatile makes
 * the new value visible to other threads.
 */
package com.dravoro.cs_mapkit.provider

/**
 * 持有宿主注册的 [IMapKitProvider]；未注册时为 null
 */
object MapkitProviderManager {

    @Volatile
    private var provider: IMapKitProvider? = null

    @JvmStatic
    fun init(provider: IMapKitProvider) {
        this.provider = provider
    }

    @JvmStatic
    fun provider(): IMapKitProvider? = provider
}

/*
 * Keeps one process-wide manager built on the application context, and exposes the market
 * configuration that MarketConfigFactory picks from manifest meta-data.
 */
package com.dravoro.market

import android.app.Application
import android.content.Context
import com.dravoro.market.inner.MarketConfigFactory

class MarketManager private constructor(private val application: Application) {
    companion object {

        @Volatile
        private var instance: MarketManager? = null

        internal var isDebugMode: Boolean = true

        @JvmStatic
        fun getInstance(context: Context): MarketManager {
            if (instance == null) {
                synchronized(MarketManager::class) {
                    // The second check inside the lock stops two racing threads from each creating
                    // an instance.
                    if (instance == null) {
                        instance =
                            MarketManager(context.applicationContext as Application)
                    }
                }
            }
            return instance!!
        }
    }

    val marketConfig: IMarketConfig by lazy {
        MarketConfigFactory.create(application)
    }

    /**
     * Reading marketConfig here forces the lazy factory call during construction; the value is
     * true only when the region name is "cn".
     */
    val isCnPackage: Boolean = marketConfig.marketRegionName() == "cn"


    fun isDebug(isDebug: Boolean){
        isDebugMode = isDebug
    }

}

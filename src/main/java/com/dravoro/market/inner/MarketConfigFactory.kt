/*
 * Chooses the market configuration from the MARKET_REGION string in the app's manifest meta-data,
 * read through PackageManager.
 */
package com.dravoro.market.inner

import android.content.Context
import android.content.pm.PackageManager
import com.dravoro.market.IMarketConfig

internal class MarketConfigFactory {
    companion object {
        private const val TAG = "MarketConfigFactory"

        fun create(context: Context): IMarketConfig {
            val appInfoMetaData =
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                ).metaData
            val marketRegionName = appInfoMetaData.getString("MARKET_REGION")
            // Only "cn" or "global" are accepted; any other value, or a missing key that yields
            // null, throws IllegalStateException through error().
            return when (marketRegionName) {
                "cn" -> CnMarketConfig(context, marketRegionName)
                "global" -> GlobalMarketConfig(context, marketRegionName)
                else -> error("不合法的 MARKET_REGION_VALUE 信息！！，当前只支持配置 \"cn\" 或者 \"global\"")
            }
        }
    }
}

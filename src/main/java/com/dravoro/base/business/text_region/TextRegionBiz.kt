/*
 * Each source is read afresh on every call, with nothing cached, and the result is upper-cased
 * with Locale.ROOT. The debug override lives in TestKvCache under MOCK_KEY, and the set and clear
 * methods edit it.
 */
package com.dravoro.base.business.text_region

import com.dravoro.base.business.region.RegionKVCache
import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_platform.AppContextHolder
import com.dravoro.base_platform.originalLocale
import java.util.Locale

/**
 * 文案地区（请求头 x-dravoro-text-region、推荐语言用）的国家码：
 * 调试 mock 优先，其次是当前地区（RegionKVCache.CURRENT_REGION），最后是系统语言的国家。
 */
object TextRegionBiz {

    private const val MOCK_KEY = "text_region_mock"

    val textRegionCountryCode: String
        /**
         * The JvmName keeps this property's Java getter from clashing with
         * getTextRegionCountryCode().
         */
        @JvmName("textRegionCountryCodeValue") get() = getTextRegionCountryCode()

    @JvmStatic
    fun getTextRegionCountryCode(): String {
        getMockTextRegionCountryCode()?.let { return it }
        val context = AppContextHolder.getAppContextOrNull()
        val region = context?.let { RegionKVCache.getInstance(it).getString(RegionKVCache.CURRENT_REGION, null) }
        if (!region.isNullOrEmpty()) return region.uppercase(Locale.ROOT)
        // A locale without a country, such as a plain "en", gives an empty string here.
        return (originalLocale ?: Locale.getDefault()).country.uppercase(Locale.ROOT)
    }

    @JvmStatic
    fun getMockTextRegionCountryCode(): String? {
        val context = AppContextHolder.getAppContextOrNull() ?: return null
        // A stored empty string counts as no mock.
        return TestKvCache.getInstance(context).getString(MOCK_KEY, null)?.takeIf { it.isNotEmpty() }
    }

    @JvmStatic
    fun setMockTextRegionCountryCode(countryCode: String) {
        // An empty code removes the mock instead of storing "".
        if (countryCode.isEmpty()) {
            clearMockTextRegionCountryCode()
            return
        }
        // Without an app context the mock is silently not saved.
        val context = AppContextHolder.getAppContextOrNull() ?: return
        // The code is stored upper-cased, so "br" becomes "BR".
        TestKvCache.getInstance(context).putString(MOCK_KEY, countryCode.uppercase(Locale.ROOT))
    }

    @JvmStatic
    fun clearMockTextRegionCountryCode() {
        val context = AppContextHolder.getAppContextOrNull() ?: return
        TestKvCache.getInstance(context).removeValueForKey(MOCK_KEY)
    }
}

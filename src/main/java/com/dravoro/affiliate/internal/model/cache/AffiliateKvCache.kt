/*
 * Persists affiliate and UTM data as parcelables in one named key-value store, delegating storage
 * calls to a proxy created from that name.
 */
package com.dravoro.affiliate.internal.model.cache

import com.dravoro.affiliate.external.bean.AffiliateInfo
import com.dravoro.affiliate.external.bean.UtmInfo
import com.dravoro.base_platform.cache.IKVCacheModel

private const val NAME = "dravoro_affiliate_kv_cache"

private const val AFFILIATE_INFO = "affiliate_info"

private const val UTM_INFO = "utm_info"

object AffiliateKvCache : IKVCacheModel by IKVCacheModel.createProxyInstance(NAME) {

    var affiliateInfo: AffiliateInfo?
        get() {
        return getParcelable(AFFILIATE_INFO, AffiliateInfo::class.java, null)
    }
        set(value) {
        // Assigning null leaves the stored value in place, so clearAffiliateInfo must be used to
        // remove it.
        value ?: return
        putParcelable(AFFILIATE_INFO, value)
    }

    fun clearAffiliateInfo() {
        removeValueForKey(AFFILIATE_INFO)
    }

    var utmInfo: UtmInfo?
        get() {
        return getParcelable(UTM_INFO, UtmInfo::class.java, null)
    }
        set(value) {
        // Null assignments are ignored, so the last stored value stays.
        value ?: return
        putParcelable(UTM_INFO, value)
    }
}

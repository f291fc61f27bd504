/*
 * Reads and writes the recommendation switch, choosing the store by login state. Logged-in users
 * use the cached RecommendSwitchBean.Result in ConfigKvCache, and logged-out users use a separate
 * local string that defaults to "1". getRecommendHeaderString builds a header value from these
 * stores, and the two update methods write back to the matching store.
 */
package com.ralvonex.modules.recommend_switch

import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.net.netbeans.RecommendSwitchBean

object RecommendSwitchUtil {


    /**
     * 返回推荐id 开关相关字符串
     */
    fun getRecommendHeaderString(): String {
        val infoSingletonService = KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")

        // When logged in, each cached pref becomes key=value joined by ";", so prefs ps_recom=1
        // and x=0 give "ps_recom=1;x=0". With no cache the result is empty.
        return if (infoSingletonService.isLoggedIn()) {
            val recommendItem = ConfigKvCache.getInstance(appContext).getParcelable(ConfigKvCache.RECOMMEND_SWITCH, RecommendSwitchBean.Result::class.java, null)

            recommendItem?.prefs?.joinToString(separator = ";") { it -> formatSwitchItem(it) } ?: ""
        } else {
            "ps_recom=${getRecommendSwitch()}"
        }
    }

    private fun formatSwitchItem(it: RecommendSwitchBean.SwitchItem) = ("${it.key}=${it.value}")

    /**
     * 获取推荐开关值
     */
    fun getRecommendSwitch(): String {
        val instantService = KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")

        return if (instantService.isLoggedIn()) {
            val recommendItem = ConfigKvCache.getInstance(appContext).getParcelable(ConfigKvCache.RECOMMEND_SWITCH, RecommendSwitchBean.Result::class.java, null)
            // Stays "0" when logged in but there is no cache or no ps_recom item. If ps_recom
            // appears more than once, the last one overrides earlier ones.
            var switch = "0"
            recommendItem?.prefs?.forEach {
                if (it.key == "ps_recom") {
                    switch = it.value
                }
            }
            switch
        } else {
            ConfigKvCache.getInstance(appContext).getString(ConfigKvCache.RECOMMEND_LOCAL_SWITCH, "1") ?: "1"
        }
    }


    /**
     * 更新推荐开关值
     */
    fun updateRecommendSwitch(newValue: String) {
        // Only rewrites existing ps_recom items in the cached result. If nothing is cached or
        // prefs is null, nothing is stored, and no ps_recom item is added when it is absent.
        val recommendItem = ConfigKvCache.getInstance(appContext).getParcelable(ConfigKvCache.RECOMMEND_SWITCH, RecommendSwitchBean.Result::class.java, null)
        recommendItem?.prefs?.let { prefs ->
            val list = ArrayList<RecommendSwitchBean.SwitchItem>(prefs.size)
            prefs.forEach {
                if (it.key == "ps_recom") {
                    it.value = newValue
                }
                list.add(it)
            }
            recommendItem.prefs = list
            ConfigKvCache.getInstance(appContext).putParcelable(ConfigKvCache.RECOMMEND_SWITCH, recommendItem)
        }
    }


    /**
     * 更新或新增 本地推荐开关值
     */
    fun updateLocalRecommendSwitch(newValue: String) {
        ConfigKvCache.getInstance(appContext).putString(ConfigKvCache.RECOMMEND_LOCAL_SWITCH, newValue)
    }

}

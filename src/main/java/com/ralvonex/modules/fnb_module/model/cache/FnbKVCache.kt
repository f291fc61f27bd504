/*
 * Holds the fnb key-value store, delegating every IKVCacheModel call to a proxy created for the
 * store name, and hands out instances through the Singleton helper, whose create ignores the
 * context.
 */
package com.ralvonex.modules.fnb_module.model.cache

import android.content.Context
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

class FnbKVCache private constructor(
) : IKVCacheModel by IKVCacheModel.createProxyInstance(
  "dravoro_fnb_kv_cache"
) {

  companion object {

    @JvmField
    val DRAVORO_FNB_SEARCH_HISTORY_LIST = "dravoro_fnb_search_history_list"

    private val singleton = object : Singleton<FnbKVCache, Context>() {
      override fun create(context: Context): FnbKVCache {
        return FnbKVCache()
      }
    }

    @JvmStatic
    fun getInstance(context: Context): FnbKVCache = singleton.get(context)
  }

}

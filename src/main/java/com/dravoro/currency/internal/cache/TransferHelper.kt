/*
 * Removes the transfer-failure marker key from the given store; the Context argument is never
 * read.
 */
package com.dravoro.currency.internal.cache

import android.content.Context
import com.dravoro.base_platform.cache.IKVCacheModel

private const val IS_CACHE_TRANSFER_FAIL = "is_cache_transfer_fail"

/**
 * 清除缓存迁移失败的标记。
 */
@Deprecated(message = "迁移完成，待删除")
fun transferCurrencyCache(context: Context, kvModel: IKVCacheModel) {
    kvModel.removeValueForKey(IS_CACHE_TRANSFER_FAIL)
}

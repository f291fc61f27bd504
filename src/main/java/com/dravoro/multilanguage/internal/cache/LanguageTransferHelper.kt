/*
 * Holds the migration step that LanguageKvCache runs on creation. It now only clears the
 * IS_CACHE_TRANSFER_FAIL flag from the given store.
 */
package com.dravoro.multilanguage.internal.cache

import android.content.Context
import com.dravoro.base_platform.cache.IKVCacheModel

private const val IS_CACHE_TRANSFER_FAIL = "is_cache_transfer_fail";

@Deprecated("迁移完成，待删除")
internal fun transferOldDataToNew(context: Context, kvModel: IKVCacheModel) {
    kvModel.removeValueForKey(IS_CACHE_TRANSFER_FAIL)
}

/*
 * Only removes the transfer_success_tag entry from the given KV cache; this is the entire
 * migration step that UserKvCache.transferData runs.
 */
package com.dravoro.account_implementation.common.cache

import android.content.Context
import com.dravoro.base_platform.cache.IKVCacheModel

@Deprecated("迁移完成，待删除")
object TransferHelper {
    private const val TRANSFER_SUCCESS_TAG = "transfer_success_tag"

    @JvmStatic
    fun transferUserKvCache(context: Context, kvCacheModel: IKVCacheModel) {
        kvCacheModel.removeValueForKey(TRANSFER_SUCCESS_TAG)
    }
}

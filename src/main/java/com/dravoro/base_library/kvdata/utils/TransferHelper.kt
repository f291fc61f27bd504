/*
 * Five entry points, one per store. Each ignores its Context and only removes the
 * transfer_success_tag key from the store it is given.
 */
package com.dravoro.base_library.kvdata.utils

import android.content.Context
import com.dravoro.base_platform.cache.IKVCacheModel

/**
 * 旧 KV 存储的迁移已完成：各缓存只需清掉遗留的迁移标记
 */
@Deprecated("迁移完成，待删除")
object TransferHelper {
    /**
     * The leftover key that every transfer method removes.
     */
    private const val TRANSFER_SUCCESS_TAG = "transfer_success_tag"

    @JvmStatic
    fun transferCommonKvCache(context: Context, kvCacheModel: IKVCacheModel) = clearTag(kvCacheModel)

    @JvmStatic
    fun transferConfigKvCache(context: Context, kvCacheModel: IKVCacheModel) = clearTag(kvCacheModel)

    @JvmStatic
    fun transferOrderKvCache(context: Context, kvCacheModel: IKVCacheModel) = clearTag(kvCacheModel)

    @JvmStatic
    fun transferTestKvCache(context: Context, kvCacheModel: IKVCacheModel) = clearTag(kvCacheModel)

    @JvmStatic
    fun transferVoucherKvCache(context: Context, kvCacheModel: IKVCacheModel) = clearTag(kvCacheModel)

    /**
     * All five methods delegate here, so a change to the cleanup applies to every store at once.
     */
    private fun clearTag(kvCacheModel: IKVCacheModel) {
        kvCacheModel.removeValueForKey(TRANSFER_SUCCESS_TAG)
    }
}

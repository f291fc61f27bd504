/*
 * Registers, through the router annotation, an initializer that sets up MMKV storage.
 */
package com.dravoro.base_platform.cache

import android.content.Context
import com.dravoro.base_platform.configuration.InitializationConfigModel
import com.dravoro.base_platform.log.LogUtil
import com.sankuai.waimai.router.annotation.RouterService
import com.tencent.mmkv.MMKV

@RouterService(key = ["MMKVInitializer"], interfaces = [InitializationConfigModel::class])
class MMKVInitializer : InitializationConfigModel {
    /**
     * Returns false, marking this initializer as not asynchronous.
     */
    override fun isAsync(): Boolean {
        return false
    }

    /**
     * Points MMKV at a kv_cache folder under the app's files directory and logs the root directory
     * that MMKV returns. Caches opened later are stored there.
     */
    override fun initialize(appContext: Context) {
        LogUtil.d(
            "MMKVInitializer",
            "initialize -> the mmkv root dir is ${MMKV.initialize(appContext.filesDir.absolutePath + "/kv_cache")}"
        )
    }

}

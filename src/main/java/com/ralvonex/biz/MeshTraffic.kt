package com.ralvonex.biz

import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_platform.appContext

/**
 * Cookie carrying the mesh traffic set in the developer settings.
 */
class MeshTraffic : Cookie(NAME, TestKvCache.getInstance(appContext).getString(TestKvCache.KLDevelopSettingMeshTrafficKey, "") ?: "") {

    companion object {
        private const val NAME = "klk_mesh_traffic"
    }
}

package com.ralvonex.biz

import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.dravoro.base_platform.appContext

/**
 * Cookie carrying the mesh lane set in the developer settings.
 */
class MeshLane : Cookie(NAME, TestKvCache.getInstance(appContext).getString(TestKvCache.KLDevelopSettingMeshLaneKey, "") ?: "") {

    companion object {
        private const val NAME = "klk_mesh_lane"
    }
}

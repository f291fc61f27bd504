/*
 * Defines a key-value store named by NAME and the string keys that callers use to read and write
 * entries in it. Class delegation forwards every IKVCacheModel call to the proxy that
 * IKVCacheModel.createProxyInstance builds from NAME. Instances come from a Singleton that takes a
 * Context. Its create runs transferData on each new instance before returning it.
 */
package com.dravoro.base_library.kvdata.cache

import android.content.Context
import com.dravoro.base_library.kvdata.INeedTransferData
import com.dravoro.base_library.kvdata.utils.TransferHelper
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

/**
 * description:只用于内部测试-dravoro_test_kv_cache
 *
 */
class TestKvCache private constructor() : IKVCacheModel by IKVCacheModel.createProxyInstance(
    NAME
),
    INeedTransferData {

    companion object {

        /**
         * NAME selects the backing store for the proxy. Changing it points the class at a
         * different store, so entries written under the old name stop being read here.
         */
        private const val NAME: String = "dravoro_test_kv_cache"

        private val sSingleton = object : Singleton<TestKvCache, Context>() {
            override fun create(context: Context): TestKvCache {
                // apply returns the new object after running transferData on it, so the transfer
                // has finished by the time create returns.
                return TestKvCache().apply { transferData(context) }
            }
        }

        @JvmStatic
        fun getInstance(context: Context): TestKvCache = sSingleton.get(context)

        @JvmField
        val DEBUG_SWITCH_CRASH = "debug_switch_crash"

        @JvmField
        val DEBUG_CHROME_INSPECT = "debug_chrome_inspect"


        @JvmField
        val DEBUG_SWITCH_LEAK = "debug_switch_leak"

        @JvmField
        val DEBUG_SPLASH_TEST = "debug_splash_test"

        @JvmField
        val DEBUG_CONFIG_SURFIX = "debug_config_surfix"

        @JvmField
        val DEBUG_SWITCH_FNB_LOCATION_NEAR_HONGKONG =
            "debug_switch_fnb_location_near_hongkong"
        /**
         * This key and the next are stored in upper case. The exact string must match the stored
         * entry, so editing it orphans values saved earlier.
         */
        @JvmField
        val DEBUG_SWITCH_FNB_FORCE_USE_MAPBOX = "DEBUG_SWITCH_FNB_FORCE_USE_MAPBOX"

        @JvmField
        val DEBUG_SWITCH_MAP_FORCE_USE_MAPBOX = "DEBUG_SWITCH_MAP_FORCE_USE_MAPBOX"

        @JvmField
        val LAST_CRASH_LOG_FILE_PATH = "last_crash_log_file_path"

        /**
         * The log   switch
         */
        @JvmField
        val DEBUG_SWITCH_LOG = "debug_switch_log"

        /**
         * The memory log   switch
         */
        @JvmField
        val DEBUG_SWITCH_MEMORY_LOG = "debug_switch_memory_log"

        @JvmField
        val SELECT_API_INDEX = "select_debug_api_index"

        @JvmField
        val CUSTOM_TEST_API_LIST = "custom_test_api_list"

        @JvmField
        val IS_NETWORK_LOG_OPENED = "is_network_log_opened"


        @JvmField
        val DEBUG_SWITCH_WHITE_LABLE = "debug_white_lable_open"

        @JvmField
        val TEST_IS_DEEPKNOW_LOG_OPEN = "test_is_deepknow_log_open"

        @JvmField
        val INTERNAL_TEST_PAGE_PWD = "internal_test_page_pwd"

        @JvmField
        val APP_SIMULATE_IP = "app_simulate_ip"

        @JvmField
        val MAINLAND_CHINA_PRIVACY_ENABLED = "test_mainland_china_privacy_enabled"

        @JvmStatic
        val MOCK_USER_RESIDENCE = "mock_user_residence"

        @JvmField
        val CUSTOM_USER_AGENT = "custom_user_agent"

        @JvmField
        val CUSTOM_X_DRAVORO_HOST = "custom_x_dravoro_host"

        @JvmField
        val INTERNAL_TEST_PAGE_PRE_VERIFIED_TIMESTAMP =
            "internal_test_page_pre_verified_timestamp"

        @JvmField
        val APP_MOCK_HEADERS = "app_mock_headers"

        @JvmField
        val GALILEO_IS_DEBUG_MODE = "galileo_is_debug_mode"

        @JvmField
        val KLDevelopSettingMeshLaneKey = "KLDevelopSettingMeshLaneKey"

        @JvmField
        val KLDevelopSettingMeshTrafficKey = "KLDevelopSettingMeshTrafficKey"

        /**
         * A const val is a compile-time constant that callers copy into their own code, so
         * changing it only takes effect once those callers are recompiled.
         */
        const val MOCK_DEVICE_ID = "mock_device_id"

        /**
         * 垂直屏预览模式开关
         */
        const val VERTICAL_PREVIEW_MODE_FLAG = "vertical_preview_mode"

        const val MOCK_APP_VERSION_NAME = "mock_app_version_name"
    }

    /**
     * create calls this on each new instance, passing the context and this store to
     * TransferHelper.
     */
    override fun transferData(context: Context) {
        TransferHelper.transferTestKvCache(context, this)
    }
}

package com.dravoro.base_library.kvdata.cache

import android.content.Context
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

/**
 * 账号、通知等通用状态的 KV 缓存
 */
class KvCache private constructor() : IKVCacheModel by IKVCacheModel.createProxyInstance(NAME) {

    companion object {

        private const val NAME = "dravoro_kv_cache"

        private val sSingleton = object : Singleton<KvCache, Context>() {
            override fun create(params: Context): KvCache = KvCache()
        }

        @JvmStatic
        fun getInstance(context: Context): KvCache = sSingleton.get(context)

        /** 上次登录方式，Int */
        @JvmField
        val LAST_LOGIN_WAY = "last_login_way"

        /** 登录时账号是否发生了切换，Boolean */
        @JvmField
        val ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN = "account_module_account_changed_when_login"

        /** 最后获取邀请入口可见性的时间 */
        @JvmField
        val LAST_GET_INVITEVIEW_VISIBLE = "last_get_inviteview_visible"

        /** 上次关闭的升级提示版本 */
        @JvmField
        val LAST_CLOSE_UPDATE_INFOS_VERSION = "last_close_update_infos_version"

        /** 上次获取通知数据的时间 */
        @JvmField
        val GET_NOTIFICATION_DATA_TIME = "get_notification_data_time"

        /** 微信客服信息 */
        @JvmField
        val WECHAT_INFO_KEY = "wechat_info_key"

        /** 是否需要弹出应用商店评价 */
        @JvmField
        val NEED_PLATFORM_REVIEW = "need_platform_review"

        /** 调试：F&B 定位模拟在香港附近 */
        @JvmField
        val DEBUG_SWITCH_FNB_LOCATION_NEAR_HONGKONG = "debug_switch_fnb_location_near_hongkong"
    }
}

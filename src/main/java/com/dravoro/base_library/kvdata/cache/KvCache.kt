/*
 * A process-wide key-value store named dravoro_kv_cache, whose whole API is delegated to the
 * platform proxy created for that name. The private constructor leaves getInstance as the way in.
 * The companion holds the key strings that callers pass to that API, exposed as @JvmField so Java
 * reads them as static fields.
 */
package com.dravoro.base_library.kvdata.cache

import android.content.Context
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

/**
 * 账号、通知等通用状态的 KV 缓存
 */
class KvCache private constructor() : IKVCacheModel by IKVCacheModel.createProxyInstance(NAME) {

    /**
     * The key values are what sits in storage. Renaming a constant is safe, but changing its
     * string is not, because values saved under the old string would no longer be found.
     */
    companion object {

        /**
         * The store name; changing it points the proxy at a different store and leaves existing
         * values behind.
         */
        private const val NAME = "dravoro_kv_cache"

        private val sSingleton = object : Singleton<KvCache, Context>() {
            // Builds the store for sSingleton; the Context it receives is not used.
            override fun create(params: Context): KvCache = KvCache()
        }

        /**
         * Hands the context to sSingleton, whose create ignores it.
         */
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
        /** 是否已展示过大陆隐私弹窗，Boolean */
        @JvmField
        val HAVE_SHOW_MAINLAND_SECURITY = "have_show_mainland_security"

        /** 调试：GA 请求日志开关，Boolean */
        @JvmField
        val GA_HTTP_LOG_KEY = "ga_http_log_key"

        /** 华为国际版转国内版提示配置 */
        @JvmField
        val HUAWEI_GLOBAL_CN_TRANSFER_ALERT_CONFIG = "huawei_global_cn_transfer_alert_config"

        /** 中国火车票车站搜索历史 */
        @JvmField
        val China_RAIL_SEARCH_STATIONS_HISTORY = "china_rail_search_stations_history"

        /** 最近一个未评价订单的 booking 编号 */
        @JvmField
        val LATEST_UNREVIEW_BOOKING_REF_NO = "latest_unreview_booking_ref_no"

        /** 最近一个未评价订单的编号 */
        @JvmField
        val LATEST_UNREVIEW_REF_NO = "latest_unreview_ref_no"

        /** 接送机填写的航班信息 */
        @JvmField
        val AIRPORT_TRNASFER_FLIGHT_INFO = "airport_transfer_flight_info"

        /** 内部测试页：测试用 voucher 布局配置（JSON） */
        @JvmField
        val TEST_VOUCHER_CONFIG_KEY = "test_voucher_config_key"
    }
}

/*
 * Keeps app-wide key-value settings in one shared cache object. Every IKVCacheModel call is
 * forwarded to the proxy that IKVCacheModel.createProxyInstance builds for the store name NAME, so
 * this class adds no storage logic of its own. Callers obtain the object through getInstance. Its
 * Singleton creates the object and runs transferData on it before returning it, so data migration
 * happens before the first use. The companion's string constants are the key names that callers
 * pass to the cache methods.
 */
package com.dravoro.base_library.kvdata.cache

import android.content.Context
import android.os.Parcelable
import com.dravoro.base_library.kvdata.INeedTransferData
import com.dravoro.base_library.kvdata.utils.TransferHelper
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton

/**
 * 通用的KV缓存
 */
class CommonKvCache private constructor() : IKVCacheModel by IKVCacheModel.createProxyInstance(NAME), INeedTransferData {

    companion object {

        /**
         * Passed to createProxyInstance in the class header, where it selects the underlying store
         * that holds every key below.
         */
        private const val NAME = "dravoro_common_kv_cache"

        @JvmStatic
        fun getInstance(context: Context): CommonKvCache {
            // The context is forwarded to create, which needs it only for transferData.
            return sSingleton.get(context)
        }

        /**
         * Anonymous Singleton subclass keyed on Context. The constructor is private, and create is
         * where it is called.
         */
        private val sSingleton = object : Singleton<CommonKvCache, Context>() {
            override fun create(context: Context): CommonKvCache {
                // apply runs transferData on the new object and still returns that object, so the
                // instance handed back has already been through the migration.
                return CommonKvCache().apply { transferData(context) }
            }
        }

        /**
         * 上次展示的banner url
         */
        @JvmField
        val LAST_SHOW_BANNER_URL = "last_show_banner_url"

        /**get app config的时间  */
        @JvmField
        val LAST_GET_APP_CONFIG_TIME = "last_get_app_config_time"

        /**上次获取的通知id  */
        @JvmField
        val LAST_NOTIFICATION_ID = "last_notification_id"

        /**是否是第一次安装  */
        @JvmField
        val FIRST_INSTALL = "first_install"

        /**保存搜索历史数据  */
        @JvmField
        val SEARCH_HISTORY = "search_history"

        /**最后获取邀请入口可见性的时间  */
        @JvmField
        val LAST_GET_INVITEVIEW_VISIBLE = "last_get_inviteview_visible"

        /** 是否已经显示过购物车编辑提示，数据类型Boolean */
        @JvmField
        val HAVE_SHOW_SHOPC_EDIT_TIP = "have_show_shopc_edit_tip"

        @JvmField
        val AFFILIATE_ID = "affiliate_id"

        @JvmField
        val FIRST_GO_INVITE = "first_go_invite"

        /**
         * 手机唯一识别标识
         */
        @JvmField
        val DEVICE_UUID = "device_uuid"


        /**
         * get_credit 关闭的时间
         */
        @JvmField
        val GET_CREDIT_CLOSE_BEAN = "get_credit_close_time"

        /**
         * 最近阅读过的通知Id
         */
        @JvmField
        val LAST_READ_NOTIFICATION_ID = "last_read_notification_id"

        /**
         * 最近阅读过的通知Id列表
         */
        @JvmField
        val LAST_READ_NOTIFY_ID = "last_read_notify_id_list"

        /**
         * 记录目的地是否显示二级级联列表的弹窗
         */
        @JvmField
        val SHOW_DESTINATION_FILTER_POPUP_WINDOW = "show_popup_window"

        /**
         * 记录jrpass地图提示气泡是否需要显示
         */
        @JvmField
        val SHOW_JRPASS_MAP_POPUP_WINDOW = "show_jrpass_map_hint_popup_window"

        /**
         * 记录温度单位选择
         */
        @JvmField
        val SELECT_TEMPERATURE = "select_temperature"

        /**
         * 首次购买/再次购买
         */
        @JvmField
        val INSTALL_FIRST_PURCHASE_KEY = "install_first_booking_key"


        /** 是否已经显示过切换英文语言提示，数据类型Boolean */
        @JvmField
        val HAVE_SHOW_CHANGE_DIRECT_ENGLISH_LANGUAGE = "have_show_change_direct_english_language"

        /** 是否已经将老的 en_us 转换为新的国际英语，数据类型Boolean */
        @JvmField
        val HAVE_CHANGE_OLD_EN_US_TO_INTERNATION = "have_change_old_en_us_to_internation"

        /** 当前语言类型（语言标识，如 en_US），数据类型String */
        @JvmField
        val LOCAL_CURRENT_LANGUAGE_TYPE = "local_current_language_type"

        /** 当前货币类型（货币代码，如 HKD），数据类型String */
        @JvmField
        val LOCAL_CURRENT_CURRENCY_TYPE = "local_current_currency_type"

        //欧洲铁路用户之前选择的信息
        /** 欧铁首页入口预选出发站，数据类型Station */
        @JvmField
        val EUROPE_RAIL_ENTRANCE_DEPARTURE_PLACE = "europe_rail_entrance_departure_place"

        /** 欧铁首页入口预选目的站，数据类型Station */
        @JvmField
        val EUROPE_RAIL_ENTRANCE_DESTINATION_PLACE = "europe_rail_entrance_destination_place"

        /** 欧铁首页入口预选乘客信息，数据类型Passengers */
        @JvmField
        val EUROPE_RAIL_ENTRANCE_PASSENGERS = "europe_rail_entrance_passengers"

        /** 欧铁首页入口是否持有通票 */
        @JvmField
        val EUROPE_RAIL_ENTRANCE_IS_PASS_HOLDER = "europe_rail_entrance_is_pass_holder"

        /**
         * 欧洲铁路，首页搜索历史记录
         */
        @JvmField
        val EUROPE_RAIL_SEARCH_STATIONS_HISTORY = "europe_rail_search_stations_history"

        /** 关闭时间（毫秒）  */
        @JvmField
        val CLOSE_MILLIS_TIME = "close_millis_time"

        //最新未评价的待review订单refNo
        @JvmField
        val LATEST_UNREVIEW_REF_NO = "latest_unreview_ref_no"

        //最新未评价的待review的bookingRefno
        @JvmField
        val LATEST_UNREVIEW_BOOKING_REF_NO = "latest_unreview_booking_ref_no"

        //中国 火车票搜索历史记录

        @JvmField
        val China_RAIL_SEARCH_STATIONS_HISTORY = "china_rail_search_stations_history"

        /** 中国火车票入口预选出发站，数据类型Station */
        @JvmField
        val CHINA_RAIL_ENTRANCE_DEPARTURE_PLACE = "china_rail_entrance_departure_place"
        /** 中国火车票入口预选目的站，数据类型Station */
        @JvmField
        val CHINA_RAIL_ENTRANCE_DESTINATION_PLACE = "china_rail_entrance_destination_place"


        /**  接机接送 预选航班信息  **/
        @JvmField
        val AIRPORT_TRNASFER_FLIGHT_INFO = "airport_tansfer_flight_info"

        /** 帐号模块，登录时账号是否发生变化 */
        @JvmField
        val ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN = "account_module_account_changed_when_login"

        /** 记录是否上报过华为的安装  */
        @JvmField
        val HAVE_TRACK_HUAWEI_INSTALL = "have_track_huawei_install"

        /** 消息中心 上面的通知tab记录拉取数据的时间  */
        @JvmField
        val GET_NOTIFICATION_DATA_TIME = " get_notification_data_time"

        /** 登录方式  */
        @JvmField
        var LAST_LOGIN_WAY  = "last_login_way"

        // 是否已展示大陆地区的安全通告语
        @JvmField
        val HAVE_SHOW_MAINLAND_SECURITY = "have_show_mainland_security"

        @JvmField
        val HOME_PAGE_HAVE_REQUEST_LOCATION_PERMISSION = "home_page_have_request_location_permission"

        // 文本识别活动规则
        @JvmField
        val TEXT_REGION_CONDITION_KEY = "text_region_condition_key"
        @JvmField
        val TEXT_REGION_CONDITION_SWITCH_KEY = "text_region_condition_switch_key"

        //应用推荐更新弹窗的展示时间
        val APP_RECOMMEND_UPDATE_DIALOG_SHOWING_TIMESTAMPS = "app_recommend_update_dialog_showing_timestamps"

        @JvmField
        val DRAVORO_SHARE_LIST = "dravoro_share_list"
    }

    /**
     * Called from create with the Context given to getInstance. It first removes a key that has no
     * constant in the companion, then hands this cache to TransferHelper.
     */
    override fun transferData(context: Context) {
        // removeValueForKey comes from the delegated IKVCacheModel, so the removal acts on the
        // NAME store.
        removeValueForKey("show_notification_permission_banner")
        // Passing this gives the helper the same delegated cache that callers use.
        TransferHelper.transferCommonKvCache(context, this)
    }

}

package com.dravoro.base.business.traffic_common

/**
 * 枚举 Traffic 的所有 key。供各处固定使用，避免魔法值。
 */
enum class TrafficParam(val value: String) {
    /** UTM 来源（如 google、facebook） */
    UTM_SOURCE("utm_source"),

    /** UTM 媒介（如 cpc、organic、affiliate） */
    UTM_MEDIUM("utm_medium"),

    /** UTM 活动 */
    UTM_CAMPAIGN("utm_campaign"),

    /** UTM 内容（如 banner1） */
    UTM_CONTENT("utm_content"),

    /** UTM 关键词 */
    UTM_TERM("utm_term"),

    /** UTM ID */
    UTM_ID("utm_id"),
    /** aid 参数 */
    AID("aid"),
    /** affiliate pid */
    AFF_PID("aff_pid"),
    /** affiliate sid */
    AFF_SID("aff_sid"),
    /** adid */
    AFF_ADID("aff_adid"),

    /** Google AdWords 点击 ID，用于搜索广告归因 */
    GCLID("gclid"),

    /** DoubleClick (Google Display) 点击 ID，用于展示广告归因 */
    DCLID("dclid"),

    /** GCLID 来源标识 */
    GCLSRC("gclsrc"),

    /** wbraid 参数 */
    WBRAID("wbraid"),

    /** gbraid 参数 */
    GBRAID("gbraid"),

    /** Microsoft Click ID，用于 Bing 等微软广告归因 */
    MSCLKID("msclkid"),

    /** Yandex Click ID，用于 Yandex 广告归因 */
    YCLID("yclid"),

    /** TikTok Click ID，用于 TikTok 广告归因 */
    TTCLID("ttclid"),

    /** FB 广告参数，用于广告归因（facebook 的 applink 中会带此值） */
    AL_APPLINK_DATA("al_applink_data"),

    /** FB 广告参数，用于广告归因 */
    META_CAMPAIGN_IDS("meta_campaign_ids"),

    /** 一级渠道 */
    CHANNEL_LEVEL_1("channel_level_1"),

    /** klc_l1 参数 */
    KLC_L1("klc_l1");

    /**
     * parse matches the exact wire string and is case-sensitive, so "UTM_SOURCE" or "Utm_source"
     * return null.
     */
    companion object {
        /**
         * 根据字符串查找对应的枚举，找不到返回 null。
         */
        fun parse(value: String): TrafficParam? = entries.firstOrNull { it.value == value }
    }
}

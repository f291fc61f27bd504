/*
 * Holds compile-time constants for the fnb module in a companion object. These include a page SPM
 * value, numeric entrance path codes, keys for page start parameters and result data, theme type
 * names, per-channel share-link query suffixes and a wishlist vertical type value.
 */
package com.ralvonex.modules.fnb_module.constants

class FnbConstants {

  companion object {

    const val DEALS_PAGE_SPM = "FNB_DealsListing"

    /**
     * redirect path
     */
    const val FNB_VERTICAL_PAGE_ENTRANCE_PATH = 401
    /**
     * The entrance path codes run consecutively from 401 to 404, and each is distinct from the
     * others.
     */
    const val FNB_MAP_PAGE_ENTRANCE_PATH = 402
    const val FNB_RESERVATION_PAGE_ENTRANCE_PATH = 403
    const val FNB_CAMPAIGN_PAGE_ENTRANCE_PATH = 404

    /**
     * Whoever stores a value and whoever reads it must use the same key string.
     */
    const val FNB_PAGE_RESULT_DATA_KEY = "fnb_page_result_data_key"
    const val FNB_PAGE_START_PARAM_KEY = "fnb_page_start_param_key"

    const val FNB_CATEGORY_THEME_TYPE = "category"
    const val FNB_CUSTOM_THEME_TYPE = "custom_theme"

    /**
     * Each share suffix begins with ?, so appending it to a URL without a query gives the whole
     * query string. The social channels share one campaign and medium and differ only in
     * utm_source. Email, other and SMS use a referral campaign with the r-website medium.
     */
    const val DEALS_DISCOUNT_SHARE_FACEBOOK = "?utm_campaign=ww_social_ps_fnb-deals-share_ao&utm_medium=social&utm_source=facebook"
    const val DEALS_DISCOUNT_SHARE_INSTAGRAM = "?utm_campaign=ww_social_ps_fnb-deals-share_ao&utm_medium=social&utm_source=instagram"
    const val DEALS_DISCOUNT_SHARE_WHATSAPP = "?utm_campaign=ww_social_ps_fnb-deals-share_ao&utm_medium=social&utm_source=whatsapp"
    const val DEALS_DISCOUNT_SHARE_WECHAT = "?utm_campaign=ww_social_ps_fnb-deals-share_ao&utm_medium=social&utm_source=wechat"
    const val DEALS_DISCOUNT_SHARE_WECHAT_MOMENTS = "?utm_campaign=ww_social_ps_fnb-deals-share_ao&utm_medium=social&utm_source=wechat-moments"
    const val DEALS_DISCOUNT_SHARE_LINE = "?utm_campaign=ww_social_ps_fnb-deals-share_ao&utm_medium=social&utm_source=line"
    const val DEALS_DISCOUNT_SHARE_EMAIL = "?utm_campaign=ww_referral_ps_fnb-deals-share_ao&utm_medium=r-website&utm_source=email"
    const val DEALS_DISCOUNT_SHARE_OTHER = "?utm_campaign=ww_referral_ps_fnb-deals-share_ao&utm_medium=r-website&utm_source=open-phone-native"
    const val DEALS_DISCOUNT_SHARE_SMS = "?utm_campaign=ww_referral_ps_fnb-deals-share_ao&utm_medium=r-website&utm_source=sms"

    const val FNB_ADD_WISH_VERTICAL_TYPE = "act-106"

  }

}

/*
 * Request body for redeeming a coupon code against shopping-cart GUIDs, sent as a BasePostEntity.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.post

import com.dravoro.base.business.ui.util.GoogleServiceUtils
import com.dravoro.network.http.bean.BasePostEntity
import com.dravoro.multilanguage.external.util.LanguageUtils
/**
 * Defaults are evaluated each time a bean is built: language takes the current language symbol,
 * and supported_method_list holds paywithgoogle only while Google Pay is enabled, otherwise it is
 * empty.
 */
data class RedeemPromoCodePostBean(
    val amount: String,
    val coupon_code: String,
    val currency: String,
    val language: String = LanguageUtils.languageService().getCurrentLanguageSymbol(),
    val mobile: String,
    val platform: String = "android",
    val settlement_type: Int = 1,
    val shoppingcart_guid_list: List<String>,
    val supported_method_list: List<String>? = if (GoogleServiceUtils.isGooglePayEnable) listOf("paywithgoogle") else listOf()
) : BasePostEntity()

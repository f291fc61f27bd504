/*
 * Same request shape as GetPromoCodePostBean, but it sends phone_number instead of mobile and
 * Ticket objects instead of cart guid strings. Its supported_method_list type does not allow null.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.post

import com.dravoro.base.business.ui.util.GoogleServiceUtils
import com.dravoro.network.http.bean.BasePostEntity

import com.dravoro.multilanguage.external.util.LanguageUtils
/**
 * Language and the Google Pay method list are read again on each construction, not once for the
 * class.
 */
data class GetPromoCodePostBeanV2(
    val amount: String,
    val currency: String,
    val language: String = LanguageUtils.languageService().getCurrentLanguageSymbol(),
    val phone_number: String,
    val platform: String = "android",
    val settlement_type: Int = 1,
    val tickets: List<Ticket>,
    val supported_method_list: List<String> = if (GoogleServiceUtils.isGooglePayEnable) listOf("paywithgoogle") else listOf(),
) : BasePostEntity()

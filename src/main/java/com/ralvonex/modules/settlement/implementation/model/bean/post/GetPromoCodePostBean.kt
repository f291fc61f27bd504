/*
 * Promo code request body holding the amount, currency, mobile number and shopping cart guids for
 * settlement type 1. It extends BasePostEntity, and every default is filled in when an instance is
 * built.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.post

import com.dravoro.base.business.ui.util.GoogleServiceUtils
import com.dravoro.network.http.bean.BasePostEntity

import com.dravoro.multilanguage.external.util.LanguageUtils
/**
 * Defaults are evaluated on each construction, so language is the symbol current at that moment.
 * supported_method_list becomes ["paywithgoogle"] when Google Pay is enabled and an empty list
 * otherwise.
 */
data class GetPromoCodePostBean(
    val amount: String,
    val currency: String,
    val language: String = LanguageUtils.languageService().getCurrentLanguageSymbol(),
    val mobile: String,
    val platform: String = "android",
    val settlement_type: Int = 1,
    val shoppingcart_guid_list: List<String>,
    val supported_method_list: List<String>? = if (GoogleServiceUtils.isGooglePayEnable) listOf("paywithgoogle") else listOf(),
) : BasePostEntity()

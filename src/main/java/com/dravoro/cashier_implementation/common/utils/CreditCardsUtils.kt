/*
 * Parses JSON strings from the checkout result into the GlobalTips and SupportedCardsBean types
 * with Gson, returning null for null or empty input without parsing.
 */
package com.dravoro.cashier_implementation.common.utils

import com.google.gson.reflect.TypeToken
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean
import java.lang.reflect.Type

/**
 * 解析信用卡top
 */
fun getCreditcardTop(creditcardTopJson: String?): CheckoutResultBean.GlobalTips? {
    if (creditcardTopJson == null || creditcardTopJson.isEmpty()) {
        return null
    }

    // The anonymous TypeToken subclass captures the full target type so fromJson can be given a
    // Type instead of a Class.
    val type: Type = object : TypeToken<CheckoutResultBean.GlobalTips>() {}.type

    // Malformed JSON makes Gson throw here, and nothing in this function catches it.
    return GsonCreator.create().fromJson(creditcardTopJson, type)
}

/**
 * 解析支持的信用卡
 */
fun getSupportedCards(supportedCardsJson: String?): CheckoutResultBean.SupportedCardsBean? {
    if (supportedCardsJson == null || supportedCardsJson.isEmpty()) {
        return null
    }

    val type: Type = object : TypeToken<CheckoutResultBean.SupportedCardsBean>() {}.type

    return GsonCreator.create().fromJson(supportedCardsJson, type)
}

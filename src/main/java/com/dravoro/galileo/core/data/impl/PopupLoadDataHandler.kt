/*
 * Turns a PopupLoad event into a PopupLoadUniversalMessage. onCreateStore takes the host page's
 * state from the StoreManager without changing it. encapsulate combines that page state with the
 * popup's own identity and optional event data.
 */
package com.dravoro.galileo.core.data.impl

import com.dravoro.galileo.core.data.BasicDataHandler
import com.dravoro.galileo.core.data.Store
import com.dravoro.galileo.core.data.StoreManager
import com.dravoro.galileo.core.event.PopupLoad
import com.dravoro.galileo.schema.common.AppOpenEnum
import com.dravoro.galileo.schema.common.LogPlatformEnum
import com.dravoro.galileo.schema.common.PopupLoadEvent
import com.dravoro.galileo.schema.common.PopupLoadMessage
import com.dravoro.galileo.schema.common.PopupLoadUniversalMessage

internal class PopupLoadDataHandler(private val popupLoad: PopupLoad): BasicDataHandler<PopupLoadUniversalMessage>() {

    override fun onCreateStore(storeManager: StoreManager): Store {
        // With no page identity the store manager is skipped and Store.DEFAULT is used, so the
        // page fields in the message come from the default store or fall back to "unknown".
        return popupLoad.pageIdentity?.let { pageIdentity ->
            storeManager.onEventInPage(pageIdentity.id, popupLoad)
        } ?: Store.DEFAULT
    }

    /**
     * The backslash stops template parsing, so the literal value is $PopupLoad.
     */
    override val eventName: String = "\$PopupLoad"

    /**
     * The spm joins the page spm and popup name with a dot: page home and popup coupon give
     * home.coupon, or unknown.coupon without a page source. A popup with no name yields plain
     * "unknown" even when the page spm is known. popupOpenId likewise falls back to "unknown" when
     * popupIdentity is null.
     */
    override fun encapsulate(): PopupLoadUniversalMessage {
        // Read once so the three log fields match.
        val loggerMessage = loggerMessage
        return PopupLoadUniversalMessage.Builder()
            .isDebugMode(loggerMessage.isDebugMode)
            .logTimestamp(loggerMessage.timestamp)
            .logId(loggerMessage.id)
            .msg(PopupLoadMessage.Builder()
                .context(context)
                .user(user)
                .traffic(traffic)
                .event(PopupLoadEvent.Builder()
                    .uniqueEventId(popupLoad.uniqueId)
                    .eventTime(popupLoad.timestamp)
                    .eventName(eventName)
                    .deviceTime(popupLoad.timestamp)
                    .spm(if (popupLoad.popupIdentity?.name != null) "${store.page.source?.spm ?: "unknown"}.${popupLoad.popupIdentity?.name}" else "unknown")
                    .pageOpenId(store.page.source?.pageOpenId ?: "unknown")
                    .pvid(store.page.pvId.toLong())
                    .fromPvid(store.page.fromPvId.toLong())
                    .pageReferSpm(store.page.referSpm ?: "unknown")
                    .seq(store.event.seq.toLong())
                    .appOpen(if (store.appOpen.deeplink) AppOpenEnum.Deeplink else AppOpenEnum.Direct)
                    .eventDataSchema(popupLoad.eventData?.schema)
                    .eventData(popupLoad.eventData?.data)
                    .pageDataSchema(store.page.source?.pageData?.schema)
                    .pageData(store.page.source?.pageData?.data)
                    .popupOpenId(popupLoad.popupIdentity?.id ?: "unknown")
                    .build())
                .build())
            .logPlatform(LogPlatformEnum.Android)
            .build()
    }
}

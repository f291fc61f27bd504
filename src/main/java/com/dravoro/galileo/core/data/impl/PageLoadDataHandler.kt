/*
 * Turns a PageLoad event into a PageLoadUniversalMessage for logging. onCreateStore gets the page
 * state for the event from the StoreManager, keyed by the event's page identity, and stamps the
 * event's page data onto that page's source. encapsulate then fills the message from store,
 * context, user, traffic and loggerMessage, none of which is declared in this class.
 */
package com.dravoro.galileo.core.data.impl

import com.dravoro.galileo.core.data.BasicDataHandler
import com.dravoro.galileo.core.data.Store
import com.dravoro.galileo.core.data.StoreManager
import com.dravoro.galileo.core.event.PageLoad
import com.dravoro.galileo.schema.common.AppOpenEnum
import com.dravoro.galileo.schema.common.LogPlatformEnum
import com.dravoro.galileo.schema.common.PageLoadEvent
import com.dravoro.galileo.schema.common.PageLoadMessage
import com.dravoro.galileo.schema.common.PageLoadUniversalMessage

internal class PageLoadDataHandler(private val pageLoad: PageLoad): BasicDataHandler<PageLoadUniversalMessage>() {

    override fun onCreateStore(storeManager: StoreManager): Store {
        // Without a page identity the store manager is never consulted and Store.DEFAULT is
        // returned. When the page has no source, the safe-call copy leaves source null, so
        // pageData is dropped instead of a new source being created.
        return pageLoad.pageIdentity?.let { pageIdentity ->
            val store = storeManager.onEventInPage(pageIdentity.id, pageLoad)
            // attach the loaded page data to the current page source
            store.copy(
                page = store.page.copy(
                    source = store.page.source?.copy(
                        pageData = pageLoad.pageData,
                    ),
                ),
            )
        } ?: Store.DEFAULT
    }

    /**
     * The backslash escapes the dollar sign so Kotlin does not parse a string template; the value
     * is the literal $PageLoad.
     */
    override val eventName: String = "\$PageLoad"

    override fun encapsulate(): PageLoadUniversalMessage {
        // Reads loggerMessage once, so the debug flag, timestamp and id below all come from the
        // same value. Missing page fields further down fall back to "unknown", and pvId, fromPvId
        // and seq are widened to Long for the schema.
        val loggerMessage = loggerMessage
        return PageLoadUniversalMessage.Builder()
            .isDebugMode(loggerMessage.isDebugMode)
            .logTimestamp(loggerMessage.timestamp)
            .logId(loggerMessage.id)
            .msg(PageLoadMessage.Builder()
                .context(context)
                .user(user)
                .traffic(traffic)
                .event(PageLoadEvent.Builder()
                    .uniqueEventId(pageLoad.uniqueId)
                    .eventTime(pageLoad.timestamp)
                    .eventName(eventName)
                    .deviceTime(pageLoad.timestamp)
                    .spm(store.page.source?.spm ?: "unknown")
                    .pageOpenId(store.page.source?.pageOpenId ?: "unknown")
                    .pvid(store.page.pvId.toLong())
                    .fromPvid(store.page.fromPvId.toLong())
                    .pageReferSpm(store.page.referSpm ?: "unknown")
                    .seq(store.event.seq.toLong())
                    .appOpen(if (store.appOpen.deeplink) AppOpenEnum.Deeplink else AppOpenEnum.Direct)
                    .pageDataSchema(store.page.source?.pageData?.schema)
                    .pageData(store.page.source?.pageData?.data)
                    .build())
                .build())
            .logPlatform(LogPlatformEnum.Android)
            .build()
    }
}

/*
 * Builds a ClickUniversalMessage for one Click, tying it to a page when the click carries a page
 * identity. onCreateStore asks StoreManager.onEventInPage for a store keyed by that page id, or
 * falls back to Store.DEFAULT when there is none. encapsulate prefixes the click spm with the page
 * spm and takes page ids, the sequence number and the deeplink flag from the inherited store. It
 * substitutes fixed defaults for any missing click data.
 */
package com.dravoro.galileo.core.data.impl

import com.dravoro.galileo.core.data.BasicDataHandler
import com.dravoro.galileo.core.data.Store
import com.dravoro.galileo.core.data.StoreManager
import com.dravoro.galileo.core.event.Click
import com.dravoro.galileo.schema.common.AppOpenEnum
import com.dravoro.galileo.schema.common.ClickEvent
import com.dravoro.galileo.schema.common.ClickMessage
import com.dravoro.galileo.schema.common.ClickUniversalMessage
import com.dravoro.galileo.schema.common.LogPlatformEnum

class ClickDataHandler(
    private val click: Click
) : BasicDataHandler<ClickUniversalMessage>() {
    override val eventName: String = "\$Click"

    override fun onCreateStore(storeManager: StoreManager): Store {
        // A click without pageIdentity skips the StoreManager entirely, so every page field below
        // comes from Store.DEFAULT.
        return click.pageIdentity?.let { pageIdentity ->
            storeManager.onEventInPage(pageIdentity.id, click)
        } ?: Store.DEFAULT
    }

    @Throws(InterruptedException::class)
    override fun encapsulate(): ClickUniversalMessage {
        // Example: page spm "a.b" and click spm "c" give "a.b.c"; with no page source the result
        // is "unknown.c".
        val fullyQualifiedSpm =
            "${store.page.source?.spm ?: "unknown"}.${click.spm}"

        // Without eventData, the universal click schema and an empty JSON object "{}" are sent. A
        // missing componentName becomes "unknown", while page data fields stay null when absent.
        return ClickUniversalMessage.Builder()
            .isDebugMode(loggerMessage.isDebugMode)
            .logTimestamp(loggerMessage.timestamp)
            .logId(loggerMessage.id)
            .msg(
                ClickMessage.Builder()
                    .context(context)
                    .user(user)
                    .traffic(traffic)
                    .event(
                        ClickEvent.Builder()
                            .uniqueEventId(click.uniqueId)
                            .eventTime(click.timestamp)
                            .eventName(eventName)
                            .deviceTime(click.timestamp)
                            .spm(fullyQualifiedSpm)
                            .pageOpenId(store.page.source?.pageOpenId ?: "unknown")
                            .pvid(store.page.pvId.toLong())
                            .fromPvid(store.page.fromPvId.toLong())
                            .pageReferSpm(store.page.referSpm ?: "unknown")
                            .seq(store.event.seq.toLong())
                            .appOpen(
                                if (store.appOpen.deeplink) {
                                    // Deeplink only when the store's appOpen.deeplink is true,
                                    // Direct otherwise.
                                    AppOpenEnum.Deeplink
                                } else {
                                    AppOpenEnum.Direct
                                }
                            )
                            .eventDataSchema(click.eventData?.schema ?: "com.dravoro.galileo.UniversalClick:1.0.0")
                            .eventData(click.eventData?.data ?: "{}")
                            .componentName(click.componentName ?: "unknown")
                            .pageDataSchema(store.page.source?.pageData?.schema)
                            .pageData(store.page.source?.pageData?.data)
                            .build()
                    )
                    .build()
            )
            .logPlatform(LogPlatformEnum.Android)
            .build()
    }
}

/*
 * Builds a BizEventUniversalMessage from a BizEvent, reporting the event's own name instead of a
 * fixed dollar-prefixed one. onCreateStore passes the plain StoreManager.onEvent store through
 * unchanged. encapsulate combines the event's spm, timestamps and optional eventData with page
 * fields, the sequence number and the deeplink flag, all read from the inherited store.
 */
package com.dravoro.galileo.core.data.impl

import com.dravoro.galileo.core.data.BasicDataHandler
import com.dravoro.galileo.core.data.Store
import com.dravoro.galileo.core.data.StoreManager
import com.dravoro.galileo.core.event.BizEvent
import com.dravoro.galileo.schema.common.AppOpenEnum
import com.dravoro.galileo.schema.common.BizEventEvent
import com.dravoro.galileo.schema.common.BizEventMessage
import com.dravoro.galileo.schema.common.BizEventUniversalMessage
import com.dravoro.galileo.schema.common.LogPlatformEnum

class BizDataHandler(
    private val bizEvent: BizEvent
) : BasicDataHandler<BizEventUniversalMessage>() {
    /**
     * Captured once when the handler is constructed and reused wherever eventName is read below.
     */
    override val eventName: String = bizEvent.eventName

    /**
     * No page id is given here, unlike the click, exposure and page-leave handlers that call
     * onEventInPage.
     */
    override fun onCreateStore(storeManager: StoreManager): Store {
        return storeManager.onEvent()
    }

    @Throws(InterruptedException::class)
    override fun encapsulate(): BizEventUniversalMessage {
        // A missing page source or refer spm becomes "unknown", and pvId, fromPvId and seq are
        // widened with toLong. eventData and pageData fields stay null when absent, with no
        // default schema. bizEvent.spm is sent as given, without the page prefix that the click
        // and exposure handlers add.
        return BizEventUniversalMessage.Builder()
            .isDebugMode(loggerMessage.isDebugMode)
            .logTimestamp(loggerMessage.timestamp)
            .logId(loggerMessage.id)
            .msg(
                BizEventMessage.Builder()
                    .context(context)
                    .user(user)
                    .traffic(traffic)
                    .event(
                        BizEventEvent.Builder()
                            .uniqueEventId(bizEvent.uniqueId)
                            .eventTime(bizEvent.timestamp)
                            .eventName(eventName)
                            .deviceTime(bizEvent.timestamp)
                            .spm(bizEvent.spm)
                            .pageOpenId(store.page.source?.pageOpenId ?: "unknown")
                            .pvid(store.page.pvId.toLong())
                            .fromPvid(store.page.fromPvId.toLong())
                            .pageReferSpm(store.page.referSpm ?: "unknown")
                            .seq(store.event.seq.toLong())
                            .appOpen(
                                if (store.appOpen.deeplink) {
                                    // Deeplink when store.appOpen.deeplink is true, Direct
                                    // otherwise.
                                    AppOpenEnum.Deeplink
                                } else {
                                    AppOpenEnum.Direct
                                }
                            )
                            .eventDataSchema(bizEvent.eventData?.schema)
                            .eventData(bizEvent.eventData?.data)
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

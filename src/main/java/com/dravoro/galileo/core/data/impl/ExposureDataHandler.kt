/*
 * Builds an ExposureUniversalMessage for one Exposure, following the same path as the click
 * handler but without a component name. onCreateStore resolves a page-scoped store through
 * StoreManager.onEventInPage when the exposure has a page identity, and otherwise uses
 * Store.DEFAULT. encapsulate joins the page spm with the exposure spm. It copies page ids, the
 * sequence number and the deeplink flag from the inherited store.
 */
package com.dravoro.galileo.core.data.impl

import com.dravoro.galileo.core.data.BasicDataHandler
import com.dravoro.galileo.core.data.Store
import com.dravoro.galileo.core.data.StoreManager
import com.dravoro.galileo.core.event.Exposure
import com.dravoro.galileo.schema.common.AppOpenEnum
import com.dravoro.galileo.schema.common.ExposureEvent
import com.dravoro.galileo.schema.common.ExposureMessage
import com.dravoro.galileo.schema.common.ExposureUniversalMessage
import com.dravoro.galileo.schema.common.LogPlatformEnum

class ExposureDataHandler(
    private val exposure: Exposure
) : BasicDataHandler<ExposureUniversalMessage>() {
    override val eventName: String = "\$Exposure"

    override fun onCreateStore(storeManager: StoreManager): Store {
        // Without pageIdentity no page lookup happens, and Store.DEFAULT supplies every page field
        // below.
        return exposure.pageIdentity?.let { pageIdentity ->
            storeManager.onEventInPage(pageIdentity.id, exposure)
        } ?: Store.DEFAULT
    }

    @Throws(InterruptedException::class)
    override fun encapsulate(): ExposureUniversalMessage {
        // Example: page spm "home.feed" and exposure spm "card3" give "home.feed.card3"; with no
        // page source the result is "unknown.card3".
        val fullyQualifiedSpm =
            "${store.page.source?.spm ?: "unknown"}.${exposure.spm}"

        // A missing page open id or refer spm is sent as "unknown", and pvId, fromPvId and seq are
        // widened to Long. Absent eventData becomes the universal exposure schema with "{}", while
        // page data stays null.
        return ExposureUniversalMessage.Builder()
            .isDebugMode(loggerMessage.isDebugMode)
            .logTimestamp(loggerMessage.timestamp)
            .logId(loggerMessage.id)
            .msg(
                ExposureMessage.Builder()
                    .context(context)
                    .user(user)
                    .traffic(traffic)
                    .event(
                        ExposureEvent.Builder()
                            .uniqueEventId(exposure.uniqueId)
                            .eventTime(exposure.timestamp)
                            .eventName(eventName)
                            .deviceTime(exposure.timestamp)
                            .spm(fullyQualifiedSpm)
                            .pageOpenId(store.page.source?.pageOpenId ?: "unknown")
                            .pvid(store.page.pvId.toLong())
                            .fromPvid(store.page.fromPvId.toLong())
                            .pageReferSpm(store.page.referSpm ?: "unknown")
                            .seq(store.event.seq.toLong())
                            .appOpen(
                                if (store.appOpen.deeplink) {
                                    // Deeplink only when store.appOpen.deeplink is true, else
                                    // Direct.
                                    AppOpenEnum.Deeplink
                                } else {
                                    AppOpenEnum.Direct
                                }
                            )
                            .eventDataSchema(
                                exposure.eventData?.schema ?: "com.dravoro.galileo.UniversalExposure:1.0.0"
                            )
                            .eventData(exposure.eventData?.data ?: "{}")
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

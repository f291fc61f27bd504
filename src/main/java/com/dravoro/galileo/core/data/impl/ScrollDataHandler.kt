/*
 * Turns one Scroll event into a ScrollUniversalMessage for logging. onCreateStore picks the Store
 * for the event from the scroll's page identity. encapsulate then combines that store's page,
 * event-sequence and app-open state with the scroll's own fields and the inherited context, user
 * and traffic values, using nested builders. Missing page or scroll data gets fixed fallbacks such
 * as "unknown", so the fields that have one are never left null.
 */
package com.dravoro.galileo.core.data.impl

import com.dravoro.galileo.core.data.BasicDataHandler
import com.dravoro.galileo.core.data.Store
import com.dravoro.galileo.core.data.StoreManager
import com.dravoro.galileo.core.event.Scroll
import com.dravoro.galileo.core.event.ScrollDirection
import com.dravoro.galileo.schema.common.AppOpenEnum
import com.dravoro.galileo.schema.common.LogPlatformEnum
import com.dravoro.galileo.schema.common.ScrollDirectionEnum
import com.dravoro.galileo.schema.common.ScrollEvent
import com.dravoro.galileo.schema.common.ScrollMessage
import com.dravoro.galileo.schema.common.ScrollUniversalMessage

class ScrollDataHandler(private val scroll: Scroll) : BasicDataHandler<ScrollUniversalMessage>() {

    /**
     * The backslash keeps the dollar sign literal, so the name is not read as a string template.
     */
    override val eventName: String = "\$Scroll"

    override fun onCreateStore(storeManager: StoreManager): Store {
        // Record the event in its page, falling back to the default store
        val pageIdentity = scroll.pageIdentity
        // Without a page identity the event is not registered with any page.
        if (pageIdentity != null) {
            return storeManager.onEventInPage(pageIdentity.id, scroll) ?: Store.DEFAULT
        } else {
            return Store.DEFAULT
        }
    }

    @Throws(InterruptedException::class)
    override fun encapsulate(): ScrollUniversalMessage {
        // Read once into a local so the debug flag, timestamp and id all come from the same value.
        val loggerMessage = loggerMessage

        val pageSpm = (store.page.source?.spm ?: "unknown")
        // The scroll's own spm is appended to the page's: page "a.b" with scroll "c" gives
        // "a.b.c", a null or empty scroll spm gives "a.b", and a page without a source gives
        // "unknown.c".
        val spm = if (scroll.spm.isNullOrEmpty()) pageSpm else "$pageSpm.${scroll.spm}"

        val universalMsg = ScrollUniversalMessage.Builder()
            .isDebugMode(loggerMessage.isDebugMode)
            .logTimestamp(loggerMessage.timestamp)
            .logId(loggerMessage.id)

        // eventTime and deviceTime both take the scroll's timestamp, and pvid, fromPvid and seq
        // are converted with toLong from the store's values.
        val eventMsg = ScrollMessage.Builder()
            .context(context)
            .user(user)
            .traffic(traffic)
            .event(
                ScrollEvent.Builder()
                    .uniqueEventId(scroll.uniqueId)
                    .eventTime(scroll.timestamp)
                    .eventName(eventName)
                    .deviceTime(scroll.timestamp)
                    .spm(spm)
                    .pageOpenId(store.page.source?.pageOpenId ?: "unknown")
                    .pvid(store.page.pvId.toLong())
                    .fromPvid(store.page.fromPvId.toLong())
                    .pageReferSpm(store.page.referSpm ?: "unknown")
                    .seq(store.event.seq.toLong())
                    .appOpen(if (store.appOpen.deeplink) AppOpenEnum.Deeplink else AppOpenEnum.Direct)
                    .eventDataSchema(scroll.eventData?.schema ?: "com.dravoro.galileo.UniversalScroll:1.0.0")
                    .eventData(scroll.eventData?.data ?: "{}")
                    .componentName(scroll.componentName ?: "unknown")
                    .pageDataSchema(store.page.source?.pageData?.schema)
                    .pageData(store.page.source?.pageData?.data)
                    .scrollDirection(toSerializedDirection(scroll.scrollDirection))
                    .scrollPosition(scroll.scrollPosition)
                    .viewportExtent(scroll.viewportExtent)
                    .scrollScreenNumber(scroll.scrollViewportNum)
                    .build()
            )

        return universalMsg
            .msg(eventMsg.build())
            .logPlatform(LogPlatformEnum.Android)
            .build()
    }

    /**
     * The when has no else branch, so adding a ScrollDirection value stops this from compiling
     * until the new value is mapped.
     */
    private fun toSerializedDirection(direction: ScrollDirection): ScrollDirectionEnum {
        return when (direction) {
            ScrollDirection.Up -> ScrollDirectionEnum.Up
            ScrollDirection.Down -> ScrollDirectionEnum.Down
            ScrollDirection.Left -> ScrollDirectionEnum.Left
            ScrollDirection.Right -> ScrollDirectionEnum.Right
        }
    }

}

/*
 * Builds an AppPageLeaveUniversalMessage for one PageLeave, which carries a duration and a
 * close-or-hide leave type. onCreateStore always resolves the store through
 * StoreManager.onEventInPage using the leave event's page id. encapsulate reads the page spm, open
 * id, view ids, sequence number and deeplink flag from the inherited store. It then adds the
 * duration and the mapped leave type.
 */
package com.dravoro.galileo.core.data.impl

import com.dravoro.galileo.core.data.BasicDataHandler
import com.dravoro.galileo.core.data.Store
import com.dravoro.galileo.core.data.StoreManager
import com.dravoro.galileo.core.event.PageLeave
import com.dravoro.galileo.schema.common.AppOpenEnum
import com.dravoro.galileo.schema.common.AppPageLeaveEvent
import com.dravoro.galileo.schema.common.AppPageLeaveMessage
import com.dravoro.galileo.schema.common.AppPageLeaveUniversalMessage
import com.dravoro.galileo.schema.common.LeaveTypeEnum
import com.dravoro.galileo.schema.common.LogPlatformEnum
import com.dravoro.galileo.core.event.LeaveType

class PageLeaveDataHandler(
    private val pageLeave: PageLeave
) : BasicDataHandler<AppPageLeaveUniversalMessage>() {
    override val eventName: String = "\$AppPageLeave"

    override fun onCreateStore(storeManager: StoreManager): Store {
        // pageIdentity is read without a null check, so unlike the click and exposure handlers
        // there is no Store.DEFAULT fallback.
        return storeManager.onEventInPage(pageLeave.pageIdentity.id, pageLeave)
    }

    @Throws(InterruptedException::class)
    override fun encapsulate(): AppPageLeaveUniversalMessage {
        // The spm is the page's own spm alone, not joined with an element spm, and it becomes
        // "unknown" without a page source. The open id and refer spm fall back to "unknown" the
        // same way.
        return AppPageLeaveUniversalMessage.Builder()
            .isDebugMode(loggerMessage.isDebugMode)
            .logTimestamp(loggerMessage.timestamp)
            .logId(loggerMessage.id)
            .msg(
                AppPageLeaveMessage.Builder()
                    .context(context)
                    .user(user)
                    .traffic(traffic)
                    .event(
                        AppPageLeaveEvent.Builder()
                            .uniqueEventId(pageLeave.uniqueId)
                            .eventTime(pageLeave.timestamp)
                            .eventName(eventName)
                            .deviceTime(pageLeave.timestamp)
                            .spm(store.page.source?.spm ?: "unknown")
                            .pageOpenId(store.page.source?.pageOpenId ?: "unknown")
                            .pvid(store.page.pvId.toLong())
                            .fromPvid(store.page.fromPvId.toLong())
                            .pageReferSpm(store.page.referSpm ?: "unknown")
                            .seq(store.event.seq.toLong())
                            .appOpen(
                                if (store.appOpen.deeplink) {
                                    // Deeplink only when store.appOpen.deeplink is true, Direct
                                    // otherwise.
                                    AppOpenEnum.Deeplink
                                } else {
                                    AppOpenEnum.Direct
                                }
                            )
                            .eventDuration(pageLeave.duration)
                            .leaveType(
                                when (pageLeave.type) {
                                    // This when over LeaveType must be exhaustive, so a new leave
                                    // kind fails compilation until it is mapped to a
                                    // LeaveTypeEnum.
                                    LeaveType.Close -> LeaveTypeEnum.Close
                                    LeaveType.Hide -> LeaveTypeEnum.Hide
                                }
                            )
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

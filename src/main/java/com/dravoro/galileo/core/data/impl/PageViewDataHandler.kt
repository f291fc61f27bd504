/*
 * Turns a PageView event into an AppScreenViewUniversalMessage. onCreateStore first notifies the
 * context manager. It then builds a fresh page source from the event's identity and hands it to
 * storeManager.onPageView, rather than looking up an existing page by id. encapsulate reads the
 * resulting store together with context, user, traffic and loggerMessage, none declared here, and
 * fills a missing spm, open id or refer spm with "unknown".
 */
package com.dravoro.galileo.core.data.impl

import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.core.data.BasicDataHandler
import com.dravoro.galileo.core.data.Store
import com.dravoro.galileo.core.data.StoreManager
import com.dravoro.galileo.core.event.PageIdentity
import com.dravoro.galileo.core.event.PageView
import com.dravoro.galileo.core.event.ViewType
import com.dravoro.galileo.schema.common.AppOpenEnum
import com.dravoro.galileo.schema.common.AppScreenViewEvent
import com.dravoro.galileo.schema.common.AppScreenViewMessage
import com.dravoro.galileo.schema.common.AppScreenViewUniversalMessage
import com.dravoro.galileo.schema.common.LogPlatformEnum
import com.dravoro.galileo.schema.common.ViewTypeEnum

internal class PageViewDataHandler(val pageView: PageView) : BasicDataHandler<AppScreenViewUniversalMessage>() {
    /**
     * Maps identity fields onto a source: id becomes pageOpenId and name becomes spm. For example,
     * an identity named home with id p1 yields spm home and pageOpenId p1.
     */
    private fun toSource(pageIdentity: PageIdentity): Store.Page.Source {
        return Store.Page.Source(
            pageOpenId = pageIdentity.id,
            spm = pageIdentity.name,
            currentUrl = pageIdentity.url,
            pageData = pageIdentity.pageData,
        )
    }

    override fun onCreateStore(storeManager: StoreManager): Store {
        // The context manager is told first. If Galileo.contextManager() returns null, the
        // notification is skipped and the store is still built.
        Galileo.contextManager()?.onPageView()
        return storeManager.onPageView(toSource(pageView.pageIdentity))
    }

    /**
     * The dollar is escaped, so the literal value is $AppScreenView.
     */
    override val eventName: String = "\$AppScreenView"

    override fun encapsulate(): AppScreenViewUniversalMessage {
        // A single read of loggerMessage keeps the three log fields consistent with each other.
        val loggerMessage = loggerMessage
        return AppScreenViewUniversalMessage.Builder()
            .isDebugMode(loggerMessage.isDebugMode)
            .logTimestamp(loggerMessage.timestamp)
            .logId(loggerMessage.id)
            .msg(AppScreenViewMessage.Builder()
                .context(context)
                .user(user)
                .traffic(traffic)
                .event(AppScreenViewEvent.Builder()
                    .uniqueEventId(pageView.uniqueId)
                    .eventTime(pageView.timestamp)
                    .eventName(eventName)
                    .deviceTime(pageView.timestamp)
                    .spm(store.page.source?.spm ?: "unknown")
                    .pageOpenId(store.page.source?.pageOpenId ?: "unknown")
                    .pvid(store.page.pvId.toLong())
                    .fromPvid(store.page.fromPvId.toLong())
                    .pageReferSpm(store.page.referSpm ?: "unknown")
                    .seq(store.event.seq.toLong())
                    .appOpen(if (store.appOpen.deeplink) AppOpenEnum.Deeplink else AppOpenEnum.Direct)
                    .viewType(when (pageView.type) {
                        // This when is an expression, so it must cover every ViewType; adding a
                        // value fails to compile until a branch is added here.
                        ViewType.Open -> ViewTypeEnum.Open
                        ViewType.Show -> ViewTypeEnum.Show
                    })
                    .pageDataSchema(store.page.source?.pageData?.schema)
                    .pageData(store.page.source?.pageData?.data)
                    .build())
                .build())
            .logPlatform(LogPlatformEnum.Android)
            .build()
    }
}

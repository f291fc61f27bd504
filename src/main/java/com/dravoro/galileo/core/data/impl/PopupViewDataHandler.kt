/*
 * Turns a PopupView event into a PopupViewUniversalMessage. onCreateStore fetches the host page's
 * state from the StoreManager. encapsulate merges that state with the popup's identity, converting
 * the event's style and type into their schema enums through two private one-to-one mappings.
 */
package com.dravoro.galileo.core.data.impl

import com.dravoro.galileo.core.data.BasicDataHandler
import com.dravoro.galileo.core.data.Store
import com.dravoro.galileo.core.data.StoreManager
import com.dravoro.galileo.core.event.PopupStyle
import com.dravoro.galileo.core.event.PopupType
import com.dravoro.galileo.core.event.PopupView
import com.dravoro.galileo.schema.common.AppOpenEnum
import com.dravoro.galileo.schema.common.LogPlatformEnum
import com.dravoro.galileo.schema.common.PopupStyleEnum
import com.dravoro.galileo.schema.common.PopupTypeEnum
import com.dravoro.galileo.schema.common.PopupViewEvent
import com.dravoro.galileo.schema.common.PopupViewMessage
import com.dravoro.galileo.schema.common.PopupViewUniversalMessage

internal class PopupViewDataHandler(private val popupView: PopupView) : BasicDataHandler<PopupViewUniversalMessage>() {
    /**
     * Each PopupStyle maps to the schema value of the same name. Because this when is an
     * expression it must cover every style, so a new style fails to compile until it is mapped
     * here.
     */
    private fun toSerializedStyle(style: PopupStyle): PopupStyleEnum {
        return when (style) {
            PopupStyle.Modal -> PopupStyleEnum.Modal
            PopupStyle.BottomSheet -> PopupStyleEnum.BottomSheet
            PopupStyle.Popover -> PopupStyleEnum.Popover
            PopupStyle.Tooltip -> PopupStyleEnum.Tooltip
            PopupStyle.MessageBox -> PopupStyleEnum.MessageBox
            PopupStyle.Notification -> PopupStyleEnum.Notification
            PopupStyle.Alert -> PopupStyleEnum.Alert
            PopupStyle.Toast -> PopupStyleEnum.Toast
            PopupStyle.Drawer -> PopupStyleEnum.Drawer
            PopupStyle.Poptip -> PopupStyleEnum.Poptip
        }
    }

    private fun toSerializedType(type: PopupType): PopupTypeEnum {
        return when (type) {
            // WebView maps to Webview, since the schema enum spells it differently.
            PopupType.WebView -> PopupTypeEnum.Webview
            PopupType.App -> PopupTypeEnum.App
            PopupType.Web -> PopupTypeEnum.Web
        }
    }

    override fun onCreateStore(storeManager: StoreManager): Store {
        // With no page identity the store manager is not called and Store.DEFAULT is returned, so
        // page fields fall back to the default store or "unknown".
        return popupView.pageIdentity?.let { pageIdentity ->
            storeManager.onEventInPage(pageIdentity.id, popupView)
        } ?: Store.DEFAULT
    }

    /**
     * The dollar is escaped, so the literal value is $PopupView.
     */
    override val eventName: String = "\$PopupView"

    /**
     * popupOpenId is taken directly from the popup identity with no "unknown" fallback. Page
     * fields still fall back to "unknown" when the source or refer spm is missing.
     */
    override fun encapsulate(): PopupViewUniversalMessage {
        // Read once so isDebugMode, timestamp and id agree.
        val loggerMessage = loggerMessage
        // popupIdentity is non-null here, so the popup name is always appended. Page spm home and
        // popup name coupon give home.coupon, and a missing page source gives unknown.coupon.
        val spm = "${store.page.source?.spm ?: "unknown"}.${popupView.popupIdentity.name}"
        return PopupViewUniversalMessage.Builder()
            .isDebugMode(loggerMessage.isDebugMode)
            .logTimestamp(loggerMessage.timestamp)
            .logId(loggerMessage.id)
            .msg(PopupViewMessage.Builder()
                .context(context)
                .user(user)
                .traffic(traffic)
                .event(PopupViewEvent.Builder()
                    .uniqueEventId(popupView.uniqueId)
                    .eventTime(popupView.timestamp)
                    .eventName(eventName)
                    .deviceTime(popupView.timestamp)
                    .spm(spm)
                    .pageOpenId(store.page.source?.pageOpenId ?: "unknown")
                    .pvid(store.page.pvId.toLong())
                    .fromPvid(store.page.fromPvId.toLong())
                    .pageReferSpm(store.page.referSpm ?: "unknown")
                    .seq(store.event.seq.toLong())
                    .appOpen(if (store.appOpen.deeplink) AppOpenEnum.Deeplink else AppOpenEnum.Direct)
                    .popupType(toSerializedType(popupView.type))
                    .popupStyle(toSerializedStyle(popupView.style))
                    .pageDataSchema(store.page.source?.pageData?.schema)
                    .pageData(store.page.source?.pageData?.data)
                    .popupOpenId(popupView.popupIdentity.id)
                    .build())
                .build())
            .logPlatform(LogPlatformEnum.Android)
            .build()
    }
}

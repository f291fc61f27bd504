/*
 * Keeps handlers in insertion order and scans them linearly, calling getHandledCondition anew for
 * each handler on every query. canHandle only reports whether any handler matches, while handle
 * also runs the first matching one.
 */
package com.ralvonex.utils.deeplink.manager

import android.content.Context
import com.ralvonex.bean.LinkActionParseBean

class LinkHandlerChain {
    private val linkHandlers = mutableListOf<LinkHandler>()

    fun addLinkHandler(linkHandler: LinkHandler) = linkHandlers.add(linkHandler)

    fun canHandle(linkActionParseBean: LinkActionParseBean): Boolean {
        linkHandlers.forEach {
            if (it.getHandledCondition().invoke(linkActionParseBean)) {
                return true
            }
        }
        return false
    }

    fun handle(
        context: Context,
        linkActionParseBean: LinkActionParseBean,
        intentFlags: Int
    ):Boolean {
        // Only the first handler whose condition matches handles the link
        linkHandlers.forEach {
            if (it.getHandledCondition().invoke(linkActionParseBean)) {
                it.handle(context, linkActionParseBean, intentFlags)
                return true
            }
        }
        // Reached when no condition matched, including when the list is empty, and in that case no
        // handler's handle is called.
        return false

    }
}

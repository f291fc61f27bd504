/*
 * Contract for one deep-link target: a predicate selecting the parsed links it accepts, and an
 * action that opens them.
 */
package com.ralvonex.utils.deeplink.manager

import android.content.Context
import com.ralvonex.bean.LinkActionParseBean

interface LinkHandler {
    fun handle(context: Context, linkActionParseBean: LinkActionParseBean, intentFlag: Int)

    fun getHandledCondition(): (LinkActionParseBean) -> Boolean
}

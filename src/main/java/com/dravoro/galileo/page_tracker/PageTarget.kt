/*
 * Base for page targets: by default it asks PageEventRegistry for the target's page info. It
 * yields null if either the target or that info is missing.
 */
package com.dravoro.galileo.page_tracker

import com.dravoro.galileo.core.event.PageIdentity

abstract class PageTarget<T>(val target: T?) {
    open fun getPageIdentity(): PageIdentity? {
        return target?.let {
            PageEventRegistry.getPageInfo(it)?.pageIdentity
        }
    }
}

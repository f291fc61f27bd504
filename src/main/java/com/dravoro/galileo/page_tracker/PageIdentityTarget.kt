/*
 * Page target that already holds its PageIdentity and returns it directly, without asking the
 * registry.
 */
package com.dravoro.galileo.page_tracker

import com.dravoro.galileo.core.event.PageIdentity

class PageIdentityTarget(pageIdentity: PageIdentity?) :
    PageTarget<PageIdentity>(pageIdentity) {
    override fun getPageIdentity(): PageIdentity? {
        return target
    }
}

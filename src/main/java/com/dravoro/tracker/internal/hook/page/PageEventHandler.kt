/*
 * Page lifecycle callbacks: create and end take only a name, start receives the page object and
 * its data, and update targets a page by id.
 */
package com.dravoro.tracker.internal.hook.page

interface PageEventHandler {
    fun onPageCreate(pageName: String)
    fun onPageEnd(pageName: String)
    fun onPageStart(page: Any, pageId: String, pageName: String, objectId: String?, bizData: Map<String, Any>?, isNewPage: Boolean)
    fun onPageUpdate(pageId: String, pageName: String, objectId: String?, bizData: Map<String, Any>?)
}

package com.dravoro.tracker.internal.util

import android.view.View
import android.view.ViewGroup
import com.dravoro.tracker.internal.util.TagUtil.moduleName
import com.dravoro.tracker.internal.util.TagUtil.pageName

/**
 * Compute the current moduleView and pageView
 * @return <pageView, moduleView>
 */
internal fun View.findPageAndModuleView(): Pair<View?, View?> {
    var pageView: View? = null
    var moduleView: View? = null
    // Walks all the way to the root without stopping, so the outermost tagged ancestor wins for
    // page, while the nearest tagged ancestor wins for module.
    var parent = parent
    while (parent is ViewGroup) {
        val parentView = parent as View
        if (moduleView == null && parentView.moduleName != null) {
            moduleView = parentView
        }
        if (parentView.pageName != null) {
            pageView = parentView
        }
        parent = parent.parent
    }
    return Pair(pageView, moduleView)
}

/**
 * Walk up the parents and return the first one accepted by the predicate
 * @param predicate View checker
 */
internal fun View.findPageView(predicate: (view: View) -> Boolean): View? {
    var parent = parent
    // Starts from the parent, so the view itself is never tested; the nearest matching ancestor is
    // returned.
    while (parent is ViewGroup) {
        if (predicate(parent)) {
            return parent
        }
        parent = parent.parent
    }
    return null
}

internal fun View.generateItemSpm(itemName:String):String{
    val (pageView, moduleView) = findPageAndModuleView()
    val pageName = pageView?.pageName
    // With no page ancestor the result is an empty string, even when a module is tagged.
    if (pageName != null) {
        val moduleName = moduleView?.moduleName ?: "DefaultModule"
        // For example, page "Home", no module and item "Card" gives "Home.DefaultModule.Card".
        return "$pageName.$moduleName.$itemName"
    }
    return ""
}

/**
 * Generate SPM of the Module, return null if PageName is not set
 */
internal fun View.generateModuleSpm(moduleName:String):String?{
    val pageView = findPageView {
        it.pageName != null
    } ?: return null
    return "${pageView.pageName}.$moduleName"
}

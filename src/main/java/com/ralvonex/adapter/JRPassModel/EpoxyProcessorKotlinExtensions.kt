/*
 * Adds a group title model to an Epoxy collector, with the title and view type passed to the
 * constructor and the caller's block applied afterwards; the second overload also passes a
 * background color resource ID.
 */
package com.ralvonex.adapter.JRPassModel

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.jRPassGroupTitle(
    title: String,
    viewType: Int,
    modelInitializer: JRPassGroupTitleModelBuilder.() -> Unit
) {
    add(
        JRPassGroupTitleModel_(title, viewType).apply(
            modelInitializer
        )
    )
}

inline fun ModelCollector.jRPassGroupTitle(
    title: String,
    viewType: Int,
    bgColorResId: Int,
    modelInitializer: JRPassGroupTitleModelBuilder.() -> Unit
) {
    add(
        JRPassGroupTitleModel_(title, viewType, bgColorResId).apply(
            modelInitializer
        )
    )
}

/*
 * Adds Kotlin builder functions that let an Epoxy ModelCollector create a model, apply a
 * configuration lambda to it and add it in one call.
 */
package com.dravoro.base.business.recycle_model

import com.airbnb.epoxy.ModelCollector
import com.dravoro.base.business.common.bean.MarkdownBean
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView

/**
 * Builds the markdown model without the text-selectable flag; the other overload passes
 * isMarkDownTextSelectable as an extra constructor argument.
 */
fun ModelCollector.activityMarkdownView(markdownBean: MarkdownBean, dismissTopMargin: Boolean, dimissBottomMargin: Boolean, showLeftRightMargin: Boolean, linkClickableSpanClickedListener: DravoroMarkdownView.LinkClickableSpanClickedListener?, modelInitializer: ActivityMarkdownViewModelBuilder.() -> Unit) {
    add(
        ActivityMarkdownViewModel_(markdownBean, dismissTopMargin, dimissBottomMargin, showLeftRightMargin, linkClickableSpanClickedListener)
            .apply(modelInitializer)
    )
}
/**
 * The load-more model takes no constructor arguments, so all its settings come from
 * modelInitializer.
 */
fun ModelCollector.loadMore(modelInitializer: LoadMoreModelBuilder.() -> Unit) {
    add(
        LoadMoreModel_()
            .apply(modelInitializer)
    )
}
/**
 * The initializer runs before add, so the model is fully configured when it is collected.
 */
fun ModelCollector.activityMarkdownView(markdownBean: MarkdownBean, dismissTopMargin: Boolean, dimissBottomMargin: Boolean, showLeftRightMargin: Boolean, isMarkDownTextSelectable: Boolean, linkClickableSpanClickedListener: DravoroMarkdownView.LinkClickableSpanClickedListener?, modelInitializer: ActivityMarkdownViewModelBuilder.() -> Unit) {
    add(
        ActivityMarkdownViewModel_(markdownBean, dismissTopMargin, dimissBottomMargin, showLeftRightMargin, isMarkDownTextSelectable, linkClickableSpanClickedListener)
            .apply(modelInitializer)
    )
}

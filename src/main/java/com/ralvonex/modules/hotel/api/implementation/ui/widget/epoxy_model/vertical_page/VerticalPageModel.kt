/*
 * Binds one markdown row from four attributes. The side spaces, the background and the selection
 * flag are set on every bind, and the markdown is pushed only when present. Every attribute takes
 * part in equals and hashCode, so a change to any one of them makes Epoxy rebind the row. The row
 * sets no click handling, so unbind is left to the base class.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page

import android.graphics.Color
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base.business.common.bean.MarkdownBean
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView

/**
 * One markdown item of the hotel pages (e.g. a T&C entry), on the app's markdown row (item_activity_markdown): side
 * spaces on request, a rounded white top when it heads a card, else a white background; text selectable on request.
 */
class VerticalPageModel : EpoxyModel<View>() {

    private var itemMarkdown: MarkdownBean? = null
    private var header: Boolean = false
    private var showLeftRightMargin: Boolean = false
    private var textSelectable: Boolean = false

    fun itemMarkdown(itemMarkdown: MarkdownBean?): VerticalPageModel = apply { this.itemMarkdown = itemMarkdown }

    fun header(header: Boolean): VerticalPageModel = apply { this.header = header }

    fun showLeftRightMargin(showLeftRightMargin: Boolean): VerticalPageModel = apply { this.showLeftRightMargin = showLeftRightMargin }

    fun textSelectable(textSelectable: Boolean): VerticalPageModel = apply { this.textSelectable = textSelectable }

    override fun id(id: CharSequence?): VerticalPageModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.item_activity_markdown

    override fun bind(view: View) {
        super.bind(view)
        // One visibility value drives both spaces, so they are always shown or hidden together.
        val margin = if (showLeftRightMargin) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.item_left_space).visibility = margin
        view.findViewById<View>(R.id.item_right_space).visibility = margin
        // Both branches set a background, so a recycled row never keeps the other style.
        if (header) {
            view.setBackgroundResource(R.drawable.bg_circle_corner_top_round_white_4dp)
        } else {
            view.setBackgroundColor(Color.WHITE)
        }
        // When the markdown is null, this bind leaves the markdown view untouched.
        itemMarkdown?.let {
            view.findViewById<DravoroMarkdownView>(R.id.item_markdownview).bindDataOnViewWithTextSelectable(it, textSelectable)
        }
    }

    override fun equals(other: Any?): Boolean = other is VerticalPageModel && super.equals(other) &&
            itemMarkdown == other.itemMarkdown && header == other.header &&
            showLeftRightMargin == other.showLeftRightMargin && textSelectable == other.textSelectable

    /**
     * Folds the four attributes in the same order that equals compares them.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (itemMarkdown?.hashCode() ?: 0)
        result = 31 * result + header.hashCode()
        result = 31 * result + showLeftRightMargin.hashCode()
        result = 31 * result + textSelectable.hashCode()
        return result
    }
}

/*
 * Builds the district rows of the search start page. The DSL function applies init to a new model
 * and adds it to the controller during its build. bind sets the district name, puts the restaurant
 * count into the fnb_restaurant_counts string and shows the divider on every row except the last
 * of its group. The holder keeps the item view as root, so the whole row takes the click.
 */
package com.ralvonex.modules.fnb_module.search.model

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.ralvonex.adapter.BaseEpoxyHolder

/** Adds a district row of the search start page to the controller being built. */
fun EpoxyController.LocationThemeModel(init: FnbSearchLocationThemeModel.() -> Unit) {
    FnbSearchLocationThemeModel().apply(init).addTo(this)
}

/**
 * One district of the search start page with its restaurant count; index/length place it in its
 * group: every row but the last keeps the divider under it.
 */
class FnbSearchLocationThemeModel : EpoxyModelWithHolder<FnbSearchLocationThemeModel.Holder>() {

    private var title: CharSequence? = null
    private var restaurantsCount: Int = 0
    private var hubPageId: Int = 0
    /**
     * index is the row's 0-based position and length the size of its group. In bind they only
     * decide the divider; both also count in equals and hashCode.
     */
    private var index: Int = 0
    private var length: Int = 0
    private var itemClickListener: ((View) -> Unit)? = null

    override fun id(id: CharSequence?): FnbSearchLocationThemeModel {
        super.id(id)
        return this
    }

    fun title(title: CharSequence?): FnbSearchLocationThemeModel {
        this.title = title
        return this
    }

    fun restaurantsCount(restaurantsCount: Int): FnbSearchLocationThemeModel {
        this.restaurantsCount = restaurantsCount
        return this
    }

    /** the district's hub page; part of the model's identity for diffing */
    fun hubPageId(hubPageId: Int): FnbSearchLocationThemeModel {
        this.hubPageId = hubPageId
        return this
    }

    fun index(index: Int): FnbSearchLocationThemeModel {
        this.index = index
        return this
    }

    fun length(length: Int): FnbSearchLocationThemeModel {
        this.length = length
        return this
    }

    fun itemClickListener(listener: (View) -> Unit): FnbSearchLocationThemeModel {
        this.itemClickListener = listener
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.model_fnb_search_location_theme

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.titleTv.text = title
        // Every {0} in the resource string is replaced by the count; for example, restaurantsCount
        // 12 puts 12 where {0} stood.
        holder.contentTv.text = holder.contentTv.context.getString(R.string.fnb_restaurant_counts).replace("{0}", restaurantsCount.toString())
        // Example: with length 3 the divider shows for index 0 and 1 and is hidden for index 2.
        // With length 1, or 0, it is hidden for index 0.
        holder.divider.visibility = if (index < length - 1) View.VISIBLE else View.GONE
        val listener = itemClickListener
        // The Kotlin lambda is wrapped as a View.OnClickListener. A null listener clears the click
        // handler left from an earlier bind.
        holder.root.setOnClickListener(if (listener == null) null else View.OnClickListener { listener(it) })
    }

    /**
     * The listener is not compared, so changing only the listener does not make Epoxy rebind the
     * row.
     */
    override fun equals(other: Any?): Boolean =
        other is FnbSearchLocationThemeModel && super.equals(other) && title == other.title &&
            restaurantsCount == other.restaurantsCount && hubPageId == other.hubPageId && index == other.index && length == other.length

    /**
     * Combines the same fields as equals, so equal models hash alike.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * super.hashCode() + (title?.hashCode() ?: 0)) + restaurantsCount) + hubPageId + 17 * index + 7 * length

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    class Holder : BaseEpoxyHolder() {
        lateinit var root: View
        val titleTv by bind<TextView>(R.id.titleTv)
        val contentTv by bind<TextView>(R.id.contentTv)
        val divider by bind<View>(R.id.divider)

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // root is assigned only here, so it must not be read before the holder is bound to its
            // view.
            root = itemView
        }
    }
}

package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/**
 * The model of the @ModelView [GapView] (a full-width gap row of the detail page), as Epoxy's processor makes it: the
 * view built in code at full width / wrapped height, the props set in bind. Equality over the props.
 */
class GapViewModel_ : EpoxyModel<GapView>() {

    private var color: String? = null
    private var verticalGap: Int = 0

    fun color(color: String?): GapViewModel_ = apply { onMutation(); this.color = color }
    fun color(): String? = color

    fun verticalGap(verticalGap: Int): GapViewModel_ = apply { onMutation(); this.verticalGap = verticalGap }
    fun verticalGap(): Int = verticalGap

    override fun id(id: CharSequence?): GapViewModel_ = apply { super.id(id) }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): GapViewModel_ = apply { super.id(key, *otherKeys) }

    /** Programmatic view: [buildView] makes it. */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): GapView = GapView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: GapView) {
        super.bind(view)
        view.setColor(color)
        view.setVerticalGap(verticalGap)
    }

    override fun equals(other: Any?): Boolean = other is GapViewModel_ && super.equals(other) &&
            color == other.color && verticalGap == other.verticalGap

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + (color?.hashCode() ?: 0)) + verticalGap
}

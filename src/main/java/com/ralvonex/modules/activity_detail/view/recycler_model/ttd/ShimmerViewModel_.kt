/*
 * Holds the two props of a ShimmerView. Each setter calls onMutation before writing, so Epoxy can
 * flag a change made after the model was added. addTo rejects a model without a viewType, which is
 * what lets bind use !!. equals and hashCode cover only viewType, so changing just the reload
 * listener does not make Epoxy see a different model.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/**
 * The model of the @ModelView [ShimmerView], as Epoxy's processor makes it: the view built in code at full width /
 * wrapped height; bind sets viewType (required) and the reload callback, unbind clears the callback. Equality over
 * viewType (callback excluded).
 */
class ShimmerViewModel_ : EpoxyModel<ShimmerView>() {

    /**
     * Null until viewType() is called; addTo throws if it is still null.
     */
    private var viewType: ShimmerView.PackageDetailViewType? = null
    private var onReloadClick: View.OnClickListener? = null

    /**
     * onMutation runs before the field is written, so a change to an already added model is
     * flagged.
     */
    fun viewType(viewType: ShimmerView.PackageDetailViewType): ShimmerViewModel_ = apply { onMutation(); this.viewType = viewType }
    fun viewType(): ShimmerView.PackageDetailViewType? = viewType

    fun onReloadClick(onReloadClick: View.OnClickListener?): ShimmerViewModel_ = apply { onMutation(); this.onReloadClick = onReloadClick }
    fun onReloadClick(): View.OnClickListener? = onReloadClick

    override fun id(id: CharSequence?): ShimmerViewModel_ = apply { super.id(id) }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): ShimmerViewModel_ = apply { super.id(key, *otherKeys) }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Checked after super.addTo, so a missing viewType fails while the controller builds its
        // models.
        if (viewType == null) {
            throw IllegalStateException("A value is required for setViewType")
        }
    }

    /** Programmatic view: [buildView] makes it. */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType(): Int = 0

    /**
     * Match width and wrap height, matching the view's autoLayout size.
     */
    override fun buildView(parent: ViewGroup): ShimmerView = ShimmerView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: ShimmerView) {
        super.bind(view)
        // addTo has already required viewType, so !! holds for any model added to a controller.
        view.setViewType(viewType!!)
        view.setOnReloadClick(onReloadClick)
    }

    override fun unbind(view: ShimmerView) {
        super.unbind(view)
        // Clearing the listener keeps the recycled view from calling the old handler.
        view.setOnReloadClick(null)
    }

    /**
     * The listener is left out, so two models that differ only in their callback count as equal.
     */
    override fun equals(other: Any?): Boolean = other is ShimmerViewModel_ && super.equals(other) && viewType == other.viewType

    override fun hashCode(): Int = 31 * super.hashCode() + (viewType?.hashCode() ?: 0)
}

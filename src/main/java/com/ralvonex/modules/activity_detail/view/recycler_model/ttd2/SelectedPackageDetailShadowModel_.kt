package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

/**
 * The model of the @ModelView [SelectedPackageDetailShadow] (the shadow above the selected package's details), as
 * Epoxy's processor makes it: no props, the view built in code at full width / wrapped height.
 */
class SelectedPackageDetailShadowModel_ : EpoxyModel<SelectedPackageDetailShadow>() {

    override fun id(id: CharSequence?): SelectedPackageDetailShadowModel_ = apply { super.id(id) }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): SelectedPackageDetailShadowModel_ =
        apply { super.id(key, *otherKeys) }

    /** Programmatic view: [buildView] makes it. */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): SelectedPackageDetailShadow = SelectedPackageDetailShadow(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun equals(other: Any?): Boolean = other is SelectedPackageDetailShadowModel_ && super.equals(other)

    override fun hashCode(): Int = super.hashCode()
}

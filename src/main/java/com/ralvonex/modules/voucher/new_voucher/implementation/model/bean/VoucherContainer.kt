/*
 * Describes one voucher container: display style flags, a list of components, and an optional
 * header and anchor, each with a title and an English title.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class VoucherContainer(
        val style: ContainerStyle,
        val components: ArrayList<VoucherComponent>,
        val header: ContainerHeader?,
        val anchor: ContainerAnchor?
) {
    /**
     * Only round_corner is fixed; the shadow and collapse flags are var, so they can change after
     * the object is built.
     */
    @Parcelize
    data class ContainerStyle(val round_corner: Boolean, var have_shadow: Boolean, var collapsable: Boolean, var collapsed: Boolean) : Parcelable

    @Parcelize
    data class ContainerHeader(val title: String, val title_en: String) : Parcelable

    @Parcelize
    data class ContainerAnchor(val title: String, val title_en: String) : Parcelable
}

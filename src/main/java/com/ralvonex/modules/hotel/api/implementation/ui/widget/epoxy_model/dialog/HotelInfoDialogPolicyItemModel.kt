/*
 * Shows one policy item row, either an icon with text or text alone, through the shared
 * bindPolicyRow. A non-blank url loads that picture; otherwise showdefaultIcon picks between the
 * default bullet and no icon at all. equals and hashCode cover all three fields, so changing any
 * one of them makes the model unequal.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R

/** One item of a policy (icon + text) in the hotel policy sheet; without an icon url it may show the default bullet. */
class HotelInfoDialogPolicyItemModel : EpoxyModel<View>() {

    private var url: String? = null
    private var showdefaultIcon: Boolean = false
    private var content: String? = null

    fun url(url: String?): HotelInfoDialogPolicyItemModel = apply { this.url = url }

    fun showdefaultIcon(showdefaultIcon: Boolean): HotelInfoDialogPolicyItemModel = apply { this.showdefaultIcon = showdefaultIcon }

    fun content(content: String?): HotelInfoDialogPolicyItemModel = apply { this.content = content }

    override fun id(id: CharSequence?): HotelInfoDialogPolicyItemModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.model_dialog_hotel_api_detail_policies_check_item

    override fun bind(view: View) {
        super.bind(view)
        bindPolicyRow(view, url, showdefaultIcon, content)
    }

    override fun equals(other: Any?): Boolean = other is HotelInfoDialogPolicyItemModel && super.equals(other) &&
            url == other.url && showdefaultIcon == other.showdefaultIcon && content == other.content

    /**
     * The hash combines the same fields as equals using the 31-multiplier scheme, so models that
     * are equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + showdefaultIcon.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }
}

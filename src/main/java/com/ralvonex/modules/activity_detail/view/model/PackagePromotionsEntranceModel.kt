package com.ralvonex.modules.activity_detail.view.model

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.R

/**
 * Entrance row "packages with promotion" above the package options (model_package_promotions_entrance,
 * static content); a tap goes to onClick (the page opens the promo packages sheet).
 */
class PackagePromotionsEntranceModel : EpoxyModel<View>() {

    private var onClick: View.OnClickListener? = null

    override fun id(id: CharSequence?): PackagePromotionsEntranceModel = apply { super.id(id) }

    fun onClick(onClick: View.OnClickListener?): PackagePromotionsEntranceModel = apply { this.onClick = onClick }

    override fun getDefaultLayout(): Int = R.layout.model_package_promotions_entrance

    override fun bind(view: View) {
        super.bind(view)
        view.setOnClickListener(onClick)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.setOnClickListener(null)
    }
}

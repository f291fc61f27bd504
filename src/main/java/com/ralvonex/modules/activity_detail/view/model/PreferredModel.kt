package com.ralvonex.modules.activity_detail.view.model

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.R

/**
 * The "preferred" badge block of a things-to-do activity carrying the preferred card tag
 * (model_activity_dravoro_preferred, static content).
 */
class PreferredModel : EpoxyModel<View>() {

    override fun id(id: CharSequence?): PreferredModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.model_activity_dravoro_preferred
}

package com.ralvonex.modules.activity_detail.view.recycler_model.ttd

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.R

/**
 * The "sold out" prompt shown instead of the package options of a sold-out activity
 * (model_sold_out_prompt, static content).
 */
class SoldOutPromptModel : EpoxyModel<View>() {

    override fun id(id: CharSequence?): SoldOutPromptModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.model_sold_out_prompt
}

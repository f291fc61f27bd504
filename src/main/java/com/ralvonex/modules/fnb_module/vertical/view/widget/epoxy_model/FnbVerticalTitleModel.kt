/*
 * Binds a plain title string straight into a TextView that is the whole layout, with no holder.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.R

class FnbVerticalTitleModel(val title: String) : EpoxyModel<TextView>() {

    override fun getDefaultLayout(): Int {
        return R.layout.model_fnb_vertical_title
    }

    override fun bind(view: TextView) {
        super.bind(view)
        view.text = title
    }
}

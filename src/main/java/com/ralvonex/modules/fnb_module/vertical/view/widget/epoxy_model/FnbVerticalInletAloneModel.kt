/*
 * Binds a standalone entry whose root view is a TextView, setting the title, the click listener
 * and a left drawable passed in through the constructor.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.R

class FnbVerticalInletAloneModel(private val title: String, private val drawable: Drawable, private val clickListener: View.OnClickListener?) : EpoxyModel<TextView>() {

    override fun getDefaultLayout(): Int {
        return R.layout.model_fnb_vertical_inlet_alone
    }

    override fun bind(view: TextView) {
        super.bind(view)
        view.apply {
            text = title
            setOnClickListener(clickListener)
            // setCompoundDrawables uses the drawable's current bounds, so the caller must set
            // those bounds beforehand for the icon to show.
            setCompoundDrawables(drawable, null, null, null)
        }
    }
}

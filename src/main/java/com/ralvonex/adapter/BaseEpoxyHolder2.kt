/*
 * Epoxy holder that only stores the bound item view; reading containerView before bindView throws.
 */
package com.ralvonex.adapter

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

class BaseEpoxyHolder2 : EpoxyHolder() {

    lateinit var containerView: View

    override fun bindView(itemView: View) {
        this.containerView = itemView
    }
}

package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlinx.android.extensions.LayoutContainer

/**
 * Epoxy holder that keeps the bound item view as its container, so models look their views up in it.
 */
open class ContainerHolder : EpoxyHolder(), LayoutContainer {
    override lateinit var containerView: View

    override fun bindView(itemView: View) {
        containerView = itemView
    }
}

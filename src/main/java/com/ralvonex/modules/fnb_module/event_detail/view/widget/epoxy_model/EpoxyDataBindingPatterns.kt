/*
 * Tells Epoxy to build data-binding models from layouts prefixed epoxy_layout.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import com.airbnb.epoxy.EpoxyDataBindingPattern
import com.ralvonex.R

@EpoxyDataBindingPattern(rClass = R::class, layoutPrefix = "epoxy_layout")
object EpoxyDataBindingPatterns

/*
 * Tells Epoxy to generate data-binding models for layouts whose names start with epoxy_layout.
 */
package com.ralvonex.userinfo.settings.epoxy_model

import com.airbnb.epoxy.EpoxyDataBindingPattern
import com.ralvonex.R

@EpoxyDataBindingPattern(rClass = R::class, layoutPrefix = "epoxy_layout")
internal object EpoxyDataBindingPatterns {
}

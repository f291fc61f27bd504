package com.airbnb.epoxy.kotlinsample

import com.airbnb.epoxy.EpoxyDataBindingPattern
import com.ralvonex.R

/**
 * The annotation carries the configuration: it points Epoxy at R and at layouts named
 * with the "epoxy_layout" prefix, so the object body stays empty.
 */
@EpoxyDataBindingPattern(rClass = R::class, layoutPrefix = "epoxy_layout")
object EpoxyDataBindingPatterns

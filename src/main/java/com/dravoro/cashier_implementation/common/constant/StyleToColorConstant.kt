/*
 * Two maps from style names to hex color strings, keyed the same way.
 */
package com.dravoro.cashier_implementation.common.constant

 val styleToColor = mapOf(
    "default" to "#000000",
    "orange" to "#FF9C00"
)

 /**
  * Here default is given in ARGB form with full alpha, a gray rather than black.
  */
 val styleToColorTerms = mapOf(
    "default" to "#FF757575",
    "orange" to "#FF9C00"
)

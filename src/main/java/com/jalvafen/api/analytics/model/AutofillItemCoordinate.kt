/*
 * Holds an optional pair of double x and y values, each null until set.
 */
package com.jalvafen.api.analytics.model

data class AutofillItemCoordinate(var x: Double? = null, var y: Double? = null)

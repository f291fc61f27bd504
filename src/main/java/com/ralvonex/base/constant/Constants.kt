/*
 * Holds one compile-time string constant, inlined wherever it is used.
 */
package com.ralvonex.base.constant

const val DEFAULT_SCREEN = "default_screen"

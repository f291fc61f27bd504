/*
 * Declares a callback type that receives a Context and a RuntimeException.
 */
package com.airbnb.epoxy.preload

import android.content.Context

typealias PreloadErrorHandler = (Context, RuntimeException) -> Unit

/*
 * Holds the app version name as an immutable value with data-class equality.
 */
package com.ralvonex.init

data class Config(val versionName: String)

/*
 * Declares a string key constant and an empty class with no state.
 */
package com.ralvonex.bean

const val splashCloseKey = "splash_close_key"

class CloseEventBean

/*
 * Cookie galileo_debug carrying GalileoWrapper.isDebugMode converted to a string.
 */
package com.ralvonex.biz

import com.ralvonex.init.galileo.GalileoWrapper

class GalileoDebugMode : Cookie(
    key = "galileo_debug",
    value = GalileoWrapper.isDebugMode.toString()
)

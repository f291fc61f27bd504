/*
 * Holds challenge settings; cancelable defaults to false when unset.
 */
package com.dravoro.waf

data class CaptchaOption(
    var cancelable: Boolean = false
)

/*
 * Receives CaptchaHandler's events: the captcha was shown, it succeeded with its data, or it
 * failed with a code.
 */
package com.dravoro.waf

interface CaptchaCallback {
    fun onShown()
    fun onSuccess(data: String)
    fun onFailed(code: String, message: String?)
}

/*
 * Receives logout results: success, a failure message, or another error message.
 */
package com.dravoro.account_external.service

/**
 *  退出登录回调
 */
interface LogoutCallback {
    fun onSuccess()
    /** 退出失败 */
    fun onFailed(msg: String?)
    fun onOtherError(errorMsg: String?)
}

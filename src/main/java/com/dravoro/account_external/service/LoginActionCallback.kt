/*
 * Receives the login flow's result: success or cancellation.
 */
package com.dravoro.account_external.service

interface LoginActionCallback {
    //登录成功(必有)
    fun onSuccess()

    //登录取消
    fun onCancel()
}

/*
 * Closed set of login outcomes: success, logout or cancellation.
 */
package com.dravoro.account_external.bean

sealed class LoginActionStatus {
    object LoginSuccess : LoginActionStatus()
    object LoginOut : LoginActionStatus()
    object LoginCanceled : LoginActionStatus()
}

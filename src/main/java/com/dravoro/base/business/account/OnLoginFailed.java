/*
 * Single-method callback with no arguments, used to report a failed login.
 */
package com.dravoro.base.business.account;

public interface OnLoginFailed {
    void onLoginFailed();
}

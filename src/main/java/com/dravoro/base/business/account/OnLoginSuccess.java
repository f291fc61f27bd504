/*
 * Single-method callback for a successful login, passing whether the user is new.
 */
package com.dravoro.base.business.account;

public interface OnLoginSuccess {
    void onLoginSuccess(boolean isNewUser);
}

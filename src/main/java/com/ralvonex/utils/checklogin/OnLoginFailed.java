/*
 * Callback interface with one no-argument method reporting a failed login.
 */
package com.ralvonex.utils.checklogin;

public interface OnLoginFailed {
    void onLoginFailed();
}

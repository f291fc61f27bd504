/*
 * Callback reporting a successful login and whether it is the first entry.
 */
package com.ralvonex.utils.checklogin;

public interface OnLoginSuccess {
    void onLoginSuccess(boolean isFirstEnter);
}

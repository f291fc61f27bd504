package com.dravoro.account_implementation.common;

/**
 * Runs once the login data has been saved and the app has been switched to the logged-in user.
 */
public interface LoginCompleteCallback {
    void onLoginComplete();
}

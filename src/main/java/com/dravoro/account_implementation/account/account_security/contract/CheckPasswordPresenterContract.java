package com.dravoro.account_implementation.account.account_security.contract;

/**
 * Checks the account password before a login way is linked or unlinked.
 */
public interface CheckPasswordPresenterContract {
    /**
     * @param loginWay   the login way to change
     * @param actionType the change (link or unlink)
     * @param password   the MD5 of the typed password
     */
    void requestCheckPassword(int loginWay, int actionType, String password);
}

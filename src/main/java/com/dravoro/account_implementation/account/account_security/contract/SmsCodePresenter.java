package com.dravoro.account_implementation.account.account_security.contract;

/**
 * Sends the SMS code that proves the account's phone before a login way is changed.
 */
public interface SmsCodePresenter {
    /**
     * @param loginWay    the login way to change, handed back on success
     * @param actionType  the change (link or unlink), handed back on success
     * @param captchaType "3" after a GeeTest check, "-1" when none was needed
     */
    void sendSmsCodeBindBehaviorVerify(String phoneCountryCode, String phone, int loginWay, int actionType,
                                       String captchaSeqNo, String captchaType, String geetestId, String geetestChallenge,
                                       String geetestSeccode, String geetestValidate, boolean geetestOffline);
}

package com.dravoro.account_implementation.register.contract;

/**
 * Creates an account with email or phone and a password.
 */
public interface RegisterPresenter {
    /**
     * Registers an email after the captcha; captchaType "3" after GeeTest, "-1" when none was
     * needed.
     */
    void doRegisterWithEmailBindBehaviorVerify(String email, String passwordEncrypted, String captchaSeqNo, String captchaType,
                                               String geetestId, String geetestChallenge, String geetestSeccode, String geetestValidate,
                                               boolean geetestOffline, String inviteCode);

    /**
     * Registers a phone number whose SMS code was verified (the token proves it).
     */
    void doRegisterWithPhone(String phoneCountryCode, String phone, String password, String smsCodeToken);

    /**
     * Sends the email that verifies the address of the account just registered; the email token
     * comes with the registration's login answer.
     */
    void sendBindEmailForRegister(String email, String emailToken, SendBindEmailCallback callback);
}

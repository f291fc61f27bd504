package com.dravoro.account_implementation.common.contract;

/**
 * Sends a verification code to a phone number through the OTP service, after the behaviour
 * check (captcha) passed or was not needed.
 */
public interface SendSmsPresenter {
    /**
     * @param captchaType "3" after a GeeTest check, "-1" when no check was needed
     * @param action      what the code is for: "register", "login", "reset_password"...
     */
    void sendVerificationCodeWithCaptcha(String phoneCountryCode, String phone, String captchaSeqNo, String captchaType,
                                         String geetestId, String geetestChallenge, String geetestSeccode, String geetestValidate,
                                         boolean geetestOffline, String action);
}

package com.dravoro.account_implementation.common.contract;

/**
 * Sends an SMS code to a phone number after the behaviour check (captcha) passed or was not
 * needed; the result goes back to the page.
 */
public interface SendSmsCodePresenter {
    /**
     * @param captchaSeqNo    the captcha sequence number from the captcha configuration
     * @param captchaType     "3" after a GeeTest check, "-1" when no check was needed
     * @param geetestOffline  GeeTest ran in its offline (fallback) mode, or no check was needed
     */
    void sendSmsCodeBindBehaviorVerify(String phoneCountryCode, String phone, String captchaSeqNo, String captchaType,
                                       String geetestId, String geetestChallenge, String geetestSeccode, String geetestValidate,
                                       boolean geetestOffline);
}

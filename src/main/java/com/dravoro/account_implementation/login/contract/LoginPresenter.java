package com.dravoro.account_implementation.login.contract;

/**
 * Logs in with email or phone and password, after the behaviour check (captcha) passed or was
 * not needed. The captcha fields are those of the check's result; captchaType is "3" after a
 * GeeTest check and "-1" when none was needed.
 */
public interface LoginPresenter {
    void doLoginEmail(String email, String passwordEncrypted, boolean isCredential, String captchaSeqNo, String captchaType,
                      String geetestId, String geetestChallenge, String geetestSeccode, String geetestValidate, boolean geetestOffline);

    void doLoginPhone(String phone, String passwordEncrypted, boolean isCredential, String captchaSeqNo, String captchaType,
                      String geetestId, String geetestChallenge, String geetestSeccode, String geetestValidate, boolean geetestOffline);
}

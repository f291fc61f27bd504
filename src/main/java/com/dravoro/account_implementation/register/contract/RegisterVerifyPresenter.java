package com.dravoro.account_implementation.register.contract;

/**
 * Verifies that a sign-up owns an existing account (found by its email, phone or third-party
 * login), or creates a new account with the third-party login instead.
 */
public interface RegisterVerifyPresenter {
    void verifyEmailAccount(String userIdToken, boolean needSetPassword, String password);

    void verifyPhoneAccount(String userIdToken, boolean needSetPassword, String password);

    void verifyFacebookAccount(String userIdToken, boolean needSetPassword, String accessToken);

    void verifyGoogleAccount(String userIdToken, boolean needSetPassword, String idToken);

    void verifyKakaoAccount(String userIdToken, boolean needSetPassword, String accessToken);

    void verifyNaverAccount(String userIdToken, boolean needSetPassword, String accessToken);

    void verifyWeChatAccount(String userIdToken, boolean needSetPassword, String code);

    void loginFacebookAsNewAccount(String accessToken, String inviteCode);

    void loginGoogleAsNewAccount(String idToken, String inviteCode);

    void loginKakaoAsNewAccount(String accessToken, String inviteCode);

    void loginNaverAsNewAccount(String accessToken, String inviteCode);
}

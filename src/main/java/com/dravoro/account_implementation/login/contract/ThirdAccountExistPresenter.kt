package com.dravoro.account_implementation.login.contract

/**
 * Logs in with a third-party account token (login way 2 WeChat, 3 Facebook, 5 Kakao, 10 Google,
 * 23 Naver).
 */
interface ThirdAccountExistPresenter {
    /** Asks whether an account uses the third-party login. */
    fun checkThirdAccountExist(loginWay: Int, accessToken: String)

    /**
     * @param accountExists false when the login creates the account (then the invite code is sent)
     */
    fun loginWithThirdPlatform(loginWay: Int, accessToken: String, inviteCode: String?, accountExists: Boolean)
}

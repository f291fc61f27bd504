package com.dravoro.account_implementation.register.view.kakao.viewmodel

/**
 * Steps of the Korean (Kakao) sign-up, in order.
 */
enum class RegisterStep {
    EMAIL_INPUT,
    EMAIL_PWD_INPUT,
    PHONE_INPUT,
    PHONE_VERIFY_CODE_INPUT
}

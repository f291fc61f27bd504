package com.dravoro.account_implementation.common

import android.content.Context
import androidx.fragment.app.Fragment
import com.dravoro.account_external.start_params.ForgetPasswordStartParams
import com.dravoro.account_implementation.common.cache.UserKvCache
import com.dravoro.base_platform.router.StartPageConfig

/**
 * Opens the forgot-password page from a login page, keeping the account the user typed as the
 * last login account so the login page shows it again afterwards.
 */
class ForgotPwdHelper private constructor() {

    fun rememberDataOpenForgotPwdPage(context: Context, type: AccountType, account: String?) {
        remember(context, type, account)
        StartPageConfig.with(context, FORGET_PASSWORD_PAGE)
            .startParam(ForgetPasswordStartParams(findType(type)))
            .build()
            .start()
    }

    fun rememberDataOpenForgotPwdPage(fragment: Fragment, type: AccountType, account: String?) {
        remember(fragment.requireContext(), type, account)
        StartPageConfig.with(fragment, FORGET_PASSWORD_PAGE)
            .startParam(ForgetPasswordStartParams(findType(type)))
            .build()
            .start()
    }

    private fun remember(context: Context, type: AccountType, account: String?) {
        if (account.isNullOrBlank()) return
        when (type) {
            AccountType.Email -> UserKvCache.getInstance(context).putString(UserKvCache.LAST_LOGIN_EMAIL, account.trim())
            // The phone is typed as "<code> <number>"; the login page keeps only the number.
            AccountType.Phone -> UserKvCache.getInstance(context).putString(UserKvCache.LAST_LOGIN_PHONE, account.trim().substringAfterLast(' '))
        }
    }

    /** The page's find type: 0 by email, 1 by phone. */
    private fun findType(type: AccountType): Int = if (type == AccountType.Phone) 1 else 0

    companion object {
        private const val FORGET_PASSWORD_PAGE = "account/account_security/forget_password"
        private val sInstance by lazy { ForgotPwdHelper() }

        @JvmStatic
        fun getInstance(): ForgotPwdHelper = sInstance
    }
}

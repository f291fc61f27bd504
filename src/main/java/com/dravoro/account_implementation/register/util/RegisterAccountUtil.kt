package com.dravoro.account_implementation.register.util

import android.content.Context
import com.dravoro.account_implementation.common.bean.AccountExistResultBean
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Checks made when sign-up finds that the email already belongs to an account.
 */
object RegisterAccountUtil {
    private const val LOGIN_WAY_GOOGLE = 10

    /**
     * True when the account can only be verified with Google sign-in but this device has no
     * Google Play services (e.g. Huawei builds), so the user must be told instead of being sent
     * to verify.
     */
    @JvmStatic
    fun checkAccountOnlyVerifyGoogleOnHuaweiFlavors(context: Context, data: AccountExistResultBean): Boolean {
        val activeWays = data.result?.login_ways?.filter { it.isActive } ?: return false
        if (activeWays.isEmpty() || activeWays.any { it.user_type != LOGIN_WAY_GOOGLE }) {
            return false
        }
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS
    }
}

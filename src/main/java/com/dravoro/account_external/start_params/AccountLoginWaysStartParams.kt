/*
 * Parcelable start parameter that passes a login-ways result, which may be null, to a page.
 */
package com.dravoro.account_external.start_params

import android.os.Parcelable
import com.dravoro.account_external.bean.UserLoginWaysResultBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountLoginWaysStartParams(
    val userLoginWaysResultBean: UserLoginWaysResultBean?,
) : Parcelable

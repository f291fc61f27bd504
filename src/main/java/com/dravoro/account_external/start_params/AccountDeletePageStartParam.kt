package com.dravoro.account_external.start_params

import android.os.Parcelable
import com.dravoro.account_external.bean.UserLoginWaysResultBean
import kotlinx.parcelize.Parcelize

/**
 * 注销账户入参
 */
@Parcelize
data class AccountDeletePageStartParam(
    val loginWays: UserLoginWaysResultBean,
) : Parcelable

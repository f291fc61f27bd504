/*
 * Parcelable boolean start flags, all false by default; @JvmOverloads lets Java callers leave out
 * the trailing ones.
 */
package com.dravoro.account_external.start_params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CNLoginPageStartParams @JvmOverloads constructor(
    val switchCurrency: Boolean = false,
    val shouldNoticeBound: Boolean = false,
    val showLogoutIndication: Boolean = false,
) : Parcelable

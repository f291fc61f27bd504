/*
 * Wraps AccountCloseInfo as result. @Parcelize parcels only result, not fields inherited from
 * BaseResponseBean.
 */
package com.dravoro.account_implementation.account.account_delete.model.bean

import android.os.Parcelable

import com.dravoro.network.http.bean.BaseResponseBean

import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountCloseResult(
        val result: AccountCloseInfo?
):BaseResponseBean(),Parcelable

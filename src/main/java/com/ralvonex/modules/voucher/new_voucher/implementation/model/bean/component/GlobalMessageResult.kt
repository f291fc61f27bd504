/*
 * Holds a global message component with three non-null strings, icon_url, icon and message;
 * @Parcelize generates its Parcelable code, so instances can be put in a Bundle.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable

import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult

import kotlinx.parcelize.Parcelize

@Parcelize
data class GlobalMessageResult(
    val icon_url: String,
    val icon: String,
    val message: String
) : BaseComponentResult(), Parcelable

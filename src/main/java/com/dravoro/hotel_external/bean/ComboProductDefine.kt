/*
 * Non-null, Parcelable form of a combo product, built by ComboProduct.toModel.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComboProductDefine(val quantity: String, val name: String) : Parcelable

/*
 * An open, empty parcelable base that parsed voucher component results extend.
 */
package com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class BaseComponentResult : Parcelable

/*
 * Carries one non-null Int city id as a parcelable start argument.
 */
package com.ralvonex.modules.fnb_module.external.param

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FnbPageStartParams(
        val cityId: Int
) : Parcelable

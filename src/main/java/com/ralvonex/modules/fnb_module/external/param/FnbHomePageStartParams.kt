package com.ralvonex.modules.fnb_module.external.param

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 *
 *    desc   : Fnb home page params
 */

@Parcelize
data class FnbHomePageStartParams(
    val cityId: String?,
    val deepLinkPageType: String? = null,
    val deepLinkSearchKey:String? = null,
): Parcelable

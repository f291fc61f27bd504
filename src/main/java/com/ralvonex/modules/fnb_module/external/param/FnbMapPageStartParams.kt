/*
 * Bundles a map page's start arguments into one Parcelable value that @Parcelize lets travel in an
 * Intent or Bundle.
 */
package com.ralvonex.modules.fnb_module.external.param

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FnbMapPageStartParams(
        val apiUrl: String? = null,
        val cityId: String? = null,
        val latLng: String? = null,
        val radius: String? = null,
        val people: String? = null,
        val reservationDate: String? = null,
        val themes: String? = null,
        val categoryId: String? = null,
        val themeId: String? = null,
        val locationId: String? = null,
        val locationMetro: String? = null,
        val locationPlace: String? = null,
        val categoryIds: String? = null) : Parcelable

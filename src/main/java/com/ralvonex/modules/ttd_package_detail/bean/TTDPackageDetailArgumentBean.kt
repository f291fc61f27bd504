package com.ralvonex.modules.ttd_package_detail.bean

import android.os.Parcelable
import com.ralvonex.modules.package_detail.external.bean.SelectedPropertyBean
import kotlinx.parcelize.Parcelize

/**
 * What the package details page is opened with (intent extra "argument"): the package and its
 * activity, the index of the fast entry tapped, the attributes the user has picked and whether the
 * package is on presale.
 */
@Parcelize
data class TTDPackageDetailArgumentBean(
    val packageId: String,
    val activityId: String,
    val position: Int,
    val propertyList: ArrayList<SelectedPropertyBean>?,
    val isPresale: Boolean
) : Parcelable

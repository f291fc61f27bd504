/*
 * Packs the package id, activity id, position, chosen properties, presale flag and optional
 * preloaded detail into one PackageDetailPageStartParams. It then starts PackageDetailActivity
 * with those params under START_PARAM_KEY.
 */
package com.ralvonex.feature.packagedetail.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dravoro.base_platform.router.START_PARAM_KEY
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse
import com.ralvonex.modules.package_detail.external.bean.SelectedPropertyBean
import com.ralvonex.modules.package_detail.external.param.PackageDetailPageStartParams
import com.ralvonex.modules.package_detail.implementation.view.PackageDetailActivity

/**
 * Opens the package detail page (PackageDetailActivity), which reads [PackageDetailPageStartParams]
 * as its start params. With [packageDetail] given the page shows it without a request.
 */
object PackageDetailStarter {

    fun startPackageDetailPageWithData(
        context: Context,
        packageId: String,
        activityId: String,
        position: Int,
        propertyList: ArrayList<SelectedPropertyBean>?,
        isPresale: Boolean,
        packageDetail: PackageDetailResponse.PackageDetail?
    ) {
        // A null property list is passed on as an empty list, so the params never hold null there.
        val params = PackageDetailPageStartParams(
            packageId, activityId, position, propertyList ?: ArrayList(), isPresale, packageDetail
        )
        val intent = Intent(context, PackageDetailActivity::class.java).putExtra(START_PARAM_KEY, params)
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as the application.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

/*
 * Retrofit service that fetches published base info for packages. The id list is placed directly
 * in the URL path segment.
 */
package com.ralvonex.modules.package_detail.implementation.model.api

import com.dravoro.network.call.ApiCall
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface PackageDetailService {

    /**
     * Get Package Base Info
     */
    @GET("v1/usrcsrv/packages/{package_id_list}/base/published")
    fun getPackageDetail(@Path("package_id_list") packageIdList: String): ApiCall<PackageDetailResponse?>
}

/*
 * Retrofit GET that fetches the OAID SDK certificate for a package name sent as an already-encoded
 * query value.
 */
package com.ralvonex.oaid

import com.ralvonex.bean.OAIDCertificateBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * OAID证书请求
 *
 */
interface OaidCertificationApi {

    @GET("v1/appsrv/public/xhs/wake_up_app/get_oaid_sdk_cert")
    fun fetchCert(@Query(value = "package_name",encoded = true) packageName: String): OAIDCertificateBean?
}

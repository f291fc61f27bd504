/*
 * Builds the Retrofit call that sends an original landing URL to the affiliate transform endpoint.
 * The host comes from the app's base-URL configuration: a fixed online address, or a test host
 * derived from the current base URL.
 */
package com.dravoro.affiliate.internal.model

import android.net.Uri
import com.dravoro.affiliate.internal.model.bean.AidTransformBean
import com.dravoro.network.http.HttpServiceCreator
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

object AffiliateModel {
    private val api: Api = HttpServiceCreator.create(Api::class.java)

    // 线上环境地址
    private const val ONLINE_API = "https://affiliate.example/"
    private fun affiliateTestDomain(baseUrl: String?): String? {
        if (baseUrl == null) return null
        return kotlin.runCatching {
            Uri.parse(baseUrl)
        }.getOrNull()?.let {
            val host = it.host ?: return@let null
            if (host.startsWith("appapi").not()) return@let null
            "${it.scheme}://${host.replaceFirst("appapi", "affiliate")}/"
        }
    }

    fun aidTransform(originalUrl: String): Call<AidTransformBean> {
        val manager = HttpServiceCreator.getRetrofitConfiguration().baseUrlManager()
        val domain = if (manager.isOnlineApi) {
            ONLINE_API
        } else {
            affiliateTestDomain(manager.baseUrl)
        } ?: ""

        val url = "${domain}v1/affinternalsrv/get_landing_url"
        return api.aidTransform(url, originalUrl)
    }

    interface Api {
        @GET
        fun aidTransform(@Url url: String, @Query("url") originalUrl: String): Call<AidTransformBean>
    }
}

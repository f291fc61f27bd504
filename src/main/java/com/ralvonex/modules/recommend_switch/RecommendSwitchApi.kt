/*
 * Retrofit declaration that fetches the user's recommendation preference switches as a
 * RecommendSwitchBean.
 */
package com.ralvonex.modules.recommend_switch

import com.ralvonex.net.netbeans.RecommendSwitchBean
import retrofit2.Call
import retrofit2.http.GET

interface RecommendSwitchApi {

    /**
     * 获取推荐开关
     */
    @GET("v3/userserv/user/bff_service/get_user_prefs")
    fun getData(): Call<RecommendSwitchBean>
}

/*
 * Wraps a titled list of recommended activities, reusing PayResultRecommendBean's ActivitiesBean
 * type for each item.
 */
package com.ralvonex.net.netbeans

import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

class RecommendActivitiesBean(
        val result: Result?
) : BaseResponseBean() {

    /**
     * title falls back to an empty string when it is built in Kotlin without one, but items has no
     * default.
     */
    class Result(
            @SerializedName("title")
            val title: String? = "",

            @SerializedName("items")
            val items: List<PayResultRecommendBean.ResultBean.ActivitiesBean>?
    )
}

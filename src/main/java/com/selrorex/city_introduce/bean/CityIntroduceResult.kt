/*
 * Holds the parsed city introduction response, where Gson maps the snake_case JSON keys
 * travel_tips, hot_activities and nearby_cities onto the nested Result's properties; the whole
 * Result may be absent.
 */
package com.selrorex.city_introduce.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.base_library.net.netbeans.GroupItem
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.net.netbeans.CityBean

/**
 * @Package      com.selrorex.city_introduce.bean
 * */

data class CityIntroduceResult(val result: Result? = null) : BaseResponseBean() {
    data class Result(@SerializedName("travel_tips") val travelTips: CityBean.CityTravelTips,
                      @SerializedName("hot_activities") val hotActivities: ArrayList<GroupItem>?,
                      @SerializedName("nearby_cities") val nearbyCities: ArrayList<CityBean.City>?)
}

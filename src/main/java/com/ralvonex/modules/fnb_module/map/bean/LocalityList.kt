/*
 * Gson body that pairs activity ids with an optional latlng string, which defaults to null.
 */
package com.ralvonex.modules.fnb_module.map.bean

import com.google.gson.annotations.SerializedName

data class LocalityList(@SerializedName("activity_id_list") val activityIdArray: IntArray?,
                        @SerializedName("latlng") val latLng: String? = null)

package com.dravoro.deepknow.forter.bean

import com.google.gson.annotations.SerializedName

///事件配置模型类
data class TrackEvent(val action :String? = "" , val type: String? = "" , @SerializedName("sdk_method") val sdkMethod: String? = "" , @SerializedName("spm_name") val spmName: String? = "" ,@SerializedName("screen_name") val screenName: String? = "")

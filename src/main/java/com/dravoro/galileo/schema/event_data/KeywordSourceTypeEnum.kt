/*
 * Gson writes these constants as the lowercase strings "input" and "slide".
 */
package com.dravoro.galileo.schema.event_data

import com.google.gson.annotations.SerializedName

enum class KeywordSourceTypeEnum {

    @SerializedName("input")
    Input,

    @SerializedName("slide")
    Slide,
}

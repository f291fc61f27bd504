/*
 * Holds the code, display name and unique name of one country or region.
 */
package com.dravoro.cs_flutter.channels

data class CountryInfo(
    /** 国家/地区的二位字母码 */
    val countryCode: String,
    /**国家/地区的显示名称 */
    val countryRegion: String,
    /**国家/地区的唯一名称 */
    val countryName: String
)

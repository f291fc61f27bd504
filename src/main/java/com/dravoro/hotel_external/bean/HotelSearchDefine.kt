/*
 * Groups three Parcelable search-content shapes under one sealed type, so an exhaustive `when`
 * must handle history, popular cities, and suggestions.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class HotelSearchDefine {
    @Parcelize
    data class SearchHistory(val historyList: List<Schedule>?) : HotelSearchDefine(), Parcelable
    @Parcelize
    data class SearchPopularCity(val cityList: List<SearchAssociateInfo>?, val locationCity: SearchAssociateInfo?) : HotelSearchDefine(),  Parcelable
    /**
     * Both lists are nullable, so city and hotel suggestions can each be absent independently.
     */
    @Parcelize
    data class SearchSuggest(val citySuggests: List<CitySuggest>?, val hotelSuggests: List<HotelSuggest>?) : HotelSearchDefine(),  Parcelable


}

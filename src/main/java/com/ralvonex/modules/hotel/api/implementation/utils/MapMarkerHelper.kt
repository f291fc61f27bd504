/*
 * Picks the style resource, size, and text for three kinds of map marker: hotel, POI, and price.
 * Building each view is left to MapMarker.get, HotelPoiMarker.get, and HotelMapMarkerPrice.get.
 * Each method is a pure choice based on the selection and stock flags passed in.
 */
package com.ralvonex.modules.hotel.api.implementation.utils

import android.content.Context
import android.view.View
import com.dravoro.base_platform.util.getDp
import com.dravoro.cs_mapkit.R
import com.dravoro.cs_mapkit.widget.MapMarker
import com.ralvonex.modules.hotel.api.implementation.utils.HotelMapMarkerPrice

object MapMarkerHelper {

    fun getHotelMarker(
            context: Context,
            isSelected: Boolean
    ): View {
        // These hotel styles come from the map kit's R, not from the app's R used below.
        val style = if (isSelected) R.style.MapMarkerPoiHotelSelected
        else R.style.MapMarkerPoiHotel
        // A selected hotel marker grows from 35×35 dp to 54×57 dp.
        val width = if (isSelected) getDp(54) else getDp(35)
        val height = if (isSelected) getDp(57) else getDp(35)
        return MapMarker.get(context, style, width, height)
    }

    fun getPoiMarker(
            context: Context,
            poiType: String,
            isSelected: Boolean
    ): View {
        // Types are matched by exact string. Several types share a style: high_speed_rail and
        // train_station use the train styles, subway and metro_station use the subway styles, and
        // "current" and any unknown type use the hotel styles.
        val style = when (poiType) {
            "high_speed_rail" ->
                if (isSelected) com.ralvonex.R.style.HotelPoiMarkerTrainSelected
                else com.ralvonex.R.style.HotelPoiMarkerTrain

            "airport" ->
                if (isSelected) com.ralvonex.R.style.HotelPoiMarkerAirportSelected
                else com.ralvonex.R.style.HotelPoiMarkerAirport

            "subway" ->
                if (isSelected) com.ralvonex.R.style.HotelPoiMarkerSubwaySelected
                else com.ralvonex.R.style.HotelPoiMarkerSubway

            "train_station" ->
                if (isSelected) com.ralvonex.R.style.HotelPoiMarkerTrainSelected
                else com.ralvonex.R.style.HotelPoiMarkerTrain

            "attraction" ->
                if (isSelected) com.ralvonex.R.style.HotelPoiMarkerAttractionSelected
                else com.ralvonex.R.style.HotelPoiMarkerAttraction

            "metro_station" ->
                if (isSelected) com.ralvonex.R.style.HotelPoiMarkerSubwaySelected
                else com.ralvonex.R.style.HotelPoiMarkerSubway

            "current" ->
                if (isSelected) com.ralvonex.R.style.HotelPoiMarkerHotelSelected
                else com.ralvonex.R.style.HotelPoiMarkerHotel

            else ->
                if (isSelected) com.ralvonex.R.style.HotelPoiMarkerHotelSelected
                else com.ralvonex.R.style.HotelPoiMarkerHotel
        }
        // No size is passed here, so the icon keeps its layout size.
        return HotelPoiMarker.get(context, style)
    }

    fun getPriceMarker(
            context: Context,
            priceDesc: String,
            hasStock: Boolean,
            isClicked: Boolean,
            isSelect: Boolean
    ): View {
        // Without stock, the sold-out string replaces the price text, whatever priceDesc holds.
        val price = if (hasStock) priceDesc else context.getString(com.ralvonex.R.string.hotel_voucher_card_sold_out)
        // Three flags choose one of eight styles. For example, clicked, no stock and selected
        // gives HotelMapMarkerPriceClickedSelectedSoldOut, while none of the flags set (but stock
        // present) gives HotelMapMarkerPriceDefault.
        val style = if (isClicked) {
            // 点击 selectedStyle
            if (hasStock) {
                if (isSelect) com.ralvonex.R.style.HotelMapMarkerPriceClickedSelected 
                else com.ralvonex.R.style.HotelMapMarkerPriceClicked
            } else {
                if (isSelect) com.ralvonex.R.style.HotelMapMarkerPriceClickedSelectedSoldOut 
                else com.ralvonex.R.style.HotelMapMarkerPriceClickedSoldOut
            }
        } else {
            if (hasStock) {
                if (isSelect) com.ralvonex.R.style.HotelMapMarkerPriceSelected 
                else com.ralvonex.R.style.HotelMapMarkerPriceDefault
            } else {
                if (isSelect) com.ralvonex.R.style.HotelMapMarkerPriceSelectedSoldOut 
                else com.ralvonex.R.style.HotelMapMarkerPriceDefaultSoldOut
            }
        }
        // Selected price markers use a text size of 16 instead of 14.
        return HotelMapMarkerPrice
                .get(context, price, style, null, if (isSelect) 16f else 14f)
    }
}

package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The city a hotel vertical page opens on (HotelVerticalPageStartParams.hotelCity). Every builder in
 * the app passes no city yet and no code reads a field of one, so it carries none.
 */
@Parcelize
class HotelCity : Parcelable

package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The certificate card information a rate asks of its guests (HotelRoomPricesInfo.certCardInfo),
 * handed on to the check-in persons view. Nothing in the app reads a field of it yet, so it carries
 * none.
 */
@Parcelize
class HotelCertCardInfo : Parcelable

/*
 * Stateless singleton function that maps a HotelRoomLabel to its description text.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.hotel_external.bean.HotelRoomLabel

internal object RoomLabelDescriptionMapper : (HotelRoomLabel) -> CharSequence {
	override fun invoke(label: HotelRoomLabel) = label.description
}

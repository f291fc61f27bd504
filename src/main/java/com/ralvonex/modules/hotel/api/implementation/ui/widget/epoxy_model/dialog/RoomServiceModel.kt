/*
 * Shows one room service as a single icon-and-text line inside a FrameLayout padded 16 dp at the
 * sides. bind clears the frame and adds one iconTextLine built from the service's icon url, name
 * and value. props returns the service, which is the only state bind reads.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.dravoro.hotel_external.bean.HotelRoomService
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.CodeBuiltModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.dp
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.iconTextLine

/** One room service line of the room sheets: icon and "name: value" (struck through when the service is marked so). */
class RoomServiceModel : CodeBuiltModel<RoomServiceModel>() {

    private var serviceModel: HotelRoomService? = null

    fun serviceModel(serviceModel: HotelRoomService): RoomServiceModel = apply { this.serviceModel = serviceModel }

    override fun createView(context: Context): View = FrameLayout(context).apply { setPadding(context.dp(16f), 0, context.dp(16f), 0) }

    override fun bind(view: View) {
        super.bind(view)
        // With no service set, bind returns here and leaves the view exactly as it was.
        val service = serviceModel ?: return
        val box = view as FrameLayout
        box.removeAllViews()
        // A name of "Breakfast" with the value "Included" gives "Breakfast: Included"; a null or
        // blank value gives just the name.
        val text = if (service.value.isNullOrBlank()) service.name else "${service.name}: ${service.value}"
        // The line is struck through only when the service's stress equals
        // HotelRoomService.STRESS_LINE.
        box.addView(view.context.iconTextLine(service.iconUrl, text, strike = service.stress == HotelRoomService.STRESS_LINE))
    }

    override fun props(): List<Any?> = listOf(serviceModel)
}

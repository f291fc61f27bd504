/*
 * Click handler that asks the room list builder's controller to clear its room labels on every
 * tap.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import android.view.View

internal class ClearRoomLabelsClickListener(private val roomListBuilder: RoomListBuilder) : View.OnClickListener {

    override fun onClick(v: View?) {
        roomListBuilder.controller.clearRoomLabels()
    }
}

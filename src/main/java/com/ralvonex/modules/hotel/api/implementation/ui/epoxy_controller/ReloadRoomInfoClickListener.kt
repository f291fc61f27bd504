/*
 * Click handler that calls the controller's optional room-info reload callback; it does nothing
 * when that callback is null.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import android.view.View

internal class ReloadRoomInfoClickListener(private val roomListBuilder: RoomListBuilder) : View.OnClickListener {

    override fun onClick(v: View?) {
        roomListBuilder.controller.reloadRoomInfo?.invoke()
    }
}

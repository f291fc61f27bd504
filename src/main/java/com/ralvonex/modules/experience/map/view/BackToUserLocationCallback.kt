/*
 * A permission callback that moves the map view back to the user's location once granted; both
 * denial outcomes do nothing.
 */
package com.ralvonex.modules.experience.map.view

import com.dravoro.base_library.permisson.PermissionWithDialogBiz

class BackToUserLocationCallback(private val map: ToursMap) : PermissionWithDialogBiz.PermissionCallBack {
    override fun onGranted() {
        map.binding.kMapView.backToUserLocation(12.0, true)
    }

    override fun onAlwaysDenied() {}

    override fun onDenied() {}
}

/*
 * Starts location-permission requests for pages on the Flutter bridge and records the outcome.
 * Both entry points first skip when RequestPermissionUtils reports that requests are too frequent,
 * then hand a callback to the permission utility; they differ only in which request method they
 * call. Each outcome fires the tracker event "Home.IPLocation.Access_Relocate_Status" with
 * IPAccessResult "No" or "Yes" and the local city id. A grant also sends
 * event_user_authorization_location to Flutter.
 */
package com.ralvonex.flutter.bridgeimpl

import android.content.Context
import com.dravoro.base_library.permisson.PermissionWithDialogBiz
import com.dravoro.cs_flutter.FlutterAdd2App
import com.dravoro.cs_flutter.RequestLocationHandler
import com.dravoro.tracker.external.KTracker
import com.ralvonex.flutter.location.RequestPermissionUtils
import com.ralvonex.modules.vetical_menu.biz.VerticalMenuBiz

class RequestLocationHandlerImpl(private val context: Context) : RequestLocationHandler {
    override fun onNotifyLocationPermission(pageName: String) {
        // A too-frequent check returns before any dialog is shown, so neither the callback nor the
        // tracking runs.
        if (RequestPermissionUtils.isLocationPermissionRequestFrequently()) return

        RequestPermissionUtils.requestLocation(pageName, object : PermissionWithDialogBiz.PermissionCallBack {
            override fun onDenied() {
                // Denied and always-denied produce the identical tracker event with result "No".
                KTracker.triggerCustomEvent(
                    "Home.IPLocation.Access_Relocate_Status",
                    "IPAccessResult",
                    "No",
                    "DestinationType",
                    VerticalMenuBiz.getLocalCityId(context)!!
                )
            }

            override fun onAlwaysDenied() {
                KTracker.triggerCustomEvent(
                    "Home.IPLocation.Access_Relocate_Status",
                    "IPAccessResult",
                    "No",
                    "DestinationType",
                    VerticalMenuBiz.getLocalCityId(context)!!
                )
            }

            override fun onGranted() {
                // On a grant, Flutter is notified with an empty map before the "Yes" event is
                // tracked.
                FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.sendEvent(
                    "event_user_authorization_location",
                    mapOf()
                )
                KTracker.triggerCustomEvent(
                    "Home.IPLocation.Access_Relocate_Status",
                    "IPAccessResult",
                    "Yes",
                    "DestinationType",
                    VerticalMenuBiz.getLocalCityId(context)!!
                )
            }

        })
    }

    override fun onNotifyLocationPermissionInitiative(pageName: String) {
        // Uses the same frequency check as the passive request, so both entry points share one
        // throttle.
        if (RequestPermissionUtils.isLocationPermissionRequestFrequently()) return

        // Goes through requestLocationInitiative instead of requestLocation; the callbacks mirror
        // the ones above exactly.
        RequestPermissionUtils.requestLocationInitiative(pageName, object : PermissionWithDialogBiz.PermissionCallBack {
            override fun onDenied() {
                KTracker.triggerCustomEvent(
                    "Home.IPLocation.Access_Relocate_Status",
                    "IPAccessResult",
                    "No",
                    "DestinationType",
                    VerticalMenuBiz.getLocalCityId(context)!!
                )
            }

            override fun onAlwaysDenied() {
                KTracker.triggerCustomEvent(
                    "Home.IPLocation.Access_Relocate_Status",
                    "IPAccessResult",
                    "No",
                    "DestinationType",
                    VerticalMenuBiz.getLocalCityId(context)!!
                )
            }

            override fun onGranted() {
                FlutterAdd2App.getInstance().flutterAdd2AppEventCenter.sendEvent(
                    "event_user_authorization_location",
                    mapOf()
                )
                KTracker.triggerCustomEvent(
                    "Home.IPLocation.Access_Relocate_Status",
                    "IPAccessResult",
                    "Yes",
                    "DestinationType",
                    VerticalMenuBiz.getLocalCityId(context)!!
                )
            }

        })
    }
}

package com.ralvonex.flutter.navigator.routes

import android.content.Context
import com.dravoro.cs_flutter.navigator.FlutterNativeRouteInterceptor
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationIntentBean

class FnbReservationActivityRouteInterceptor : FlutterNativeRouteInterceptor {
    override fun intercepted(
        activityContext: Context,
        routeName: String,
        arguments: Map<String, Any?>?
    ): Boolean {
        val intercepted = routeName == "dravoro://fnb/reservation_activity"
        // Other routes and null arguments return false. Past this point the route is claimed with
        // true, even when activity_id is missing or blank, in which case no page opens.
        if (!intercepted || arguments == null) {
            return false
        }

        (arguments["activity_id"]?.toString()?.takeIf { it.isNotBlank() })?.let { id ->
            val people = arguments["people"] as? Int ?: 0
            // people falls back to 0 when it is not an Int; date stays null when absent.
            val date = arguments["date"]?.toString()
            ActivityDetailRouter.with(activityContext, id)
                .fnb(
                    FnbReservationIntentBean(
                        people,
                        date,
                        null,
                        id,
                    )
                )
                .start()
        }
        return true
    }
}

/*
 * Declares how to register a location callback against an optional LifecycleOwner and how to
 * remove updates by that owner.
 */
package com.dravoro.location.internal.lifecycle

import androidx.lifecycle.LifecycleOwner
import com.dravoro.location.external.LocationChangeCallBack

interface ILifecycleManager {
    fun addLocationListener(
        lifecycleOwner: LifecycleOwner?,
        locationChangeCallBack: LocationChangeCallBack
    )
    fun removeLocationUpdate(lifecycleOwner: LifecycleOwner?)
}

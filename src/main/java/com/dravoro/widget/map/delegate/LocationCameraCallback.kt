/*
 * Turns a Mapbox camera animation's finish or cancel event into a call to an optional lambda;
 * moveToCenterWithLocation uses it, and a null lambda makes that event do nothing.
 */
package com.dravoro.widget.map.delegate

import com.mapbox.mapboxsdk.maps.MapboxMap

internal class LocationCameraCallback(
	private val finishCallback:(() -> Unit)?,
	private val cancelCallback:(() -> Unit)?
) : MapboxMap.CancelableCallback{

	override fun onCancel() {
		cancelCallback?.invoke()
	}

	override fun onFinish() {
		finishCallback?.invoke()
	}
}

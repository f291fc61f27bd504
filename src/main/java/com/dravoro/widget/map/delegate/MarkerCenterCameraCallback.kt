/*
 * Passes a Mapbox camera animation's finish or cancel to optional lambdas, for
 * moveToCenterWithMarkerInternal; a null lambda is skipped.
 */
package com.dravoro.widget.map.delegate

import com.mapbox.mapboxsdk.maps.MapboxMap

internal class MarkerCenterCameraCallback(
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

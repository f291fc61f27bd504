/*
 * Passes the finish or cancel of the multi-marker bounds animation to optional lambdas; either
 * lambda may be null.
 */
package com.dravoro.widget.map.delegate

import com.mapbox.mapboxsdk.maps.MapboxMap

internal class MultiBoundsCameraCallback(
	private val finishCallback:(() -> Unit)?,
	private val cancelCallback:(() -> Unit)?) : MapboxMap.CancelableCallback{

	override fun onCancel() {
		cancelCallback?.invoke()
	}

	override fun onFinish() {
		finishCallback?.invoke()
	}
}

/*
 * Creates map platform views for Flutter: each create call decodes its arguments with the map
 * codec and delegates construction and initialization to the shared builder.
 */
package com.dravoro.dravoro_maps_flutter

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class DravoroMapsFactory(
    private val binaryMessenger: BinaryMessenger,
    private val context: Context,
    private val lifecycleProvider: LifecycleProvider,
) : PlatformViewFactory(MapApi.codec) {

    private var dravoroMapsBuilder: DravoroMapsBuilder? = null
    private var dravoroMapsInitializer: DravoroMapsInitializer? = null

    init {
        dravoroMapsInitializer = DravoroMapsInitializer()
        dravoroMapsBuilder = DravoroMapsBuilder()
    }

    /**
     * Arguments must be a MapConfig; null or any other type throws ClassCastException here.
     */
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        return dravoroMapsBuilder!!.build(
            viewId,
            context,
            binaryMessenger,
            lifecycleProvider,
            args as MapConfig
        )
    }
}

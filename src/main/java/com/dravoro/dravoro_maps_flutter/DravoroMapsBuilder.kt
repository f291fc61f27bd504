package com.dravoro.dravoro_maps_flutter

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger

/**
 * Builder class responsible to building DravoroMapsController instances.
 */
class DravoroMapsBuilder {

    /**
     * Build helper method for DravoroMapsController
     * @param viewId id of view generated from FlutterPlatformView
     * @param context context was passed by FlutterPlatformView
     * @param binaryMessenger message dispatcher passed by FlutterPlatformView
     * @param config configured map params passed by FlutterPlatformView
     * @return DravoroMapsController instance.
     */
    fun build(
        viewId: Int,
        context: Context,
        binaryMessenger: BinaryMessenger,
        lifecycleProvider: LifecycleProvider,
        config: MapConfig,
    ): DravoroMapsController {
        // lifecycleProvider is passed through unchanged and may hand out a null lifecycle while no
        // activity is attached.
        val controller =
            DravoroMapsController(viewId, context, binaryMessenger, lifecycleProvider)
        // init runs before the controller is returned, so Flutter only ever receives a view with
        // the config already applied.
        controller.init(config)
        return controller
    }
}

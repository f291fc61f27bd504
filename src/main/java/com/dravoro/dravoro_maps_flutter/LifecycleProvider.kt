package com.dravoro.dravoro_maps_flutter

import androidx.lifecycle.Lifecycle

/**
 * Hands out the lifecycle of the activity the Flutter engine is attached to, or null while it is
 * attached to none; map views follow it.
 */
fun interface LifecycleProvider {
    fun getLifecycle(): Lifecycle?
}

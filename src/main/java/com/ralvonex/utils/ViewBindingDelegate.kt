package com.ralvonex.utils

import android.app.Activity
import android.view.View

import androidx.viewbinding.ViewBinding

import kotlin.reflect.KProperty

/**
 * Caches the binding after the first access, so the provider runs once per delegate instance.
 */
class ViewBindingDelegate<T : ViewBinding>(private val bindingProvider: (View) -> T) {
    private var binding: T? = null

    /**
     * Gets the view binding.
     * @param thisRef The reference to the activity.
     * @param property The property to get.
     * @return The view binding.
     */
    operator fun getValue(
        thisRef: Activity,
        property: KProperty<*>,
    ): T {
        // Return the view binding if it is already initialized.
        binding?.let { return it }
        // Find the root view.
        val rootView = thisRef.findViewById<View>(android.R.id.content)
        // Inflate the bindings.
        val inflatedBindings = bindingProvider(rootView)
        // Stored before returning so later reads skip findViewById and the provider; the cache is
        // never cleared.
        binding = inflatedBindings
        return inflatedBindings
    }
}

@file:JvmName("ViewBindingDelegateKt")

package com.ralvonex.utils

import android.app.Activity

import androidx.viewbinding.ViewBinding

import android.view.View

/**
 * Creates a `ViewBindingDelegate` for the given view bindings.
 * @param bindingProvider The given bindings provider.
 * @return The view binding delegate.
 */
fun <T : ViewBinding> Activity.viewBinding(bindingProvider: (View) -> T): ViewBindingDelegate<T> =
    ViewBindingDelegate(bindingProvider)

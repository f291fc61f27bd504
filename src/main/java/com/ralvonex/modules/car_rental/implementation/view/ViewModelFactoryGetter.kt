package com.ralvonex.modules.car_rental.implementation.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default ViewModel factory to its viewModels delegate.
internal class ViewModelFactoryGetter(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    /**
     * Builds a new factory lookup on every call, so the delegate always sees the activity's
     * current default factory.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

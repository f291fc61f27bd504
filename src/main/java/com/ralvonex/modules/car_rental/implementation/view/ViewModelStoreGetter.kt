package com.ralvonex.modules.car_rental.implementation.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's ViewModelStore to its viewModels delegate.
internal class ViewModelStoreGetter(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    /**
     * Reads the store lazily, so it is only touched when the delegate first resolves the
     * ViewModel.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

/*
 * Supplies the default factory of the fragment's host activity as a () ->
 * ViewModelProvider.Factory function, looked up on every call.
 */
package com.ralvonex.modules.activity_detail.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactoryProvider(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Fails with IllegalStateException before the fragment is attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

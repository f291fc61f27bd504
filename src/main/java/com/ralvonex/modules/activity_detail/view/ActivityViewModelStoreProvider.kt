/*
 * Exposes the host activity's ViewModelStore as a () -> ViewModelStore function, so ViewModels
 * kept there share the activity's scope.
 */
package com.ralvonex.modules.activity_detail.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Returns the host activity's ViewModelStore. */
class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // The store is looked up on every call, so invoke only while the fragment is attached.
        return fragment.requireActivity().viewModelStore
    }
}

/*
 * Returns the host activity's ViewModelStore on each call, so ViewModels resolved through it share
 * the activity's scope.
 */
package com.ralvonex.modules.activity_detail.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // Requires the fragment to be attached to an activity.
        return fragment.requireActivity().viewModelStore
    }
}

/*
 * Hands out the host activity's ViewModelStore on demand, so view models can be shared at activity
 * scope.
 */
package com.ralvonex.modules.activity_detail.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreFactory(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

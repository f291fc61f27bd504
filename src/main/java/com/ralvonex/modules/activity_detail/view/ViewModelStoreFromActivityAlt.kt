/*
 * Lazily returns the host activity's ViewModelStore; requireActivity throws if invoked before the
 * fragment is attached to an activity.
 */
package com.ralvonex.modules.activity_detail.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreFromActivityAlt(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

/*
 * Lazily returns the host activity's default view model factory; requireActivity throws if invoked
 * before the fragment is attached to an activity.
 */
package com.ralvonex.modules.activity_detail.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryFromActivity(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

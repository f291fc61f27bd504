package com.ralvonex.app.tools

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment transactions of one activity's fragment manager: a root fragment, fragments pushed on
 * the back stack above it, show/hide switching, and popping the top one.
 */
class FragmentNavigator(private val fragmentManager: FragmentManager) {

    /** Puts [fragment] into the container as its only fragment, without a back-stack entry. */
    fun loadRoot(@IdRes containerId: Int, fragment: Fragment) {
        fragmentManager.beginTransaction()
            .replace(containerId, fragment, fragment.javaClass.name)
            .commitAllowingStateLoss()
    }

    /** Adds [fragment] above the current one (which is hidden) and records it on the back stack. */
    fun addFragment(@IdRes containerId: Int, fragment: Fragment, @AnimRes enter: Int = 0, @AnimRes exit: Int = 0,
                    @AnimRes popEnter: Int = 0, @AnimRes popExit: Int = 0) {
        val transaction = fragmentManager.beginTransaction()
            .setCustomAnimations(enter, exit, popEnter, popExit)
        fragmentManager.findFragmentById(containerId)?.let { transaction.hide(it) }
        transaction.add(containerId, fragment, fragment.javaClass.name)
            .addToBackStack(fragment.javaClass.name)
            .commitAllowingStateLoss()
    }

    /** Shows [showFragment] and hides [hideFragment] (if any) in one transaction. */
    fun showHideFragment(showFragment: Fragment, hideFragment: Fragment? = null) {
        val transaction = fragmentManager.beginTransaction().show(showFragment)
        if (hideFragment != null && hideFragment !== showFragment) {
            transaction.hide(hideFragment)
        }
        transaction.commitAllowingStateLoss()
    }

    /** Pops the top back-stack entry; does nothing when the back stack is empty. */
    fun popFragment() {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        }
    }
}

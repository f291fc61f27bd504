/*
 * Folds resume, pause and hide/show changes into one visibility flag, and calls onVisible or
 * onInvisible only when that flag flips. A fragment that resumes while hidden stays invisible.
 * Showing it while it is resumed makes it visible, and hiding it makes it invisible.
 */
package com.dravoro.base_platform.app

import androidx.fragment.app.Fragment

/**
 * 平台基础 Fragment：在对用户可见 / 不可见时回调 [onVisible] / [onInvisible]
 * （resume 且未 hide 为可见；pause 或 hide 为不可见），每次状态变化只回调一次。
 */
abstract class BaseFragment : Fragment() {

    private var visibleToUser = false

    /**
     * 变为可见
     */
    open fun onVisible() {}

    /**
     * 变为不可见
     */
    open fun onInvisible() {}

    override fun onResume() {
        super.onResume()
        if (!isHidden) dispatchVisible(true)
    }

    override fun onPause() {
        super.onPause()
        dispatchVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) dispatchVisible(!hidden)
    }

    private fun dispatchVisible(visible: Boolean) {
        if (visible == visibleToUser) return
        visibleToUser = visible
        if (visible) onVisible() else onInvisible()
    }
}

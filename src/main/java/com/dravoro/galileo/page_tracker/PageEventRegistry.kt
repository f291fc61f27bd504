/*
 * Builds the shared PageTracker from the application and event manager when this registry is
 * attached, and exposes static entry points that delegate to that tracker. Every static call
 * passes through safeCall. If the registry was never attached, safeCall reports an uninitialized
 * error and returns null, so callers get null or nothing instead of a crash. Detach and error
 * callbacks leave the tracker in place.
 */
package com.dravoro.galileo.page_tracker

import androidx.fragment.app.Fragment
import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.core.event.EventRegistry
import com.dravoro.galileo.core.event.SchemaData
import com.dravoro.galileo.core.plugins.EventAwareBinding

/**
 * 页面事件注册器.
 *
 */
class PageEventRegistry : EventRegistry {

    override fun onAttachToEventManager(eventAwareBinding: EventAwareBinding) {
        pageTracker = PageTracker(
            eventAwareBinding.application,
            eventAwareBinding.eventManager
        )
    }

    override fun onDetachFromEventManager() {
        // Do nothing
    }

    override fun onError(throwable: Throwable) {
        // Do nothing
    }

    companion object {
        /**
         * This is assigned only in onAttachToEventManager and never cleared, so it outlives a
         * detach.
         */
        internal lateinit var pageTracker: PageTracker

        /**
         * isInitialized is checked first because reading the lateinit field before attach would
         * throw. None of the callers pass orElse, so the fallback is always null.
         */
        private fun <T> safeCall(call: PageTracker.() -> T?, orElse: T? = null): T? {
            return when (::pageTracker.isInitialized) {
                true -> pageTracker.call()
                else -> {
                    // This reports the problem through Galileo before falling back, rather than
                    // throwing.
                    Galileo.reportUninitializedError("PageEventRegistry is not initialized, did you forget to register PageEventRegistry?")
                    return orElse
                }
            }
        }

        @JvmStatic
        fun getPageInfo(target: Any): PageInfo? {
            return safeCall({ getPageInfo(target) })
        }

        @JvmStatic
        fun setPageData(target: Any?, pageData: SchemaData?) {
            safeCall({ setPageData(target, pageData) })
        }

        @JvmStatic
        fun onPageView(target: Fragment) {
            safeCall({ onPageView(target) })
        }

        @JvmStatic
        fun onPageLeave(target: Fragment) {
            safeCall({ onPageLeave(target) })
        }
    }
}

/*
 * Sends page view and page leave analytics events to the EventManager for activities and fragments
 * that carry the GalileoPage annotation or implement IGalileoPage. Application-wide activity
 * callbacks report an activity view on resume and a leave on pause, and on creation they attach a
 * FragmentStateListener that reacts to that activity's fragment back stack. The shared state is
 * pageInfos: a view creates or refreshes a page's entry, and a leave reads it to work out duration
 * and drops it only when the page is closing. Fragment pages are reported only through the public
 * Fragment overloads.
 */
package com.dravoro.galileo.page_tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dravoro.galileo.core.event.EventManager
import com.dravoro.galileo.core.event.LeaveType
import com.dravoro.galileo.core.event.PageIdentity
import com.dravoro.galileo.core.event.PageLeave
import com.dravoro.galileo.core.event.PageView
import com.dravoro.galileo.core.event.SchemaData
import com.dravoro.galileo.core.event.ViewType
import java.lang.ref.WeakReference
import java.util.UUID

class PageTracker(
    app: Application,
    private val eventManager: EventManager,
) {
    /**
     * Treats a fragment pushed over the activity as hiding the activity's page, and an empty set
     * of real fragments as showing it again.
     */
    class FragmentStateListener private constructor(
        private val activity: FragmentActivity,
        private val pageTracker: PageTracker,
    ) : FragmentManager.FragmentLifecycleCallbacks(),
        FragmentManager.OnBackStackChangedListener {

        companion object {
            /**
             * WeakReference keys compare by identity, so unregister cannot look an activity up
             * directly and instead scans the entries, comparing each referent.
             */
            private val listeners =
                mutableMapOf<WeakReference<FragmentActivity>, FragmentStateListener>()

            fun register(activity: FragmentActivity, pageTracker: PageTracker) {
                val listener = FragmentStateListener(activity, pageTracker)
                val fm = activity.supportFragmentManager
                fm.addOnBackStackChangedListener(listener)
                // Passing false means only fragments directly in this activity's manager trigger
                // callbacks, not nested child fragments.
                fm.registerFragmentLifecycleCallbacks(listener, false)
                listeners[WeakReference(activity)] = listener
            }

            fun unregister(activity: FragmentActivity) {
                listeners.entries.removeAll {
                    val activityRef = it.key.get()
                    activityRef == activity
                }
            }
        }

        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            // Fires only when exactly one back stack entry exists and the created view belongs to
            // the sole real fragment, meaning the first pushed fragment now covers the activity.
            // Here firePageLeave is called without the isTracked check, and it sends nothing if
            // the activity has no entry. Because killed is false, the entry is kept for a later
            // Show.
            if (activity.supportFragmentManager.backStackEntryCount == 1) {
                val validFragments = activity.supportFragmentManager.validFragments()
                if (validFragments.size == 1 && validFragments.first() == f) {
                    pageTracker.firePageLeave(activity, false)
                }
            }
        }

        override fun onBackStackChanged() {
            val validFragments = activity.supportFragmentManager.validFragments()
            // Once the last real fragment is popped, the list is empty and the activity counts as
            // visible again. The public overload applies the tracking checks and, since the entry
            // still exists, sends a Show.
            if (validFragments.isEmpty()) {
                pageTracker.onPageView(activity)
            }
        }
    }

    init {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is FragmentActivity) {
                    FragmentStateListener.register(activity, this@PageTracker)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is FragmentActivity) {
                    FragmentStateListener.unregister(activity)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                onPageLeave(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                onPageView(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}
        })
    }

    /**
     * Keyed by the target's hashCode(). Entries are added on each view and removed only by a Close
     * leave.
     */
    private val pageInfos = mutableMapOf<Int, PageInfo>()

    private fun firePageView(target: Any) {
        val pageInfo = pageInfos[target.hashCode()]
        val eventPageInfo: PageInfo
        val viewType: ViewType
        // An existing entry keeps its identity id, so a reshown page reports the same id with a
        // new viewTime. A new entry gets a fresh UUID page id. Its name falls back to an empty
        // string. Its url falls back to the binary class name when the canonical name is null.
        if (pageInfo != null) {
            // 页面被重新显示
            eventPageInfo = pageInfo.copy(viewTime = System.currentTimeMillis())
            viewType = ViewType.Show
        } else {
            // 首次打开
            eventPageInfo = PageInfo(
                viewTime = System.currentTimeMillis(),
                pageIdentity = PageIdentity(
                    id = UUID.randomUUID().toString(),
                    name = getPageName(target) ?: "",
                    url = target::class.java.canonicalName ?: target::class.java.name
                )
            )
            viewType = ViewType.Open
        }
        // Stored before the event is sent so a later leave can measure from this viewTime.
        pageInfos[target.hashCode()] = eventPageInfo
        val pageView = PageView(
            uniqueId = UUID.randomUUID().toString(),
            pageIdentity = eventPageInfo.pageIdentity,
            type = viewType,
            timestamp = eventPageInfo.viewTime
        )
        eventManager.on(pageView)
    }

    private fun firePageLeave(target: Any, killed: Boolean) {
        // A leave with no recorded view is dropped silently. For example, with viewTime 1000 and
        // currTime 4500, the duration is 3500 ms.
        val pageInfo = pageInfos[target.hashCode()] ?: return
        val leaveType: LeaveType
        val currTime = System.currentTimeMillis()
        if (killed) {
            leaveType = LeaveType.Close
        } else {
            leaveType = LeaveType.Hide
        }
        val pageLeave = PageLeave(
            uniqueId = UUID.randomUUID().toString(),
            pageIdentity = pageInfo.pageIdentity,
            type = leaveType,
            timestamp = currTime,
            duration = currTime - pageInfo.viewTime
        )
        // A Hide keeps the entry so the next view is a Show with the same identity. A Close clears
        // it so the next view is a fresh Open.
        if (killed) {
            pageInfos.remove(target.hashCode())
        }
        eventManager.on(pageLeave)
    }

    private fun getPageName(target: Any): String? {
        // The annotation's spm wins over IGalileoPage.getSpm(). When the annotation is present,
        // the interface is not consulted.
        return target::class.java.getAnnotation(GalileoPage::class.java)?.spm
            ?: (target as? IGalileoPage)?.getSpm()
    }

    private fun isSubFragmentsTracked(activity: Activity): Boolean {
        if (activity !is FragmentActivity) return false
        val fragmentManager = activity.supportFragmentManager
        val fragments = fragmentManager.fragments
        // Checks the unfiltered fragment list. A single tracked direct fragment is enough to stop
        // the activity from reporting on its own.
        return fragments.any { isTracked(it) }
    }

    private fun isTracked(target: Any): Boolean {
        return target::class.java.isAnnotationPresent(GalileoPage::class.java) || target is IGalileoPage
    }

    fun getPageInfo(target: Any): PageInfo? {
        // Other target types return null even if their hash matches a stored key.
        if (target is Fragment || target is Activity) {
            return pageInfos[target.hashCode()]
        }
        return null
    }

    fun onPageView(target: Fragment) {
        if (!isTracked(target)) return
        firePageView(target)
    }

    fun onPageLeave(target: Fragment) {
        if (!isTracked(target)) return
        // A fragment being removed counts as closed. Otherwise the activity's finishing state
        // decides, and a fragment with no activity attached is also treated as closed.
        val removing = if (target.isRemoving) true else target.activity?.isFinishing ?: true
        firePageLeave(target, removing)
    }

    fun onPageView(target: Activity) {
        if (!isTracked(target)) return
        // When a tracked fragment is present, the activity stays silent so the same screen is not
        // counted twice.
        if (isSubFragmentsTracked(target)) {
            return
        }
        firePageView(target)
    }

    fun onPageLeave(target: Activity) {
        if (!isTracked(target)) return
        if (isSubFragmentsTracked(target)) {
            return
        }
        Log.d("PageTracker", "onPageLeave ${target.isFinishing}")
        firePageLeave(target, target.isFinishing)
    }

    /**
     * Replaces pageData on the stored identity, so events sent later for this page carry it.
     * Passing null clears it. The target must already have had a view recorded.
     */
    fun setPageData(target: Any?, pageData: SchemaData?) {
        if (target == null) {
            Log.w("PageTracker", "setPageEventData: target is null")
            return
        }
        if (target !is Fragment && target !is Activity) {
            Log.w("PageTracker", "setPageEventData: target is not tracked")
            return
        }
        val pageInfo = pageInfos[target.hashCode()]
        if (pageInfo != null) {
            pageInfos[target.hashCode()] = pageInfo.copy(
                pageIdentity = pageInfo.pageIdentity.copy(
                    pageData = pageData
                )
            )
        } else {
            Log.w("PageTracker", "setPageEventData: PageInfo not found for target: $target")
        }
    }
}

// Fragments added by navigation and Glide are not pages of their own
internal fun FragmentManager.validFragments(): List<Fragment> =
    fragments.filter {
        // A fragment whose canonical name is null is compared as an empty string, so it is kept.
        !listOf(
            "androidx.navigation.fragment.NavHostFragment",
            "com.bumptech.glide.manager.SupportRequestManagerFragment"
        ).contains(it::class.java.canonicalName ?: "")
    }

/*
 * Turns activity and fragment lifecycles into page-view events: init stores the handler and
 * registers activity callbacks, which in turn register fragment callbacks on every
 * FragmentActivity's manager. A record per page object is created lazily, and only for pages that
 * yield a name; it lives in a weak map and is dropped on destroy. Resume and pause, or
 * onFragmentVisible and onFragmentInvisible, drive pageStart and pageEnd, and the started flag
 * keeps repeated calls from reporting twice. Extras changed while a page is started are sent at
 * once as an update with a copy of the map. Until init runs the handler is null and events are
 * dropped.
 */
package com.dravoro.tracker.internal.hook.page

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.ITrackPage
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.tracker.external.page.KTrackerPageObjectId
import com.dravoro.tracker.internal.util.TagUtil.pageId
import com.dravoro.tracker.internal.util.TagUtil.pageName
import java.util.UUID
import java.util.WeakHashMap

/**
 * Follows the tracked pages (activities and fragments carrying [KTrackerPage] or implementing
 * [ITrackPage]) through their lifecycle, tags each page's root view with its name and id, and
 * reports page starts, updates and ends to the [PageEventHandler] given to [init].
 */
object PageManager {

    /**
     * pageId starts random; started marks an open page view, and startedOnce tells a first start
     * from a return.
     */
    private class PageRecord(val pageName: String) {
        var pageId: String = UUID.randomUUID().toString()
        val extra = LinkedHashMap<String, Any>()
        var started = false
        var startedOnce = false
    }

    /**
     * Keys are held weakly; every lookup, insert and removal on this map runs inside
     * synchronized(records).
     */
    private val records = WeakHashMap<Any, PageRecord>()
    private var handler: PageEventHandler? = null

    /**
     * Registered recursively below, so fragments in child managers are reported as well.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            recordOf(f)?.let { handler?.onPageCreate(it.pageName) }
        }

        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            recordOf(f)?.let { tagRoot(v, it) }
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            // Hidden fragments are skipped here; they start through onFragmentVisible.
            if (!f.isHidden) pageStart(f, f.view)
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            pageEnd(f)
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            synchronized(records) { records.remove(f) }
        }
    }

    fun init(application: Application, handler: PageEventHandler) {
        this.handler = handler
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is FragmentActivity) {
                    // The true argument makes the callbacks cover nested child fragment managers
                    // too.
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
                }
                recordOf(activity)?.let { handler.onPageCreate(it.pageName) }
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                // The activity's root is its decor view; with no window the start is still
                // reported, only without tagging.
                pageStart(activity, activity.window?.decorView)
            }

            override fun onActivityPaused(activity: Activity) {
                pageEnd(activity)
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                synchronized(records) { records.remove(activity) }
            }
        })
    }

    fun addPageExtra(page: Any, key: String, value: Any) {
        val record = recordOf(page) ?: return
        // Extras stored while the page is not started are kept and go out with its next start.
        record.extra[key] = value
        if (record.started) pageUpdate(page, record)
    }

    fun setPageExtra(page: Any, extra: Map<String, Any>) {
        val record = recordOf(page) ?: return
        // The given map replaces all earlier extras rather than merging with them.
        record.extra.clear()
        record.extra.putAll(extra)
        if (record.started) pageUpdate(page, record)
    }

    fun onFragmentVisible(fragment: Fragment) {
        pageStart(fragment, fragment.view)
    }

    fun onFragmentInvisible(fragment: Fragment) {
        pageEnd(fragment)
    }

    private fun pageStart(page: Any, root: View?) {
        val record = recordOf(page) ?: return
        // Ignores a second start, e.g. a resume arriving after onFragmentVisible already opened
        // the page.
        if (record.started) return
        // First resume: startedOnce is false, so isNewPage is true and the id made with the record
        // is kept; after a pause and another resume, isNewPage is false and a fresh id is drawn.
        val isNewPage = !record.startedOnce
        if (!isNewPage) {
            // Coming back to a page opens a new page view with its own id.
            record.pageId = UUID.randomUUID().toString()
        }
        record.started = true
        record.startedOnce = true
        // Tagging again gives the root the current id after a return.
        root?.let { tagRoot(it, record) }
        // The extras are copied, so later addPageExtra calls do not change what the handler
        // received.
        handler?.onPageStart(page, record.pageId, record.pageName, objectIdOf(page), HashMap(record.extra), isNewPage)
    }

    private fun pageUpdate(page: Any, record: PageRecord) {
        handler?.onPageUpdate(record.pageId, record.pageName, objectIdOf(page), HashMap(record.extra))
    }

    private fun pageEnd(page: Any) {
        // Looks up without creating, so ending a page that never got a record does nothing.
        val record = synchronized(records) { records[page] } ?: return
        if (!record.started) return
        record.started = false
        handler?.onPageEnd(record.pageName)
    }

    private fun tagRoot(root: View, record: PageRecord) {
        root.pageName = record.pageName
        root.pageId = record.pageId
    }

    private fun recordOf(page: Any): PageRecord? = synchronized(records) {
        // Pages without a name get null and nothing is stored, so they are checked again on every
        // call.
        records[page] ?: pageNameOf(page)?.let { name -> PageRecord(name).also { records[page] = it } }
    }

    private fun pageNameOf(page: Any): String? {
        // An ITrackPage uses only its own name; the annotation is read only for other pages.
        if (page is ITrackPage) return page.trackingPageName
        return page.javaClass.getAnnotation(KTrackerPage::class.java)?.name
    }

    /**
     * The page's own object id when it gives one, else the value of its field marked with
     * [KTrackerPageObjectId], prefixed with the object type's key (or the custom key).
     */
    private fun objectIdOf(page: Any): String? {
        if (page is ITrackPage) {
            // A null or empty own id falls through to the annotated field.
            page.trackingObjectId?.takeIf { it.isNotEmpty() }?.let { return it }
        }
        var clazz: Class<*>? = page.javaClass
        // Searches the class and then its superclasses; the first annotated field found decides,
        // and a null value there gives null without searching further.
        while (clazz != null && clazz != Any::class.java) {
            for (field in clazz.declaredFields) {
                val mark = field.getAnnotation(KTrackerPageObjectId::class.java) ?: continue
                field.isAccessible = true
                val value = field.get(page) ?: return null
                // For example, customKey "shop" with field value 42 gives "shop_42".
                return if (mark.type == KTracker.ObjectType.CUSTOM_KEY) {
                    "${mark.customKey}_$value"
                } else {
                    mark.type.toObjectId(value)
                }
            }
            clazz = clazz.superclass
        }
        return null
    }
}

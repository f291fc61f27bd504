/*
 * Acts as a static facade for tracking calls, mostly forwarding to View, Activity and Fragment
 * extension functions, to ViewManager and to CustomEventCollector. It also holds the EventTracker
 * given to init and keeps a backend clock anchor shared by the two timestamp methods. init must
 * run before setExposureRatio or setExposureTimeThreshold, because both read the lateinit
 * eventTracker.
 */
package com.dravoro.tracker.external

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.eventtracker.EventTracker
import com.dravoro.eventtracker.collector.CustomEventCollector
import com.dravoro.tracker.internal.hook.view.ViewManager
import com.dravoro.tracker.internal.util.extraMapOf
import com.dravoro.tracker.external.addPageExtra as addPageExtraExt
import com.dravoro.tracker.external.setPageExtra as setPageExtraExt
import com.dravoro.tracker.external.trackFragmentInvisible as trackFragmentInvisibleExt
import com.dravoro.tracker.external.trackFragmentVisible as trackFragmentVisibleExt
import com.dravoro.tracker.external.updateExtra

/**
 * KTracker - Tracker 分析 Android工具
 */
object KTracker {
    /**
     * -1 means unset. This field is paired with backendTimeStamp, and both are written together in
     * setBackendTimeStamp.
     */
    private var elapsedRealtime: Long = -1L
    private var backendTimeStamp: Long = -1L
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    private lateinit var eventTracker: EventTracker<*>
    fun init(appContext: Application,eventTracker: EventTracker<*>) {
        this.eventTracker = eventTracker
    }

    @JvmStatic
    fun addPageExtra(page: Activity, key: String, value: Any?) = page.addPageExtraExt(key, value)

    @JvmStatic
    fun addPageExtra(page: Fragment, key: String, value: Any?) = page.addPageExtraExt(key, value)

    enum class ObjectType {
        ACTIVITY {
            override var key: String = "activity"
        },
        COUNTRY {
            override var key: String = "country"
        },
        CITY {
            override var key: String = "city"
        },
        CATEGORY {
            override var key: String = "category"
        },
        CATEGORY_TREE {
            override var key: String = "categorytree"
        },
        PACKAGE_DETAIL {
            override var key: String = "packagedetail"
        },
        SHOPPING_CART {
            override var key: String = "shoppingcart"
        },
        ORDER {
            override var key: String = "order"
        },
        PAYMENT_CHANNEL {
            override var key: String = "paymentchannel"
        },
        THEME {
            override var key: String = "theme"
        },

        POI {
            override var key: String = "poi"
        },
        BOOKING {
            override var key: String = "booking"
        },

        CUSTOM_KEY;

        internal open var key: String = ""

        // For example, ORDER.toObjectId(42) gives "order_42", and a null id gives "order_null".
        fun toObjectId(id: Any?) = "${key}_$id"

        companion object {
            @JvmStatic
            fun withCustomKey(key: String): ObjectType {
                CUSTOM_KEY.key = key
                return CUSTOM_KEY
            }
        }
    }

    /**
     * 当前后端的时间, 等于系统时间的时候，表示没有拿到后端实际时间
     */
    @JvmStatic
    fun getBackendTimeStamp() : Long {
        return if (backendTimeStamp != -1L && elapsedRealtime != -1L) {
            // Adds the monotonic time elapsed since the anchor to the backend time. For example,
            // if the backend time was 1,000,000 when elapsed was 5,000, then at elapsed 8,000 this
            // returns 1,003,000, regardless of wall-clock changes.
            SystemClock.elapsedRealtime() - elapsedRealtime + backendTimeStamp
        } else {
            System.currentTimeMillis()
        }
    }

    /**
     * 设置后端的时间
     */
    @JvmStatic
    fun setBackendTimeStamp(value: Long) {
        // Only the first value is kept, and later calls are ignored once both fields are set.
        if (backendTimeStamp == -1L || elapsedRealtime == -1L) {
            backendTimeStamp = value
            elapsedRealtime = SystemClock.elapsedRealtime()
        }
    }

    @JvmStatic
    fun setPageExtra(page: Activity, vararg extra: Any) = page.setPageExtraExt(extraMapOf(*extra))

    @JvmStatic
    fun setPageExtra(page: Fragment, vararg extra: Any) = page.setPageExtraExt(extraMapOf(*extra))

    @JvmStatic
    fun trackFragmentInvisible(fragment: Fragment) = fragment.trackFragmentInvisibleExt()

    @JvmStatic
    fun trackFragmentVisible(fragment: Fragment) = fragment.trackFragmentVisibleExt()

    @JvmStatic
    fun trackItem(view: View, name: String) = view.trackItem(name)

    @JvmStatic
    fun trackModule(view: View, name: String) = view.trackModule(name)

    @JvmStatic
    fun trackModuleList(recyclerView: RecyclerView, name: String) = recyclerView.trackModuleList(name)

    @JvmStatic
    fun triggerClickEvent(view: View, vararg extra: Any) = view.triggerClickEvent(extraMapOf(*extra))

    @JvmStatic
    fun triggerCustomEvent(spm: String, vararg extra: Any?) {
        // The varargs are spread into extraMapOf and sent through the same path as the map
        // variant.
        triggerCustomEventWithMapExtra(spm, extraMapOf(*extra))
    }

    /**
     * @param  extraMap 如果是 map 则这里是 map 如果想要直接传递，如  ("order_Id","20231012oddsa"),这种方式这里可以使用 extraOf
     *    推荐使用triggerCustomEvent
     */
    @JvmStatic
    fun triggerCustomEventWithMapExtra(spm: String, extraMap: Map<String, Any>){
        CustomEventCollector.eventSender.send(spm, extraMap)
    }

    @JvmStatic
    fun triggerExposureCheck(view: View) = ViewManager.triggerExposureCheck(view)

    /**
     * updateItemExtra and updateModuleExtra both delegate to the same updateExtra and return the
     * view, so calls can be chained.
     */
    @JvmStatic
    fun updateItemExtra(view: View, key: String, value: Any?): View = view.updateExtra(key, value)

    @JvmStatic
    fun updateModuleExtra(view: View, key: String, value: Any?): View = view.updateExtra(key, value)

    @JvmStatic
    fun setExposureRatio( ratio : Float){
        // copy changes only exposureRatio and keeps every other config value;
        // setExposureTimeThreshold works the same way for its own field.
        eventTracker.updateTrackingConfig(eventTracker.trackingConfig.copy(exposureRatio = ratio))
    }

    @JvmStatic
    fun setExposureTimeThreshold( threshold : Int){
        eventTracker.updateTrackingConfig(eventTracker.trackingConfig.copy(exposureTimeThreshold = threshold))
    }
}

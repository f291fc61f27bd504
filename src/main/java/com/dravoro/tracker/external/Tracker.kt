package com.dravoro.tracker.external

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The in-house tracker under the name these callers use: every call is [KTracker]'s.
 */
object Tracker {
    @JvmStatic
    fun triggerCustomEvent(spm: String, vararg extra: Any?) = KTracker.triggerCustomEvent(spm, *extra)

    @JvmStatic
    fun trackModule(view: View, name: String): TrackModuleBuilder = KTracker.trackModule(view, name)

    @JvmStatic
    fun trackItem(view: View, name: String): TrackItemBuilder = KTracker.trackItem(view, name)

    @JvmStatic
    fun updateModuleExtra(view: View, key: String, value: Any?): View = KTracker.updateModuleExtra(view, key, value)

    @JvmStatic
    fun addPageExtra(page: Activity, key: String, value: Any?) = KTracker.addPageExtra(page, key, value)

    @JvmStatic
    fun addPageExtra(page: Fragment, key: String, value: Any?) = KTracker.addPageExtra(page, key, value)

    /** Object types for page and view object ids ([KTracker.ObjectType] by name). */
    enum class TrackerCategory(val objectType: KTracker.ObjectType) {
        ACTIVITY(KTracker.ObjectType.ACTIVITY),
        COUNTRY(KTracker.ObjectType.COUNTRY),
        CITY(KTracker.ObjectType.CITY),
        CATEGORY(KTracker.ObjectType.CATEGORY),
        CATEGORY_TREE(KTracker.ObjectType.CATEGORY_TREE),
        PACKAGE_DETAIL(KTracker.ObjectType.PACKAGE_DETAIL),
        SHOPPING_CART(KTracker.ObjectType.SHOPPING_CART),
        ORDER(KTracker.ObjectType.ORDER),
        PAYMENT_CHANNEL(KTracker.ObjectType.PAYMENT_CHANNEL),
        THEME(KTracker.ObjectType.THEME),
        POI(KTracker.ObjectType.POI),
        BOOKING(KTracker.ObjectType.BOOKING),
        CUSTOM_KEY(KTracker.ObjectType.CUSTOM_KEY);

        fun toObjectId(id: Any?) = objectType.toObjectId(id)
    }

    /** Object types for page params ([KTracker.ObjectType] by name). */
    enum class ParamType(val objectType: KTracker.ObjectType) {
        ACTIVITY(KTracker.ObjectType.ACTIVITY),
        COUNTRY(KTracker.ObjectType.COUNTRY),
        CITY(KTracker.ObjectType.CITY),
        CATEGORY(KTracker.ObjectType.CATEGORY),
        CATEGORY_TREE(KTracker.ObjectType.CATEGORY_TREE),
        PACKAGE_DETAIL(KTracker.ObjectType.PACKAGE_DETAIL),
        SHOPPING_CART(KTracker.ObjectType.SHOPPING_CART),
        ORDER(KTracker.ObjectType.ORDER),
        PAYMENT_CHANNEL(KTracker.ObjectType.PAYMENT_CHANNEL),
        THEME(KTracker.ObjectType.THEME),
        POI(KTracker.ObjectType.POI),
        BOOKING(KTracker.ObjectType.BOOKING),
        CUSTOM_KEY(KTracker.ObjectType.CUSTOM_KEY);

        fun toObjectId(id: Any?) = objectType.toObjectId(id)
    }
}

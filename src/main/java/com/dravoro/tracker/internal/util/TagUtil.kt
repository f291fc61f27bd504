/*
 * Stores and reads tracking metadata on Android Views through View.setTag and View.getTag under
 * fixed integer keys, so the data travels with the View itself. Each extension property pairs one
 * key with a typed getter and setter, and the function-style wrappers forward to those properties.
 * The SPM helpers read pageName and moduleName from ancestor Views, so containers need these set
 * before children build SPM strings.
 */
package com.dravoro.tracker.internal.util

import android.view.View

/**
 * Tag keys and accessors for tracking data stored on Views
 */
object TagUtil {
    /**
     * The getter converts any stored tag with toString, so a non-String tag still yields a name;
     * assigning null stores null and the getter then returns null.
     */
    @JvmStatic
    var View.moduleName: String?
        get() = getTag(VIEW_TAG_MODULE_NAME)?.toString()
        set(value) {
            setTag(VIEW_TAG_MODULE_NAME, value)
        }
    @JvmStatic
    var View.pageName: String?
        get() = getTag(VIEW_TAG_PAGE_NAME)?.toString()
        set(value) {
            setTag(VIEW_TAG_PAGE_NAME, value)
        }
    @JvmStatic
    var View.itemName: String?
        get() = getTag(VIEW_TAG_ITEM_NAME)?.toString()
        set(value) {
            setTag(VIEW_TAG_ITEM_NAME, value)
        }
    /**
     * Unlike the name properties, the Int getters use a safe cast, so a tag of another type reads
     * as null instead of throwing.
     */
    @JvmStatic
    var View.moduleIndex: Int?
        get() = getTag(VIEW_TAG_MODULE_INDEX) as? Int
        set(value) {
            setTag(VIEW_TAG_MODULE_INDEX, value)
        }
    @JvmStatic
    var View.moduleLength: Int?
        get() = getTag(VIEW_TAG_MODULE_LENGTH) as? Int
        set(value) {
            setTag(VIEW_TAG_MODULE_LENGTH, value)
        }

    /**
     * Reads true only when the stored tag equals Boolean true; an unset tag, a null or any other
     * object reads as false.
     */
    @JvmStatic
    var View.trackExposure: Boolean
        get() = getTag(VIEW_TAG_TRACK_EXPOSURE) == true
        set(value) {
            setTag(VIEW_TAG_TRACK_EXPOSURE, value)
        }
    @JvmStatic
    var View.trackClick: Boolean
        get() = getTag(VIEW_TAG_TRACK_CLICK) == true
        set(value) {
            setTag(VIEW_TAG_TRACK_CLICK, value)
        }
    /**
     * Uses a safe String cast rather than toString, so a non-String tag under this key reads as
     * null.
     */
    @JvmStatic
    var View.objectId: String?
        get() = getTag(VIEW_TAG_OBJECT_ID) as? String
        set(value) {
            setTag(VIEW_TAG_OBJECT_ID, value)
        }
    /**
     * Generic type arguments are erased at runtime, so the cast checks only that the tag is a map
     * and not its key or value types.
     */
    @JvmStatic
    var View.bizData: MutableMap<String, Any>?
        get() = getTag(VIEW_TAG_BIZ_DATA) as? MutableMap<String, Any>
        set(value) {
            setTag(VIEW_TAG_BIZ_DATA, value)
        }
    @JvmStatic
    var View.spm: String?
        get() = getTag(VIEW_TAG_SPM)?.toString()
        set(value) {
            setTag(VIEW_TAG_SPM, value)
        }
    /**
     * Keeps a reference to another View in this View's tags; a tag of any other type reads as
     * null.
     */
    @JvmStatic
    var View.moduleOfClickView: View?
        get() = getTag(VIEW_TAG_MODULE_OF_CLICK_VIEW) as? View
        set(value) {
            setTag(VIEW_TAG_MODULE_OF_CLICK_VIEW, value)
        }
    @JvmStatic
    var View.pageId: String?
        get() = getTag(VIEW_TAG_PAGE_ID)?.toString()
        set(value) {
            setTag(VIEW_TAG_PAGE_ID, value)
        }

    // Function-style accessors for the callers that pass the view as an argument; the JVM names
    // differ from the extension properties' static accessors, which Java callers already reach.

    @JvmName("getBizDataOf")
    fun getBizData(view: View): MutableMap<String, Any>? = view.bizData

    @JvmName("setBizDataOf")
    fun setBizData(view: View, value: MutableMap<String, Any>?) {
        view.bizData = value
    }

    @JvmName("getItemNameOf")
    fun getItemName(view: View): String? = view.itemName

    @JvmName("setItemNameOf")
    fun setItemName(view: View, value: String?) {
        view.itemName = value
    }

    @JvmName("getModuleIndexOf")
    fun getModuleIndex(view: View): Int? = view.moduleIndex

    @JvmName("setModuleIndexOf")
    fun setModuleIndex(view: View, value: Int?) {
        view.moduleIndex = value
    }

    @JvmName("getModuleLengthOf")
    fun getModuleLength(view: View): Int? = view.moduleLength

    @JvmName("setModuleLengthOf")
    fun setModuleLength(view: View, value: Int?) {
        view.moduleLength = value
    }

    @JvmName("getModuleNameOf")
    fun getModuleName(view: View): String? = view.moduleName

    @JvmName("setModuleNameOf")
    fun setModuleName(view: View, value: String?) {
        view.moduleName = value
    }

    @JvmName("getObjectIdOf")
    fun getObjectId(view: View): String? = view.objectId

    @JvmName("setObjectIdOf")
    fun setObjectId(view: View, value: String?) {
        view.objectId = value
    }

    @JvmName("getPageIdOf")
    fun getPageId(view: View): String? = view.pageId

    @JvmName("getPageNameOf")
    fun getPageName(view: View): String? = view.pageName

    @JvmName("getSpmOf")
    fun getSpm(view: View): String? = view.spm

    @JvmName("setTrackClickOf")
    fun setTrackClick(view: View, value: Boolean) {
        view.trackClick = value
    }

    @JvmName("setTrackExposureOf")
    fun setTrackExposure(view: View, value: Boolean) {
        view.trackExposure = value
    }

    /**
     * Each key must stay distinct; setTag(int, Object) rejects keys whose top byte is below 2, and
     * these negative values have their top bits set, so they pass without resource ids.
     */
    const val VIEW_TAG_MODULE_NAME = -8001
    const val VIEW_TAG_PAGE_NAME = -8000
    const val VIEW_TAG_ITEM_NAME = -8002
    const val VIEW_TAG_MODULE_INDEX = -8003
    const val VIEW_TAG_MODULE_LENGTH = -8004
    const val VIEW_TAG_TRACK_EXPOSURE = -8005
    const val VIEW_TAG_TRACK_CLICK = -8006
    const val VIEW_TAG_OBJECT_ID = -8007
    const val VIEW_TAG_BIZ_DATA = -8008
    const val VIEW_TAG_MODULE_OF_CLICK_VIEW = -8009
    const val VIEW_TAG_SPM = -8010
    const val VIEW_TAG_PAGE_ID = -8011
}

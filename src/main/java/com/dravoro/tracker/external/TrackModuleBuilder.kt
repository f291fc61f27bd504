/*
 * Marks a view as a tracked module by writing its name, position, biz data, object id and
 * exposure/click flags into view tags. Construction resets every one of those tags, so each
 * builder starts from a clean view even when the view is reused. The chained calls then switch on
 * only what is asked for. TrackModuleListBuilder drives this class for each RecyclerView child as
 * it attaches.
 */
package com.dravoro.tracker.external

import android.view.View
import com.dravoro.tracker.external.KTracker.ObjectType
import com.dravoro.tracker.internal.util.TagUtil

class TrackModuleBuilder internal constructor(private val view: View, name : String) {
    init {
        TagUtil.setModuleName(view, name)
        //用户有可能在使用同一个 view 的时候上报不同的内容，多次调用 trackModule，先 clear 掉之前的内容
        TagUtil.setObjectId(view, null)
        TagUtil.setBizData(view, null)
        TagUtil.setModuleIndex(view, null)
        TagUtil.setModuleLength(view, null)
        TagUtil.setTrackExposure(view, false)
        TagUtil.setTrackClick(view, false)
    }

    /** 给控件设置业务数据 */
    fun addExtraData(key: String, value: Any): TrackModuleBuilder {
        var map = TagUtil.getBizData(view)
        if (map == null) {
            map = HashMap()
        }
        map[key] = value
        TagUtil.setBizData(view, map)
        return this
    }

    fun addExtraData(kv: Map<String, Any>): TrackModuleBuilder {
        var map = TagUtil.getBizData(view)
        if (map == null) {
            map = HashMap()
        }
        map.putAll(kv)
        TagUtil.setBizData(view, map)
        return this
    }

    /**
     * Replaces the biz data as a whole rather than merging it; passing null leaves the view with
     * none.
     */
    internal fun setExtras(bizData: MutableMap<String, Any>?) : TrackModuleBuilder {
        TagUtil.setBizData(view, bizData)
        return this
    }

    /** 给控件设置一个额外的参数：位置 */
    fun setPosition(index: Int, length: Int): TrackModuleBuilder {
        val name = TagUtil.getModuleName(view)
        // Appends the suffix only once. For example, "feed" becomes "feed_LIST", and a second
        // setPosition keeps "feed_LIST" because the name already contains the suffix.
        if (name == null || !name.contains("_LIST")) {
            TagUtil.setModuleName(view, TagUtil.getModuleName(view) + "_LIST")
        }
        TagUtil.setModuleIndex(view, index)
        TagUtil.setModuleLength(view, length)
        return this
    }

    /** 控制曝光事件 */
    fun trackExposure(): TrackModuleBuilder {
        TagUtil.setTrackExposure(view, true)
        return this
    }

    /** 控制点击事件 */
    fun trackClick(): TrackModuleBuilder {
        TagUtil.setTrackClick(view, true)
        return this
    }

    fun setObjectId(type: ObjectType, value: Any?) : TrackModuleBuilder{
        TagUtil.setObjectId(view, type.toObjectId(value))
        return this
    }
}

/*
 * Marks a view as a clickable tracked item. Construction writes the item name and click flag into
 * the view's tags and wipes any object id and biz data left by an earlier call. The chained calls
 * then add biz data and an object id to those same tags.
 */
package com.dravoro.tracker.external

import android.view.View
import com.dravoro.tracker.external.KTracker.ObjectType
import com.dravoro.tracker.internal.util.TagUtil

class TrackItemBuilder internal constructor(private val view: View, name : String) {
    init {
        TagUtil.setItemName(view, name)
        //用户有可能在使用同一个 view 的时候上报不同的内容，多次调用 trackItem，先 clear 掉之前的内容
        TagUtil.setObjectId(view, null)
        TagUtil.getBizData(view)?.clear()

        TagUtil.setTrackClick(view, true)
    }

    /** 给控件设置业务数据 */
    fun addExtraData(key: String, value: Any): TrackItemBuilder {
        // Reuses the view's existing biz data map when there is one, so entries from earlier calls
        // on this builder add up instead of replacing each other.
        var map = TagUtil.getBizData(view)
        if (map == null) {
            map = HashMap()
        }
        map[key] = value
        TagUtil.setBizData(view, map)
        return this
    }

    fun addExtraData(kv: Map<String, Any>): TrackItemBuilder {
        var map = TagUtil.getBizData(view)
        if (map == null) {
            map = HashMap()
        }
        map.putAll(kv)
        TagUtil.setBizData(view, map)
        return this
    }

    fun setObjectId(type: ObjectType, value: Any) : TrackItemBuilder{
        TagUtil.setObjectId(view, type.toObjectId(value))
        return this
    }
}

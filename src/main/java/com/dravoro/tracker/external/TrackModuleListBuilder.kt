/*
 * Collects list-wide tracking settings for a RecyclerView. On commit, it applies them to each
 * child view as it attaches, so recycled item views are tagged again for their current adapter
 * position. Each setting has a shared form and a per-position list form, and when both are set the
 * shared one wins. The listener reads these fields at each attach, so changes made after commit
 * reach only views attached later.
 */
package com.dravoro.tracker.external

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.tracker.external.KTracker.ObjectType
import com.dravoro.tracker.internal.util.TagUtil

/**
 * 该类用于给 RecyclerView 中的 itemView 设置埋点配置，通过监听子 View 的状态来进行统一的设置
 * 使用方法：
 * ```
 * recyclerView.trackModuleList(LIST) {
 *     addExtraData(key, value)
 *     setObjectId(type, id)
 *     trackClick()
 *     trackExposure()
 * }
 * ```
 */
class TrackModuleListBuilder internal constructor(private val recyclerView: RecyclerView,
                                                  private val name: String) {
    private var objectIdType: ObjectType? = null
    private var objectId: Any? = null
    private var objectIdList: List<Any>? = null

    private var bizData: MutableMap<String, Any>? = null
    private var bizDataList: List<MutableMap<String, Any>>? = null

    private var trackExposure = false
    private var trackClick = false

    /**
     * 设置公共的 BizData，这里是所有元素共有内容，如果有元素需要单独的 biz data，使用 [addExtraDataList]
     */
    fun addExtraData(key: String, value: Any): TrackModuleListBuilder {
        bizData = bizData?.apply {
            set(key, value)
        } ?: hashMapOf(key to value)
        return this
    }

    fun addExtraDataList(key: String, value: List<Any>) : TrackModuleListBuilder {
        // Later calls write into the maps made by the first call, so value needs at least as many
        // entries as that first list. For example, [1,2] under "a" then [3,4] under "b" gives
        // [{a=1,b=3},{a=2,b=4}].
        bizDataList?.let {
            it.forEachIndexed { index, map ->
                map[key] = value[index]
            }
        } ?: run {
            bizDataList = value.map {
                hashMapOf<String, Any>(key to it)
            }
        }

        return this
    }

    /**
     * 给整个 RecyclerView 下的元素设置一个 ObjectId，这里是所有元素共有内容，如果每个 View 都不同
     * 则需要使用 [setObjectIdList]
     */
    fun setObjectId(type: ObjectType, value: Any): TrackModuleListBuilder {
        objectIdType = type
        // Built now: a custom-key type is shared, and a later withCustomKey call changes its key.
        objectId = type.toObjectId(value)
        return this
    }

    fun setObjectIdList(type: ObjectType, value: List<Any>) : TrackModuleListBuilder {
        objectIdType = type
        // Ids are converted once here; entry i belongs to adapter position i.
        objectIdList = value.map { type.toObjectId(it) }
        return this
    }

    fun trackExposure(): TrackModuleListBuilder {
        trackExposure = true
        return this
    }

    fun trackClick(): TrackModuleListBuilder {
        trackClick = true
        return this
    }

    /**
     * 配置上面所有的内容，在该回调中为 recyclerView 的 itemView 做自动化配置
     */
    fun commit() {
        //先清空之前的所有请求
        recyclerView.clearOnChildAttachStateChangeListeners()
        //添加一个 View 添加的 listener
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            // Creating a fresh TrackModuleBuilder first clears every tag the view carried for its
            // previous position. The current position's settings are then applied on top.
            override fun onChildViewAttachedToWindow(view: View) {
                //为每一个添加的 View 设置埋点的 tag
                val module = TrackModuleBuilder(view, name)
                //获取位置
                val adapterPosition = recyclerView.getChildViewHolder(view).adapterPosition
                module.setPosition(adapterPosition, recyclerView.adapter?.itemCount ?: 1)

                // getOrNull returns null when the position is -1 or past the end of the list, so
                // such a view gets no object id.
                val innerId = objectId ?: objectIdList?.getOrNull(adapterPosition)
                objectIdType?.let {
                    innerId?.let { objId ->
                        TagUtil.setObjectId(view, objId.toString())
                    }
                }

                val innerData = bizData ?: bizDataList?.getOrNull(adapterPosition)
                module.setExtras(innerData)

                if (trackExposure) module.trackExposure()
                if (trackClick) module.trackClick()
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
    }
}

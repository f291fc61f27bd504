package com.dravoro.tracker.external

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.eventtracker.collector.NativeViewEventCollector
import com.dravoro.tracker.internal.hook.page.PageManager
import com.dravoro.tracker.internal.util.TagUtil

/**
 * 给 View 设置包含自定义参数的点击事件
 */
fun View.triggerClickEvent(extra: Map<String, Any>) {
    NativeViewEventCollector.eventSender.send(this, extra)
}

/**
 * 给控件设置业务数据
 */
fun View.updateExtra(key: String, value: Any?): View {
    // A null value is dropped, so an earlier value stored under the same key is kept, not cleared.
    if (value == null) return this
    val extras = TagUtil.getBizData(this)
    // An existing map is changed in place; a new map is only stored when the view has none yet.
    if (extras != null) {
        extras[key] = value
    } else {
        // The key-value pair is written straight to the view's tag, so it applies without calling
        // trackItem or trackModule.
        TagUtil.setBizData(this, hashMapOf(key to value))
    }
    return this
}

/**
 * 给一个 View 添加埋点模块的信息
 * @param name 模块的名字，必传
 */
fun View.trackModule(name: String): TrackModuleBuilder = TrackModuleBuilder(this, name)

/**
 * 给 View 创建一个埋点模块的 Builder
 * @param name ：模块的名字，必传
 * @param init 配置额外信息的回调
 */
fun View.trackModule(name: String, init: TrackModuleBuilder.() -> Unit) {
    TrackModuleBuilder(this, name).init()
}

/**
 * 给一个 View 添加埋点控件的信息，此方法是配置这个控件是一个点击事件
 * @param name ：空间的名字，必传
 */
fun View.trackItem(name: String): TrackItemBuilder = TrackItemBuilder(this, name)

/**
 * 给 View 创建一个埋点控件的 Builder
 * @param name ：空间的名字，必传
 * @param init : 配置额外信息的回调
 */
fun View.trackItem(name: String, init: TrackItemBuilder.() -> Unit) {
    TrackItemBuilder(this, name).init()
}

/**
 * 给一个 RecyclerView 添加埋点控件的信息
 * @param name ：具体模块的名字
 */
fun RecyclerView.trackModuleList(name: String): TrackModuleListBuilder = TrackModuleListBuilder(this, name)

/**
 * 给 RecyclerView 创建一个埋点列表的 Builder，配置完成后自动 commit
 * @param name ：具体模块的名字
 * @param init : 配置额外信息的回调
 */
fun RecyclerView.trackModuleList(name: String, init: TrackModuleListBuilder.() -> Unit): TrackModuleListBuilder = TrackModuleListBuilder(this, name).apply {
    init()
    commit()
}

/**
 * 给 Activity 设置一个额外的信息，用于上报
 */
fun Activity.addPageExtra(key: String, value: Any?) {
    // A null value is ignored rather than passed on, so it never removes an existing page extra.
    value?.let { PageManager.addPageExtra(this, key, it) }
}

fun Activity.setPageExtra(extra: Map<String, Any>) {
    PageManager.setPageExtra(this, extra)
}

/**
 * 给 Fragment 设置一个额外的信息，用于上报
 */
fun Fragment.addPageExtra(key: String, value: Any?) {
    // Same rule as for Activity: a null value is skipped.
    value?.let { PageManager.addPageExtra(this, key, it) }
}

fun Fragment.setPageExtra(extra: Map<String, Any>) {
    PageManager.setPageExtra(this, extra)
}

/**
 * 针对 Fragment 的 show/hide 状态来通知其状态
 */
fun Fragment.trackFragmentVisible() {
    PageManager.onFragmentVisible(this)
}

fun Fragment.trackFragmentInvisible() {
    PageManager.onFragmentInvisible(this)
}

/*
 * Builds a TrafficSnapshot from TrafficParamsHelper, caches it and pushes new versions to
 * observers. The first getSnapshot or observe call registers a change listener and builds the
 * first snapshot while holding the object's lock. Each change callback rebuilds under that same
 * lock, stores the result, then calls the observers after releasing it. The snapshot is null
 * whenever the helper returns no map.
 */
package com.dravoro.base.business.traffic_common

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 提供给业务拿的数据的入口。外部使用这里的[getSnapshot]方法即可
 */
object TrafficCommonContext {

    /**
     * Snapshot 变更的回调接口
     */
    fun interface SnapshotObserver {
        fun onSnapshotChanged(snapshot: TrafficSnapshot?)
    }

    @Volatile
    private var initialized: Boolean = false

    @Volatile
    private var snapshot: TrafficSnapshot? = null

    /**
     * Observer 集合。使用 [CopyOnWriteArrayList]：读多写少、遍历只读、写时拷贝。
     *
     * 注意：调进同一实例的 [observe] 不会重复，但如果业务方用匿名 lambda/方法引用
     * 每次都是不同实例，必须由业务方自行保证只注册一次（或在生命周期/单例中注册）。
     */
    private val observers = CopyOnWriteArrayList<SnapshotObserver>()

    @Synchronized
    private fun ensureInitialized() {
        // Checked inside the lock, so concurrent first calls register the listener only once.
        if (initialized) return
        // 注册底层数据变更监听
        TrafficParamsHelper.addOnTrafficChangedListener(trafficChangedListener)
        // A change that fires after registration but before this build waits on the lock and then
        // rebuilds, so it is not lost.
        snapshot = buildSnapshot()
        initialized = true
    }

    /**
     * Absent keys give null, not "", unlike ChannelLevelOne.
     */
    private fun lookup(item: Map<TrafficParam, String>, column: TrafficParam): String? {
        return item.get(column)
    }

    private fun buildSnapshot(): TrafficSnapshot? {
        // A null map yields a null snapshot, and observers then receive null.
        val item = TrafficParamsHelper.getAll() ?: return null
        return TrafficSnapshot(
            lookup(item, TrafficParam.UTM_SOURCE),
            lookup(item, TrafficParam.UTM_MEDIUM),
            lookup(item, TrafficParam.UTM_CAMPAIGN),
            lookup(item, TrafficParam.UTM_CONTENT),
            lookup(item, TrafficParam.UTM_TERM),
            lookup(item, TrafficParam.UTM_ID),
            lookup(item, TrafficParam.AID),
            lookup(item, TrafficParam.AFF_PID),
            lookup(item, TrafficParam.AFF_SID),
            lookup(item, TrafficParam.AFF_ADID),
            lookup(item, TrafficParam.GCLID),
            lookup(item, TrafficParam.DCLID),
            lookup(item, TrafficParam.GCLSRC),
            lookup(item, TrafficParam.WBRAID),
            lookup(item, TrafficParam.GBRAID),
            lookup(item, TrafficParam.MSCLKID),
            lookup(item, TrafficParam.YCLID),
            lookup(item, TrafficParam.TTCLID),
            lookup(item, TrafficParam.META_CAMPAIGN_IDS),
            lookup(item, TrafficParam.CHANNEL_LEVEL_1),
            lookup(item, TrafficParam.KLC_L1),
            TrafficParamsHelper.getTrafficRetain(),
            TrafficParamsHelper.getCacheTime()
        )
    }

    /**
     * 底层数据变更后，重建 snapshot 并通知所有观察者。
     * 因为 [observers] 是 CopyOnWriteArrayList，遍历是无锁的快照迭代。
     */
    private fun rebuildAndNotify() {
        // Locked together with [ensureInitialized]: builds run one at a time, so the latest build is stored last.
        val current = synchronized(this) {
            buildSnapshot().also { snapshot = it }
        }
        // Observers run on the notifying thread and receive the value built by this call. That
        // value may already be replaced by a later rebuild.
        for (obs in observers) {
            obs.onSnapshotChanged(current)
        }
    }

    /**
     * Kept in a field so the same instance is the one registered with the helper.
     */
    private val trafficChangedListener = OnTrafficChangedListener {
        rebuildAndNotify()
    }


    /**
     * 获取初始化好的 TrafficSnapshot
     */
    fun getSnapshot(): TrafficSnapshot? {
        ensureInitialized()
        // Returns the cached value without rebuilding, and it may be null.
        return snapshot
    }





    /**
     * 订阅 Snapshot变更。
     *
     * 回调在 [rebuildAndNotify] 中同步执行。
     */
    fun observe(observer: SnapshotObserver) {
        ensureInitialized() // 保证底层和内部 listener 已注册
        // addIfAbsent compares with equals, so registering the same instance twice stores it once.
        observers.addIfAbsent(observer)
    }

    /**
     * 取消订阅。线程安全，可在任意线程调用。
     */
    fun unobserve(observer: SnapshotObserver) {
        // Removing an observer that was never registered does nothing. The helper listener stays
        // registered either way.
        observers.remove(observer)
    }
}

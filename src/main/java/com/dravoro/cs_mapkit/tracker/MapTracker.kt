/*
 * Tracks one map load and logs an InitMapStart event plus at most one result event per load:
 * MapLoaded, MapSlow, InitMapError or MapAbort. Public callbacks may arrive on any thread, but
 * every state change in them is routed through the main-thread handler. onInitMap resets the
 * state, builds page_id, logs or defers the start event, and arms a sentinel timer. When the
 * sentinel fires while the map is visible and the host is resumed, a snapshot may be judged blank.
 * A suspect failure first earns one more sentinel round and only then becomes InitMapError. The
 * shared flags started, terminal and destroyed gate every result so that only the first result per
 * load is logged.
 */
package com.dravoro.cs_mapkit.tracker

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.dravoro.cs_mapkit.provider.MapkitProviderManager

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 地图加载打点：上报 InitMapStart 及终态 InitMapResult（MapLoaded / MapSlow / InitMapError / MapAbort）。
 *
 * - 公开入口可在任意线程调用，状态变更一律抛到主线程执行。
 * - 显式加载失败(onMapLoadError)直接报 InitMapError，不走哨兵兜底。
 * - 哨兵超时：地图不可见或宿主未 resume 时延后，待可见/resume 后重启哨兵；
 *   地图可见且宿主已 resume 时，有快照服务则截图判白，非白报 MapSlow；
 *   白屏、截图超时或无快照服务视为可疑失败，首次再续一轮哨兵，再次则报 InitMapError。
 *
 * page_id = 随机 UUID + url_path，onInitMap 时生成。
 */
class MapTracker {

    /**
     * All timers and posted state changes share this main-looper handler, so removeCallbacks in
     * cancelSentinel can cancel them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // 打点字段（mapPlace/pageSpm/renderHost 由 setBizInfo 注入；未注入时取默认值）
    private var mapType = ""
    private var mapPlace = "unknown"
    private var pageSpm = ""
    private var renderHost = "native"

    // 页面 URL path：onInitMap 时自动解析，setUrlPath 注入的覆盖值优先
    private var urlPath = ""
    /**
     * When this is non-empty it wins over the resolved urlPath, both in onInitMap and again at
     * report time.
     */
    internal var urlPathOverride = ""

    /** 随机 UUID + urlPath，onInitMap 时生成 */
    private var pageId = ""

    // 快照服务（由 bind 注入；未注入时不做白屏判定）
    private var snapshotProvider: MapSnapshotProvider? = null
    /**
     * Called once per sentinel timeout, and any exception it throws is swallowed as a null zoom
     * level.
     */
    private var zoomLevelProvider: (() -> Double?)? = null

    // 状态机
    private var mapView: View? = null
    private var startTime = 0L
    /**
     * Set as soon as a result is logged, and it blocks every later result until onInitMap clears
     * it.
     */
    private var terminal = false
    private var started = false
    private var destroyed = false

    /**
     * Last error recorded by onSdkException; it is attached to MapLoaded, MapAbort and sentinel
     * InitMapError events and drives had_load_error.
     */
    private var lastSdkErrorCode: String? = null
    private var lastSdkErrorMsg: String? = null

    /**
     * True while InitMapStart is waiting for the view to attach to a window.
     */
    private var startReportPending = false
    /**
     * 0 means no suspect failure has happened yet; after the first one it becomes 1, so the second
     * one is logged as a failure.
     */
    private var sentinelRound = 0
    /**
     * Set when a sentinel fired while the map was hidden or the host was paused; a visibility or
     * resume callback clears it and restarts the sentinel.
     */
    internal var sentinelDeferred = false

    /**
     * Bumped before each capture, so a snapshot callback or timeout from an older capture sees a
     * different number and does nothing.
     */
    internal var snapshotGeneration = 0
    private var snapshotTimeoutTask: Runnable? = null

    private val sentinelTask = Runnable { onSentinelTimeout() }

    /**
     * Runs the block inline when already on the main thread, so calls from the main thread change
     * state before they return, and posts it otherwise.
     */
    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    /**
     * A result may be logged only when tracking is enabled, a load has started, no result exists
     * yet and the tracker is not destroyed.
     */
    internal fun canReportTerminal(): Boolean = MapTrackerConfig.enabled && started && !terminal && !destroyed

    internal fun startSentinel() {
        val cfg = MapTrackerConfig
        if (!cfg.sentinelEnabled) return
        // Cancelling first keeps at most one sentinel pending, and it also drops any snapshot
        // timeout still pending from a previous round.
        cancelSentinel()
        mainHandler.postDelayed(sentinelTask, cfg.sentinelTimeoutMs)
    }

    private fun cancelSentinel() {
        mainHandler.removeCallbacks(sentinelTask)
        cancelSnapshotTimeout()
    }

    internal fun cancelSnapshotTimeout() {
        snapshotTimeoutTask?.let { mainHandler.removeCallbacks(it) }
        snapshotTimeoutTask = null
    }

    private fun flushPendingStart() {
        if (startReportPending) reportStart()
    }

    private fun hostLifecycleOwner(): LifecycleOwner? {
        var ctx: Context? = mapView?.context
        // Unwraps wrapper contexts until an Activity or a non-wrapper is reached, so a themed
        // wrapper around an Activity still resolves to it.
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        return ctx as? LifecycleOwner
    }

    private fun isHostResumed(): Boolean {
        // A host that is not a LifecycleOwner counts as resumed, so only visibility can defer the
        // sentinel.
        val owner = hostLifecycleOwner() ?: return true
        return owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    private fun isVisible(): Boolean {
        val view = mapView ?: return false
        // Requires both the view ancestry to be shown and the window to be visible; with no bound
        // view the map counts as hidden.
        return view.isShown && view.windowVisibility == View.VISIBLE
    }

    private fun onHostResumed() {
        runOnMain {
            // Resume only matters if a sentinel was deferred and no result has been logged since.
            if (sentinelDeferred && canReportTerminal()) {
                sentinelDeferred = false
                startSentinel()
            }
        }
    }

    private fun onSentinelTimeout() {
        if (!canReportTerminal()) return
        if (!isVisible() || !isHostResumed()) {
            // 不可见或宿主未 resume：标记延后，可见时监听宿主 resume，并重启哨兵
            sentinelDeferred = true
            // The resume observer is added only when the map is visible, because a hidden map
            // waits for onWindowVisibilityChanged instead.
            if (isVisible()) watchHostResume()
            // The sentinel keeps re-arming while the map stays hidden, so each timeout re-checks
            // the state.
            startSentinel()
            return
        }
        sentinelDeferred = false
        val provider = snapshotProvider
        if (provider == null || !MapTrackerConfig.blankVerdictEnabled) {
            // 无快照服务或判白关闭：直接按超时处理
            onSuspectFail("timeout")
            return
        }
        val zoomLevel = try {
            zoomLevelProvider?.invoke()
        } catch (_: Throwable) {
            null
        }
        // The capture callback and the timeout race, and the AtomicBoolean lets only the first of
        // them act.
        snapshotGeneration++
        val myGeneration = snapshotGeneration
        val once = AtomicBoolean(false)
        val timeoutTask = Runnable {
            if (once.compareAndSet(false, true) && myGeneration == snapshotGeneration) {
                snapshotTimeoutTask = null
                onSuspectFail("timeout")
            }
        }
        snapshotTimeoutTask = timeoutTask
        mainHandler.postDelayed(timeoutTask, MapTrackerConfig.snapshotTimeoutMs)
        try {
            provider.captureSnapshot { bitmap ->
                if (bitmap != null && once.compareAndSet(false, true)) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        if (myGeneration == snapshotGeneration) {
                            cancelSnapshotTimeout()
                            onSnapshotResult(bitmap, zoomLevel)
                        }
                    } else {
                        mainHandler.post {
                            if (myGeneration == snapshotGeneration) {
                                cancelSnapshotTimeout()
                                onSnapshotResult(bitmap, zoomLevel)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A throwing capture counts as a timeout unless the callback already won the race.
            if (once.compareAndSet(false, true)) {
                cancelSnapshotTimeout()
                onSuspectFail("timeout")
            }
        }
    }

    internal fun onSnapshotResult(bitmap: Bitmap?, zoomLevel: Double?) {
        if (!canReportTerminal()) return
        // A non-blank snapshot means the map rendered but too slowly, so MapSlow is logged with
        // the elapsed time.
        if (MapBlankDetector.isBlank(bitmap, zoomLevel)) {
            onSuspectFail("snapshot_blank")
        } else {
            report("InitMapResult", "MapSlow", SystemClock.elapsedRealtime() - startTime)
        }
    }

    private fun onSuspectFail(errorSource: String) {
        if (!canReportTerminal()) return
        // For example, with a sentinel timeout T, a blank snapshot at T triggers round two, and a
        // second blank snapshot near 2T logs InitMapError with error_source snapshot_blank.
        if (sentinelRound == 0) {
            sentinelRound = 1
            startSentinel()
        } else {
            reportFail(errorSource)
        }
    }

    private fun reportStart() {
        startReportPending = false
        report("InitMap", "InitMapStart")
    }

    private fun reportFail(errorSource: String) {
        if (!canReportTerminal()) return
        // Flushing a deferred start first keeps InitMapStart logged before the result.
        flushPendingStart()
        terminal = true
        cancelSentinel()
        report(
            "InitMapResult",
            "InitMapError",
            SystemClock.elapsedRealtime() - startTime,
            errorSource,
            lastSdkErrorCode,
            lastSdkErrorMsg,
        )
    }

    private fun report(
        apiType: String,
        status: String,
        durationMs: Long = 0,
        errorSource: String? = null,
        errorCode: String? = null,
        errorMsg: String? = null,
    ) {
        // If no provider or logger is available, the event is dropped silently, while the state
        // changes made by the caller still stand.
        val logger = MapkitProviderManager.provider()?.mapkitLogger() ?: return
        val params = mapOf<String, Any?>(
            "api_type" to apiType,
            "map_type" to mapType,
            "map_place" to mapPlace,
            "page_spm" to pageSpm,
            "page_id" to pageId,
            "mapStatus" to status,
            "error_source" to (errorSource ?: ""),
            "error_code" to (errorCode ?: ""),
            "error_msg" to (errorMsg ?: ""),
            "load_duration_ms" to durationMs,
            "visibility" to if (isVisible()) 1 else 0,
            "url_path" to urlPathOverride.ifEmpty { urlPath },
            "render_host" to renderHost,
            "flavor" to "cn",
            "version" to "1.1.0",
            "Scene" to "MapTracker",
            "had_load_error" to if (lastSdkErrorCode != null) 1 else 0,
        )
        // Error results go to the error level, and every other status goes to the info level.
        if (status == "InitMapError") logger.e(params) else logger.i(params)
    }

    private fun watchHostResume() {
        // Only one observer is registered at a time; repeated deferrals reuse it.
        if (hostResumeObserver != null) return
        val owner = hostLifecycleOwner() ?: return
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        unwatchHostResume()
                        onHostResumed()
                    }
                    // When the host is destroyed, the observer is removed without restarting the
                    // sentinel.
                    Lifecycle.Event.ON_DESTROY -> unwatchHostResume()
                    else -> Unit
                }
            }
        }
        hostResumeObserver = observer to owner
        owner.lifecycle.addObserver(observer)
    }

    private fun unwatchHostResume() {
        val (observer, owner) = hostResumeObserver ?: return
        hostResumeObserver = null
        owner.lifecycle.removeObserver(observer)
    }

    private var hostResumeObserver: Pair<LifecycleEventObserver, LifecycleOwner>? = null

    // ---- 对外入口 ----

    fun bind(
        view: View?,
        snapshotProvider: MapSnapshotProvider?,
        zoomLevelProvider: (() -> Double?)?,
    ) {
        // Assigned directly rather than on the main thread, so bind before onInitMap for the view
        // context, attach state and page info to be used.
        mapView = view
        this.snapshotProvider = snapshotProvider
        this.zoomLevelProvider = zoomLevelProvider
    }

    fun onAttachedToWindow() {
        runOnMain {
            // Mirrors canReportTerminal without the terminal check, so a pending start can still
            // be logged here.
            if (startReportPending && MapTrackerConfig.enabled && started && !destroyed) {
                reportStart()
            }
        }
    }

    fun onDestroy() {
        runOnMain {
            // MapAbort is logged only when a load is still open and its start event was already
            // logged; a load whose start is still pending ends with no events.
            if (canReportTerminal() && !startReportPending && startTime > 0) {
                terminal = true
                report(
                    "InitMapResult",
                    "MapAbort",
                    SystemClock.elapsedRealtime() - startTime,
                    errorCode = lastSdkErrorCode,
                    errorMsg = lastSdkErrorMsg,
                )
            }
            // Cleanup runs even when nothing was logged, and it also drops the providers so they
            // are not kept alive.
            destroyed = true
            startReportPending = false
            unwatchHostResume()
            cancelSentinel()
            snapshotProvider = null
            zoomLevelProvider = null
        }
    }

    fun onInitMap(mapType: String) {
        runOnMain {
        if (!MapTrackerConfig.enabled) return@runOnMain
        this.mapType = mapType
        started = true
        terminal = false
        destroyed = false
        lastSdkErrorCode = null
        lastSdkErrorMsg = null
        // A new load gets a fresh retry budget, and any observer left from the previous load is
        // removed.
        sentinelRound = 0
        sentinelDeferred = false
        unwatchHostResume()
        startTime = SystemClock.elapsedRealtime()
        val ctx = mapView?.context
        // pageSpm is resolved only while empty, so a value from setBizInfo or an earlier load is
        // kept.
        if (pageSpm.isEmpty()) {
            pageSpm = MapPageInfoResolver.resolvePageSpm(ctx)
        }
        urlPath = urlPathOverride.ifEmpty { MapPageInfoResolver.resolveUrlPath(ctx) }
        // The path is appended to a random UUID, so urlPath "/map" gives page_id "<uuid>/map".
        pageId = UUID.randomUUID().toString() + urlPath
        // 未 attach 时 InitMapStart 顺延到 onAttachedToWindow 补报
        if (mapView != null && !mapView!!.isAttachedToWindow) {
            startReportPending = true
        } else {
            reportStart()
        }
        startSentinel()
        }
    }

    fun onMapLoadError(errorCode: String?, errorMsg: String?) {
        runOnMain {
            if (!canReportTerminal()) return@runOnMain
            flushPendingStart()
            terminal = true
            cancelSentinel()
            // No duration is passed here, so load_duration_ms is logged as 0 for callback errors.
            report("InitMapResult", "InitMapError", errorSource = "callback", errorCode = errorCode, errorMsg = errorMsg)
        }
    }

    fun onMapLoaded() {
        runOnMain {
            if (!canReportTerminal()) return@runOnMain
            flushPendingStart()
            terminal = true
            cancelSentinel()
            report(
                "InitMapResult",
                "MapLoaded",
                SystemClock.elapsedRealtime() - startTime,
                errorCode = lastSdkErrorCode,
                errorMsg = lastSdkErrorMsg,
            )
        }
    }

    fun onSdkException(errorCode: String?, errorMsg: String?) {
        runOnMain {
            if (!canReportTerminal()) return@runOnMain
            // These fields only record the error; the load stays open and the error rides along on
            // the eventual result.
            lastSdkErrorCode = errorCode
            lastSdkErrorMsg = errorMsg
        }
    }

    fun onWindowVisibilityChanged(visible: Boolean) {
        runOnMain {
            // Only a visible transition restarts a deferred sentinel, and a hidden transition
            // changes nothing.
            if (visible && sentinelDeferred && canReportTerminal()) {
                sentinelDeferred = false
                startSentinel()
            }
        }
    }

    /**
     * 注入打点参数；空值不覆盖已有值。页面身份在 onInitMap 时生成，不在此注入。
     *
     * @param mapPlace     地图场景
     * @param pageSpm      页面 SPM
     * @param renderHost   渲染宿主
     */
    fun setBizInfo(mapPlace: String?, pageSpm: String?, renderHost: String?) {
        // This runs on the calling thread, not through runOnMain.
        if (!mapPlace.isNullOrEmpty()) this.mapPlace = mapPlace
        if (!pageSpm.isNullOrEmpty()) this.pageSpm = pageSpm
        if (!renderHost.isNullOrEmpty()) this.renderHost = renderHost
    }

    /**
     * 宿主页面 URL path 覆盖值；非空时优先于自动解析的 url_path。
     */
    fun setUrlPath(urlPath: String?) {
        runOnMain {
            // A null or empty value leaves the existing override in place, and a set override is
            // read when later events are logged.
            if (!urlPath.isNullOrEmpty()) urlPathOverride = urlPath
        }
    }
}

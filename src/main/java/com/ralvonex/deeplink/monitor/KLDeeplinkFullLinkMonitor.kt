/*
 * Turns each external entry into one monitored session held in a single field and reports it as a
 * Sentry transaction plus a log line. Start calls create the session with a random trace id.
 * Bookkeeping calls and Cable callbacks then append attributes and timestamped stages. The first
 * finish call clears the field, keeps a FinishedSession snapshot for the late-render window and
 * reports. Several calls that arrive with no session emit a standalone log line and breadcrumb
 * instead. Mutating methods lock on the object itself, while the watcher getters only read
 * volatile fields.
 */
package com.ralvonex.deeplink.monitor

import android.net.Uri
import android.os.SystemClock
import android.webkit.WebViewClient
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.flutter.astronomia.NavigationStackManager
import com.dravoro.router.Cable
import com.dravoro.router.KLCableLifecycleListener
import com.ralvonex.utils.AppLaunchUtil
import io.sentry.Breadcrumb
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.SpanStatus
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * 深链全链路监控（仅海外包）。
 *
 * 一次外部进入（scheme / app link / push / 短链 / 延迟深链回放）为一个会话，以 trace id 串联：
 * 入口 -> 交接（Splash / 短链 / 直达）-> 分发（Cable）-> 落地（原生页 / 首页容器 / WebView / Flutter）。
 * 会话以成功落地、失败、退到后台或被新入口打断结束，结束时整段链路作为一个 Sentry transaction 上报；
 * 结束后一段时间内仍观察迟到的渲染（late render）。
 *
 * 所有入口都可能来自主线程以外（WebView 回调、Flutter channel、协程），状态变更均加锁。
 */
object KLDeeplinkFullLinkMonitor {

    private const val TAG = "KLDeeplinkFullLinkMonitor"

    /** 未分发的会话超过该时长后，新的入口视为新会话。 */
    private const val STALE_SESSION_MS = 30_000L

    /** 会话结束后观察迟到渲染的时长。 */
    private const val LATE_RENDER_WINDOW_MS = 10_000L

    /**
     * A dispatch URL with this prefix, or any URL beginning with http in any letter case, marks
     * the session as expecting a WebView landing.
     */
    private const val WEBVIEW_ROUTE = "dravoro-h5://webview"

    /**
     * Mutable state of one in-flight entry, created only in startWithURL and changed only while
     * the object's lock is held; generation is the counter value at creation.
     */
    private class Session(
        val traceId: String,
        val url: String,
        val source: String,
        val launchType: String,
        val generation: Int,
    ) {
        /**
         * elapsedRealtime is monotonic, so durations and stage offsets are not affected by
         * wall-clock changes.
         */
        val startedAt: Long = SystemClock.elapsedRealtime()
        /**
         * Kept in insertion order and copied into the finish report after the fixed keys, so an
         * attribute with the same key would replace a fixed value.
         */
        val attributes = linkedMapOf<String, Any?>()
        val stages = mutableListOf<String>()
        var transaction: ITransaction? = null
        var dispatchUrl: String? = null
        /**
         * Set by a home-target dispatch, a home result URL from Cable, or a container fallback; at
         * finish it decides whether a late container render is still watched.
         */
        var expectContainer = false
        var expectWebLanding = false
        /**
         * The tag of the first WebView that started a page after dispatch; progress and result
         * callbacks from any other tag are ignored.
         */
        var webViewTag: Int? = null
        /**
         * The highest progress reported so far, copied into the report as web_progress when the
         * WebView result arrives.
         */
        var webProgress = 0
        var backKeyCount = 0

        fun elapsed(): Long = SystemClock.elapsedRealtime() - startedAt
    }

    /**
     * Snapshot kept after finish so that pages resumed within LATE_RENDER_WINDOW_MS can be
     * reported as late renders of that trace.
     */
    private class FinishedSession(
        val traceId: String,
        val url: String,
        val finishedAt: Long,
        val watchContainer: Boolean,
    )

    /**
     * Bumped by startWithURL and by reportEntryStart, so any new entry changes the value that
     * entryGeneration returns.
     */
    private val generation = AtomicInteger(0)

    /**
     * Volatile because the watcher getters read it without taking the lock.
     */
    @Volatile
    private var session: Session? = null

    @Volatile
    private var lastFinished: FinishedSession? = null

    /** 入口（如 WebView 内深链）记下的来源，供随后的交接开启会话时使用。 */
    @Volatile
    private var pendingEntrySource: String? = null

    /** Splash 启动信息：先于会话到达时暂存，会话开始时并入。 */
    private var pendingSplashInfo: Map<String, Any?>? = null

    /**
     * Read and written only inside attachToCable, which is synchronized, so it needs no volatile.
     */
    private var cableListener: KLCableLifecycleListener? = null

    // ---------------------------------------------------------------- state read by watchers

    val isMonitoring: Boolean
        get() = session != null

    /** 当前会话的落地页是首页容器（MainActivity）。 */
    val expectContainerLanding: Boolean
        get() = session?.expectContainer == true

    val isWatchingNativeLateRender: Boolean
        get() {
            val finished = lastFinished ?: return false
            // For example, a session finished at 5000 ms of elapsed time is still watched at 15000
            // ms but no longer at 15001 ms.
            return SystemClock.elapsedRealtime() - finished.finishedAt <= LATE_RENDER_WINDOW_MS
        }

    val isWatchingContainerLateRender: Boolean
        get() = isWatchingNativeLateRender && lastFinished?.watchContainer == true

    fun currentTraceId(): String? = session?.traceId

    /** 每个新入口加一；延迟回放据此判断期间是否来了新入口。 */
    fun entryGeneration(): Int = generation.get()

    // ---------------------------------------------------------------- session start

    /**
     * 是否为 [url] 开启新会话：空链接和首页不开；已有会话仍在交接中（尚未分发且未过期）时，
     * 这次进入属于该会话，不另开。
     */
    @Synchronized
    fun shouldStartSession(url: String?): Boolean {
        // For example, a session started 10 s ago with no dispatch absorbs this entry and returns
        // false; after 31 s, or once a dispatch URL is set, a new session starts.
        if (url.isNullOrBlank() || isHomeTargetUrl(url)) return false
        val current = session ?: return true
        return current.dispatchUrl != null || current.elapsed() > STALE_SESSION_MS
    }

    /**
     * 开启会话并返回 trace id；仍在进行的会话以 "interrupted" 结束。
     */
    @Synchronized
    fun startWithURL(url: String, source: String, launchType: String): String {
        // The interrupted session does get reported, but lastFinished is cleared a few lines down,
        // so it gets no late-render watch.
        session?.let { finish(it, success = false, outcome = "interrupted", category = null, message = "new entry: $source") }
        val traceId = UUID.randomUUID().toString()
        val newSession = Session(traceId, url, source, launchType, generation.incrementAndGet())
        // Splash info and the entry source apply to one session only; clearing them here keeps
        // them from leaking into a later one.
        pendingSplashInfo?.let { newSession.attributes.putAll(it) }
        pendingSplashInfo = null
        pendingEntrySource = null
        lastFinished = null
        // If Sentry throws, the transaction is null and finish later reports only through the log
        // and breadcrumbs.
        newSession.transaction = runCatching {
            Sentry.startTransaction("deeplink.full_link", "navigation").apply {
                setTag("trace_id", traceId)
                setTag("link_source", source)
                setTag("launch_type", launchType)
                setData("url", url)
            }
        }.getOrNull()
        session = newSession
        stage(newSession, "start:$source")
        LogUtil.i(TAG, "session start $traceId source=$source launch=$launchType url=$url")
        return traceId
    }

    /** 延迟深链回放：以回放来源开启新会话。 */
    @Synchronized
    fun startDeferredReplay(url: String, source: String, trigger: String, launchType: String, waitedMs: Long) {
        // The nested call takes the same reentrant lock, so the session read next is the one just
        // created.
        startWithURL(url, source, launchType)
        session?.let {
            it.attributes["replay_trigger"] = trigger
            it.attributes["replay_waited_ms"] = waitedMs
        }
    }

    /** 不经 Splash 的入口（如 WebView 内打开深链）。 */
    @Synchronized
    fun reportEntryStart(url: String, source: String) {
        // The counter is bumped even though no session starts yet, so a pending deferred replay
        // can see that a newer entry arrived.
        generation.incrementAndGet()
        pendingEntrySource = source
        emit("entry_start", mapOf("url" to url, "source" to source))
    }

    /**
     * 入口把链接交给路由：需要时开启会话，并记为已分发。返回 trace id（没有会话时为 null）。
     */
    @Synchronized
    fun reportLandingHandoff(url: String): String? {
        if (shouldStartSession(url)) {
            // When no entry source was recorded, the session is started with the source "unknown".
            startWithURL(url, pendingEntrySource ?: "unknown", AppLaunchUtil.deeplinkLaunchType())
        }
        val current = session ?: return null
        // Setting the dispatch URL here means the next entry is no longer merged into this
        // session.
        noteSessionDispatch(url)
        return current.traceId
    }

    @Synchronized
    fun markSplashLaunch(deeplink: String?, lifecycleState: String, isTaskRoot: Boolean, hasWindowFocus: Boolean) {
        val info = mapOf(
            "splash_deeplink" to deeplink,
            "splash_lifecycle" to lifecycleState,
            "splash_task_root" to isTaskRoot,
            "splash_window_focus" to hasWindowFocus,
        )
        val current = session
        if (current != null) {
            current.attributes.putAll(info)
            stage(current, "splash_launch")
        } else {
            // Kept until the next startWithURL; a later call before that replaces it.
            pendingSplashInfo = info
        }
    }

    // ---------------------------------------------------------------- entry bookkeeping

    @Synchronized
    fun markHandedOff(deeplink: String?) {
        val current = session ?: return
        current.attributes["handed_off_url"] = deeplink
        stage(current, "handed_off")
    }

    @Synchronized
    fun noteEntryHandledBy(handler: String) {
        val current = session ?: return
        current.attributes["entry_handled_by"] = handler
        stage(current, "handled_by:$handler")
    }

    @Synchronized
    fun recordEntryConsumedBy(consumer: String) {
        val current = session ?: return
        current.attributes["entry_consumed_by"] = consumer
        stage(current, "consumed_by:$consumer")
    }

    @Synchronized
    fun recordPushUtm(utmCampaign: String?, utmTerm: String?, pushId: String?) {
        val current = session ?: return
        current.attributes["push_utm_campaign"] = utmCampaign
        current.attributes["push_utm_term"] = utmTerm
        current.attributes["push_extra"] = pushId
    }

    /** [sessionUrl] 非空表示又一次进入并入了已有会话。 */
    @Synchronized
    fun recordEntryReferrer(referrer: Uri?, sessionUrl: String?) {
        val current = session ?: return
        current.attributes["referrer"] = referrer?.toString()
        if (sessionUrl != null) {
            current.attributes["merged_url"] = sessionUrl
            stage(current, "merged_entry")
        }
    }

    // ---------------------------------------------------------------- dispatch

    @Synchronized
    fun noteSessionDispatch(url: String) {
        val current = session ?: return
        current.dispatchUrl = url
        current.expectContainer = isHomeTargetUrl(url)
        current.expectWebLanding = url.startsWith(WEBVIEW_ROUTE) || url.startsWith("http", ignoreCase = true)
        stage(current, "dispatch")
    }

    /** 把 Cable 的解析/分发过程记入当前会话。 */
    @Synchronized
    fun attachToCable() {
        // Registration happens once; later calls keep the first listener.
        if (cableListener != null) return
        val listener = object : KLCableLifecycleListener {
            override fun onCableDidStartParse(url: String) = onCable("cable_parse")

            override fun onCableDidCompleteParse(url: String, innerRoute: String?, params: Map<String, Any>?) =
                onCable("cable_parsed:${innerRoute ?: "none"}")

            override fun onCableDidFailParamValidate(url: String, innerRoute: String?, params: Map<String, Any>?) =
                onCable("cable_param_invalid:${innerRoute ?: "none"}")

            override fun onCableDidStartDispatch(url: String, resultUrl: String, scheme: String) {
                onCable("cable_dispatch:$scheme")
                // A dispatch whose result URL resolves to the home target also expects a container
                // landing, even if the dispatch URL did not.
                if (isHomeTargetUrl(resultUrl)) {
                    synchronized(this@KLDeeplinkFullLinkMonitor) { session?.expectContainer = true }
                }
            }

            override fun onCableDidStartFlutterPush(url: String, flutterUrl: String, params: Map<String, Any>?) =
                onCable("cable_flutter_push:$flutterUrl")

            override fun onCableDidInterceptorBlock(url: String, interceptorName: String) =
                onCable("cable_intercepted:$interceptorName")

            override fun onCableDidFailDynamicRedirect(cmd: String, replacement: String?) =
                onCable("cable_redirect_failed:$cmd")
        }
        cableListener = listener
        Cable.get().setLifecycleListener(listener)
    }

    private fun onCable(name: String) {
        // Cable callbacks may come from any thread, so stages are appended under the same lock as
        // the synchronized methods.
        synchronized(this) {
            session?.let { stage(it, name) }
        }
    }

    // ---------------------------------------------------------------- landing

    @Synchronized
    fun finishWithSuccessConsumedBy(consumer: String) {
        val current = session ?: return
        current.attributes["landing"] = consumer
        finish(current, success = true, outcome = "consumed_by:$consumer")
    }

    @Synchronized
    fun finishWithActivityClass(activityClass: Class<*>) {
        val current = session ?: return
        current.attributes["landing"] = activityClass.name
        finish(current, success = true, outcome = "native")
    }

    @Synchronized
    fun finishContainerLanding(activityClass: Class<*>) {
        val current = session ?: return
        current.attributes["landing"] = activityClass.name
        finish(current, success = true, outcome = "container")
    }

    @Synchronized
    fun recordNativeRenderSkipped(activityClass: Class<*>, createdAt: Long) {
        val current = session ?: return
        stage(current, "render_skipped:${activityClass.simpleName}")
    }

    /** 会话已结束后才渲染出的页面：单独上报一次迟到渲染。 */
    @Synchronized
    fun onActivityResumedAfterFinish(activityClass: Class<*>, createdAt: Long, isContainer: Boolean = false) {
        // Clearing lastFinished limits each finished session to at most one late_render report.
        val finished = lastFinished ?: return
        lastFinished = null
        // since_create_ms is measured against the wall clock, so createdAt must use
        // System.currentTimeMillis; a value of 0 or less gives null.
        val now = System.currentTimeMillis()
        emit(
            "late_render",
            mapOf(
                "trace_id" to finished.traceId,
                "url" to finished.url,
                "activity" to activityClass.name,
                "container" to isContainer,
                "since_finish_ms" to SystemClock.elapsedRealtime() - finished.finishedAt,
                "since_create_ms" to if (createdAt > 0) now - createdAt else null,
            ),
        )
    }

    @Synchronized
    fun reportFlutterPageRendered(traceId: String, routeName: String) {
        val current = session ?: return
        // An empty trace id is accepted for the current session; any other id that differs from it
        // is ignored.
        if (traceId.isNotEmpty() && traceId != current.traceId) return
        current.attributes["landing"] = "flutter:$routeName"
        finish(current, success = true, outcome = "flutter")
    }

    @Synchronized
    fun reportLandingPageStarted(webViewTag: Int, client: WebViewClient) {
        val current = session ?: return
        // Only the first WebView to start after a web-expecting dispatch is bound; pages started
        // before dispatch are not.
        if (current.webViewTag == null && current.dispatchUrl != null && current.expectWebLanding) {
            current.webViewTag = webViewTag
            current.attributes["webview_client"] = client.javaClass.simpleName
            stage(current, "web_page_started")
        }
    }

    @Synchronized
    fun reportLandingProgress(webViewTag: Int, progress: Int, client: WebViewClient?) {
        val current = session ?: return
        if (current.webViewTag != webViewTag) return
        // For example, progress of 80 followed by 10 after a reload keeps 80.
        current.webProgress = maxOf(current.webProgress, progress)
    }

    @Synchronized
    fun reportLandingFirstVisible(webViewTag: Int) {
        val current = session ?: return
        if (current.webViewTag != webViewTag) return
        stage(current, "web_first_visible")
    }

    /** WebView 主框架加载结束（[success]）或失败；只认会话绑定的那个 WebView。 */
    @Synchronized
    fun reportLandingResult(
        url: String,
        success: Boolean,
        errorSummary: String?,
        witnessOrigin: Int,
        mainFrameErrorCode: Int? = null,
    ) {
        val current = session ?: return
        // Results from an unbound WebView are ignored, including the case where no WebView was
        // bound at all.
        if (current.webViewTag != witnessOrigin) return
        current.attributes["landing"] = "web:$url"
        current.attributes["web_progress"] = current.webProgress
        if (success) {
            finish(current, success = true, outcome = "web")
        } else {
            current.attributes["web_error_code"] = mainFrameErrorCode
            // With no category passed, this failure closes the transaction with an error status
            // but sends no separate Sentry message.
            finish(current, success = false, outcome = "web_error", category = null, message = errorSummary)
        }
    }

    /** WebView 拒绝了不安全链接，改为落到首页容器。 */
    @Synchronized
    fun reportContainerFallback(reason: String?, url: String) {
        val current = session
        if (current == null) {
            emit("container_fallback", mapOf("reason" to reason, "url" to url))
            return
        }
        current.attributes["container_fallback_reason"] = reason
        current.expectContainer = true
        stage(current, "container_fallback")
    }

    /** 旧路由（DeepLinkManager）最终把链接交给了哪里。 */
    @JvmStatic
    @Synchronized
    fun reportFallbackOutlet(linkUrl: String, outlet: String, detail: String, host: String?) {
        val current = session
        if (current == null) {
            emit("fallback_outlet", mapOf("url" to linkUrl, "outlet" to outlet, "detail" to detail, "host" to host))
            return
        }
        current.attributes["fallback_outlet"] = outlet
        current.attributes["fallback_detail"] = detail
        current.attributes["fallback_host"] = host
        stage(current, "fallback_outlet:$outlet")
        // Outlets other than these two only record a stage and leave the session open.
        when (outlet) {
            "browser" -> finish(current, success = true, outcome = "consumed_by:browser")
            "no_action" -> finish(current, success = false, outcome = "no_action", category = null, message = detail)
        }
    }

    // ---------------------------------------------------------------- host / app state

    @Synchronized
    fun noteHostBackKey() {
        val current = session ?: return
        current.backKeyCount++
        stage(current, "host_back_key")
    }

    /** 首启的 alt 深链由持有方（引导浮层）接管，本次进入到此为止。 */
    @Synchronized
    fun finishAltDpHeld(deeplink: String?) {
        val current = session ?: return
        current.attributes["held_deeplink"] = deeplink
        finish(current, success = true, outcome = "consumed_by:altdp_holder")
    }

    /** 深链被某个流程（如新用户兑换引导）暂缓，稍后再打开；会话继续。 */
    @Synchronized
    fun markSuspendedBy(reason: String, deeplink: String?) {
        val current = session ?: return
        current.attributes["suspended_by"] = reason
        current.attributes["suspended_deeplink"] = deeplink
        stage(current, "suspended:$reason")
    }

    @Synchronized
    fun onAppForegrounded() {
        val current = session ?: return
        stage(current, "foregrounded")
    }

    @Synchronized
    fun finishBackgrounded() {
        val current = session ?: return
        // With no session this does nothing, so going to the background after landing leaves the
        // finished report unchanged.
        finish(current, success = false, outcome = "backgrounded", category = null, message = "app went to background")
    }

    // ---------------------------------------------------------------- failures

    @JvmOverloads
    @Synchronized
    fun reportFailure(category: KLDeeplinkErrorCategory, message: String, reason: String? = null) {
        val current = session
        if (current == null) {
            // With no session, the WARNING level makes emit also send a Sentry message.
            emit("failure", mapOf("category" to category.code, "message" to message, "reason" to reason), SentryLevel.WARNING)
            return
        }
        current.attributes["failure_reason"] = reason
        // Because a category is passed, finish also sends a separate Sentry warning message.
        finish(current, success = false, outcome = "failure", category = category, message = message)
    }

    // ---------------------------------------------------------------- late deferred deeplinks

    fun noteLateDeferredStashed(url: String, holder: String) {
        emit("late_deferred_stashed", mapOf("url" to url, "holder" to holder))
    }

    /**
     * Not synchronized because it touches no state and only emits.
     */
    fun reportDeferredReplaySkipped(
        url: String,
        source: String,
        reason: String,
        launchType: String,
        waitedMs: Long,
        flutterTopRoute: String?,
        isFbLate: Boolean,
    ) {
        emit(
            "deferred_replay_skipped",
            mapOf(
                "url" to url,
                "source" to source,
                "reason" to reason,
                "launch_type" to launchType,
                "waited_ms" to waitedMs,
                "flutter_top_route" to flutterTopRoute,
                "fb_late" to isFbLate,
            ),
        )
    }

    /** 首页 Flutter 的路由栈（路由名，栈底在前）；Flutter 侧尚无路由时为 null。 */
    fun flutterRouteStack(): List<String>? {
        return try {
            val stack = NavigationStackManager.instance.pageRouteStack.toList()
            // Any exception from the stack manager gives null, the same as an empty stack.
            if (stack.isEmpty()) null else stack.map { it.routeSettings.routeName }
        } catch (e: Throwable) {
            null
        }
    }

    /** 目标是否为首页（站内首页路由或官网根路径）。 */
    fun isHomeTargetUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val uri = try {
            Uri.parse(url.trim())
        } catch (e: Exception) {
            return false
        }
        val scheme = uri.scheme?.lowercase() ?: return false
        val host = uri.host?.lowercase() ?: return false
        // Trailing slashes are dropped, so for an http or https host containing the listed word,
        // "/en-us/" becomes "/en-us" and matches the locale pattern, while "/en/hotels" does not.
        val path = uri.path.orEmpty().trimEnd('/')
        return when (scheme) {
            "dravoro" -> host == "home" && path.isEmpty()
            "dravoro-native" -> host == "consume_platform" && path == "/home"
            "http", "https" -> host.contains("dravoro") && (path.isEmpty() || path.matches(Regex("/[a-z]{2}(-[a-z]{2,4})?")))
            else -> false
        }
    }

    // ---------------------------------------------------------------- reporting

    private fun stage(current: Session, name: String) {
        // Each stage is stored as name@elapsed milliseconds, for example "dispatch@842"; they are
        // joined with commas at finish.
        current.stages.add("$name@${current.elapsed()}")
        addBreadcrumb("deeplink.stage", name, mapOf("trace_id" to current.traceId))
    }

    private fun finish(
        current: Session,
        success: Boolean,
        outcome: String,
        category: KLDeeplinkErrorCategory? = null,
        message: String? = null,
    ) {
        // The identity check makes finish run at most once per session, even when several landing
        // signals race.
        if (session !== current) return
        session = null
        val duration = current.elapsed()
        // For example, a session that expected the container but finished as native keeps watching
        // for a late container render; one that finished as container does not.
        val watchContainer = current.expectContainer && outcome != "container"
        // Recorded before reporting, so the late-render window starts even if Sentry calls fail.
        lastFinished = FinishedSession(current.traceId, current.url, SystemClock.elapsedRealtime(), watchContainer)
        val data = linkedMapOf<String, Any?>(
            "trace_id" to current.traceId,
            "url" to current.url,
            "source" to current.source,
            "launch_type" to current.launchType,
            "generation" to current.generation,
            "dispatch_url" to current.dispatchUrl,
            "success" to success,
            "outcome" to outcome,
            "error_category" to category?.code,
            "error_message" to message,
            "duration_ms" to duration,
            "back_key_count" to current.backKeyCount,
            "stages" to current.stages.joinToString(","),
        )
        data.putAll(current.attributes)
        LogUtil.i(TAG, "session finish $data")
        // Sentry errors are swallowed, so a reporting failure never reaches the landing code that
        // called finish.
        runCatching {
            current.transaction?.let { transaction ->
                data.forEach { (key, value) -> transaction.setData(key, value) }
                transaction.setTag("result", if (success) "success" else "failed")
                transaction.setTag("outcome", outcome)
                category?.let { transaction.setTag("error_category", it.code) }
                transaction.finish(if (success) SpanStatus.OK else SpanStatus.UNKNOWN_ERROR)
            }
            // Only finishes that carry a category raise a separate warning; interrupted,
            // backgrounded, web_error and no_action outcomes do not.
            if (!success && category != null) {
                Sentry.captureMessage("deeplink full link failed: ${category.code} $message", SentryLevel.WARNING)
            }
        }
    }

    private fun emit(event: String, data: Map<String, Any?>, level: SentryLevel = SentryLevel.INFO) {
        LogUtil.i(TAG, "$event $data")
        addBreadcrumb("deeplink.$event", event, data)
        // Every event is logged and added as a breadcrumb, but only WARNING events also become a
        // Sentry message.
        if (level == SentryLevel.WARNING) {
            runCatching { Sentry.captureMessage("deeplink $event: $data", level) }
        }
    }

    private fun addBreadcrumb(category: String, message: String, data: Map<String, Any?>) {
        runCatching {
            Breadcrumb().apply {
                this.category = category
                this.message = message
                this.level = SentryLevel.INFO
                // Null values are dropped, so keys with a null value are missing from the
                // breadcrumb instead of being stored as null.
                data.forEach { (k, v) -> if (v != null) setData(k, v) }
            }.also { Sentry.addBreadcrumb(it) }
        }
    }
}

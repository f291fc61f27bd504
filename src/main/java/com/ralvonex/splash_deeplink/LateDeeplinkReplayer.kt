/*
 * Routes late deferred deeplinks to one of two paths. The first-install path stores the URL as an
 * fb_late alt deeplink and keeps holder fields, so onAltDpConsumed can report a matching consume
 * later. The auto-replay path keeps a single pendingReplay slot, and a newer stash supersedes it.
 * That slot is checked on the main handler right after a stash, again from onHomeReady, and
 * through retries every 250ms until the replay runs or is dropped. claimPending, guarded by the
 * object's monitor, lets only one of replay, skip or supersede take a record, and a replay needs
 * onHomeReady to have stored a live Home activity.
 */
package com.ralvonex.splash_deeplink

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.MainActivity
import com.ralvonex.activity.SplashActivity
import com.ralvonex.deeplink.monitor.KLDeeplinkFullLinkMonitor
import com.ralvonex.deeplink.monitor.KLDeeplinkRenderWatcher
import com.ralvonex.modules.web_to_app.WebToAppManager
import com.ralvonex.utils.AppLaunchUtil
import java.lang.ref.WeakReference

/**
 * Replays late deferred deeplinks once Home is shown at its root.
 *
 * Two paths:
 * - Auto-replay: stash the URL, then replay once the app is visible, Home is resumed and the
 *   Flutter route stack is at root, retrying while Home is not ready.
 * - First-install: stores the URL as an fb_late alt deeplink and notifies the holder. No Home gating.
 *
 * A stashed replay is dropped when it is older than 5s, the entry generation changed,
 * the app went to background, or the user interacted or navigated away.
 */
object LateDeeplinkReplayer {

    /**
     * Both flags are read with a default of true; when this one is off, stashForAutoReplay returns
     * false and leaves the URL with the caller.
     */
    const val REPLAY_KEY = "deeplink_late_deferred_replay_enabled"
    const val FIRST_INSTALL_KEY = "deeplink_late_deferred_first_install_enabled"
    const val DEBUG_SIMULATE_FB_KEY = "debug_simulate_fb_deferred"
    /**
     * Applied twice: to the arrival delay at stash time and to the time waited since stashing.
     */
    private const val MAX_REPLAY_AGE_MS = 5_000L
    /**
     * Delay between Home-readiness retries, so an unready Home gets about twenty checks before the
     * 5s age limit drops the record.
     */
    private const val REPLAY_IDLE_MS = 250L

    /**
     * arrivedAtMs is the stash time, while requestedAtMs is pushed back by the arrival delay.
     * Records are compared by identity, so two stashes of the same URL remain distinct.
     */
    class Pending(
        val url: String,
        val source: String,
        val arrivedAtMs: Long,
        val launchType: String,
        val entryGeneration: Int,
        val requestedAtMs: Long = arrivedAtMs
    )

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read and written only under synchronized(this); it holds at most one record.
     */
    private var pendingReplay: Pending? = null
    /**
     * Compared with requestedAtMs, so touches made while the link was still in flight also cancel
     * the replay.
     */
    @Volatile private var lastUserInteractionAtMs: Long = 0L
    @Volatile private var homeActivityRef: WeakReference<Activity>? = null

    /**
     * Holds the reason from the last retry. An expired record is reported under this reason, and
     * under home_not_ready when no retry has set it.
     */
    private var skipReason: String = ""
    /**
     * A single Runnable instance, so removeCallbacks can cancel queued retries.
     */
    private val replayCheckTask = Runnable { runReplayCheckIfNeeded() }

    // --- Config and helpers ---

    private fun getConfigBoolean(key: String, defaultValue: Boolean): Boolean {
        return ConfigKvCache.getInstance(appContext).getBoolean(key, defaultValue)
    }

    private fun isReplayEnabled(): Boolean = getConfigBoolean(REPLAY_KEY, true)

    private fun isFirstInstallHoldingEnabled(): Boolean =
        getConfigBoolean(FIRST_INSTALL_KEY, true)

    fun isValidDeeplink(url: String): Boolean {
        return try {
            val uri = Uri.parse(url)
            !uri.scheme.isNullOrEmpty() && !uri.host.isNullOrEmpty()
        } catch (e: Exception) {
            false
        }
    }

    fun nowMillis(): Long = System.currentTimeMillis()

    // --- First-install holding ---

    /** @return true if this helper consumed the URL. */
    fun stashFirstInstall(
        url: String,
        source: String,
        arrivalDelayMs: Long,
        notifyHolder: () -> Unit
    ): Boolean {
        if (!isFirstInstallHoldingEnabled()) return false
        // Unlike the auto-replay path, a late arrival here is reported with the fb_late flag but
        // returns false, so the caller keeps the URL.
        if (arrivalDelayMs > MAX_REPLAY_AGE_MS) {
            reportReplaySkipped(
                Pending(url, source, nowMillis(), AppLaunchUtil.deeplinkLaunchType(), 0),
                "arrived_too_late",
                arrivalDelayMs,
                isFbLate = true
            )
            return false
        }
        if (!isValidDeeplink(url) || KLDeeplinkFullLinkMonitor.isHomeTargetUrl(url)) return false
        // When the alt deeplink can't be stored, the holder fields stay untouched and the URL is
        // not consumed.
        if (!WebToAppManager.storeAltDp(url, "fb_late", true)) return false
        // Hold the URL for the first-launch fb_late pill.
        synchronized(this) {
            // All four fields are written together under the lock, so onAltDpConsumed reads a
            // consistent set.
            fbLateUrl = url
            fbLateSource = source
            fbHeldAtMs = nowMillis()
            fbLaunchType = AppLaunchUtil.deeplinkLaunchType()
        }
        LogUtil.i("LateDeeplinkReplayer", "late $source deeplink held for first-launch pill")
        // A monitor failure is swallowed, so notifyHolder still runs and the URL still counts as
        // consumed.
        runCatching {
            KLDeeplinkFullLinkMonitor.noteLateDeferredStashed(url, "altdp_holder")
        }
        runCatching { notifyHolder() }
        return true
    }

    // --- Standard auto-replay ---

    private fun reportReplaySkipped(
        record: Pending,
        reason: String,
        waitedMs: Long,
        flutterTopRoute: String? = null,
        isFbLate: Boolean = false
    ) {
        LogUtil.i(
            "LateDeeplinkReplayer",
            "late ${record.source} deeplink not replayed: $reason (${waitedMs}ms)"
        )
        runCatching {
            KLDeeplinkFullLinkMonitor.reportDeferredReplaySkipped(
                record.url,
                record.source,
                reason,
                record.launchType,
                waitedMs,
                flutterTopRoute,
                isFbLate
            )
        }
    }

    /** Drop a pending record with [reason]. Only if still the current pending (no-op if superseded). */
    private fun skipPendingReplay(record: Pending, reason: String, waitedMs: Long, flutterTopRoute: String? = null) {
        // The claim comes first, so a record already replayed or superseded is not reported twice.
        if (!claimPending(record)) return
        reportReplaySkipped(record, reason, waitedMs, flutterTopRoute)
    }

    /** Auto-replay path. Waits for Home before replaying. */
    fun stashForAutoReplay(url: String, source: String, arrivalDelayMs: Long, entryGeneration: Int): Boolean {
        if (!isReplayEnabled()) {
            return false
        }
        if (KLDeeplinkFullLinkMonitor.isHomeTargetUrl(url)) return false
        // A late arrival here still returns true: the URL counts as consumed and is only reported
        // as skipped.
        if (arrivalDelayMs > MAX_REPLAY_AGE_MS) {
            runCatching { KLDeeplinkFullLinkMonitor.noteLateDeferredStashed(url, "auto_replay") }
            reportReplaySkipped(
                Pending(url, source, nowMillis(), AppLaunchUtil.deeplinkLaunchType(), 0),
                "arrived_too_late",
                arrivalDelayMs
            )
            return true
        }
        val replaced: Pending?
        synchronized(this) {
            val stashedAt = nowMillis()
            val launchType = AppLaunchUtil.deeplinkLaunchType()
            // A negative generation means the caller has none; use the live one.
            val stashGeneration = if (entryGeneration < 0) {
                KLDeeplinkFullLinkMonitor.entryGeneration()
            } else {
                entryGeneration
            }
            // For example, with stashedAt 10_000 and arrivalDelayMs 1_200, requestedAtMs is 8_800.
            // A negative delay is treated as 0.
            val requestedAtMs = stashedAt - arrivalDelayMs.coerceAtLeast(0L)

            // The old record is swapped out inside the lock and reported outside it.
            replaced = pendingReplay
            pendingReplay = Pending(url, source, stashedAt, launchType, stashGeneration, requestedAtMs)
        }
        replaced?.let {
            // Its wait is measured from the old record's own stash time.
            reportReplaySkipped(it, "superseded", nowMillis() - it.arrivedAtMs)
        }
        LogUtil.i("LateDeeplinkReplayer", "late $source deeplink stashed for replay")
        runCatching { KLDeeplinkFullLinkMonitor.noteLateDeferredStashed(url, "auto_replay") }
        // resetAndCheck clears skipReason and cancels queued retries before checking, so each new
        // stash starts fresh.
        mainHandler.post { resetAndCheck() }
        return true
    }

    /** Atomic take-if-current; only one path can claim a record. */
    @Synchronized
    private fun claimPending(record: Pending): Boolean {
        // Identity check: a newer Pending with the same URL still fails.
        if (pendingReplay !== record) return false
        pendingReplay = null
        return true
    }

    fun noteUserInteraction() {
        lastUserInteractionAtMs = nowMillis()
    }

    private fun tryReplayPending() {
        // Only a snapshot is read here; a later stash can replace it, which is why the final step
        // claims before jumping.
        val pending = synchronized(this) { pendingReplay } ?: return
        val waitedMs = nowMillis() - pending.arrivedAtMs

        // The checks run in order, so age wins first and an expired record reports the last retry
        // reason instead of a later condition.
        when {
            waitedMs > MAX_REPLAY_AGE_MS -> {
                skipPendingReplay(pending, skipReason.ifEmpty { "home_not_ready" }, waitedMs)
            }
            KLDeeplinkFullLinkMonitor.entryGeneration() != pending.entryGeneration -> {
                skipPendingReplay(pending, "new_entry", waitedMs)
            }
            !KLDeeplinkRenderWatcher.isAppVisible -> {
                skipPendingReplay(pending, "backgrounded", waitedMs)
            }
            lastUserInteractionAtMs >= pending.requestedAtMs -> {
                skipPendingReplay(pending, "user_interacted", waitedMs)
            }
            else -> {
                // A Home activity that is finishing or destroyed counts as absent.
                val home = homeActivityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
                when {
                    home == null || KLDeeplinkRenderWatcher.resumedContainerClass == null -> {
                        val lastResumed = KLDeeplinkRenderWatcher.lastResumedActivity
                        // This counts as navigation only when Home is alive but its container is
                        // not resumed and some other unfinished activity resumed last. A missing
                        // Home just retries.
                        val userNavigated = home != null && lastResumed != null &&
                            lastResumed !is MainActivity &&
                            lastResumed !is SplashActivity &&
                            !lastResumed.isFinishing
                        if (userNavigated) {
                            skipPendingReplay(pending, "user_navigated", waitedMs)
                        } else {
                            scheduleRetry("home_not_ready")
                        }
                    }
                    else -> {
                        val routeStack = KLDeeplinkFullLinkMonitor.flutterRouteStack()
                        when {
                            routeStack == null -> scheduleRetry("route_stack_unavailable")
                            else -> {
                                // An empty stack gives null here and counts as root, so the replay
                                // proceeds.
                                val topRoute = routeStack.lastOrNull()
                                if (topRoute != null && topRoute != "/") {
                                    skipPendingReplay(pending, "not_at_root", waitedMs, topRoute)
                                } else if (claimPending(pending)) {
                                    LogUtil.i(
                                        "LateDeeplinkReplayer",
                                        "replay late ${pending.source} deeplink after ${waitedMs}ms"
                                    )
                                    runCatching {
                                        KLDeeplinkFullLinkMonitor.startDeferredReplay(
                                            pending.url, pending.source, "auto_replay",
                                            pending.launchType, waitedMs
                                        )
                                    }
                                    SplashDeeplinkJumper.jump(
                                        home,
                                        pending.url,
                                        SplashDeeplinkJumper.LinkType.DEEPLINK,
                                        false
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // --- First-install ---

    /** Reports the replay when the held fb_late URL is consumed within five minutes. */
    fun onAltDpConsumed(url: String) {
        val source: String
        val launchType: String
        val heldMs: Long
        synchronized(this) {
            // Only the exact held URL matches, and clearing it makes a second consume a no-op.
            if (fbLateUrl.isEmpty() || fbLateUrl != url) return
            fbLateUrl = ""
            source = fbLateSource
            launchType = fbLaunchType
            heldMs = nowMillis() - fbHeldAtMs
        }
        // 5 * 60_000 is 300_000ms. A URL held longer is still cleared but not reported.
        if (heldMs > 5 * 60_000) return
        runCatching {
            KLDeeplinkFullLinkMonitor.startDeferredReplay(url, source, "altdp_holder", launchType, heldMs)
        }
    }

    // --- Lifecycle ---

    fun onHomeReady(home: Activity) {
        // The reference is stored even when nothing is pending, so later checks can find Home.
        homeActivityRef = WeakReference(home)
        synchronized(this) { pendingReplay } ?: return
        // The queued retry is cancelled so it does not run a second check right after this one.
        mainHandler.removeCallbacks(replayCheckTask)
        tryReplayPending()
    }

    private fun scheduleRetry(reason: String) {
        skipReason = reason
        // The same Runnable is reused, so onHomeReady and resetAndCheck can cancel it.
        mainHandler.postDelayed(replayCheckTask, REPLAY_IDLE_MS)
    }

    private fun runReplayCheckIfNeeded() {
        tryReplayPending()
    }

    private fun resetAndCheck() {
        skipReason = ""
        mainHandler.removeCallbacks(replayCheckTask)
        tryReplayPending()
    }

    // --- fb_late holder state ---
    private var fbLateUrl: String = ""
    /**
     * These fields are guarded by synchronized(this), and an empty fbLateUrl means nothing is
     * held.
     */
    private var fbLateSource: String = ""
    private var fbHeldAtMs: Long = 0L
    private var fbLaunchType: String = ""

    /** Routes a late deferred deeplink to the first-install holder or the auto-replay path. */
    fun stash(
        url: String,
        source: String,
        isFirstInstall: Boolean,
        arrivalDelayMs: Long,
        entryGeneration: Int,
        notifyHolder: () -> Unit
    ): Boolean {
        // A blank URL is rejected before either path and reports nothing.
        if (url.isBlank()) return false
        return if (isFirstInstall) {
            stashFirstInstall(url, source, arrivalDelayMs, notifyHolder)
        } else {
            stashForAutoReplay(url, source, arrivalDelayMs, entryGeneration)
        }
    }
}

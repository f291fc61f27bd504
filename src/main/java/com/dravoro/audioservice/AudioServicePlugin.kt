/*
 * Bridges a Flutter method channel to a bound Android audio service. Dart calls `configure` first
 * to store a ServiceConfig, then sends `setState` snapshots that applySnapshot routes in one of
 * three ways: straight to a connected service, into a foreground start plus bind, or into
 * pendingSnapshot until onServiceConnected applies it. The fields config, service, bound and
 * pendingSnapshot are shared by the channel handler, the ServiceConnection and the unbind and stop
 * paths. Service callbacks flow back through serviceListener and invoke to Dart method names on
 * the main thread.
 */
package com.dravoro.audioservice

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/**
 * Entry point for the plugin. Owns a single [MethodChannel] to the
 * Dart side, and manages the service lifecycle:
 *
 * - The service is started in the foreground when, after
 *   `configure()`, a `setState` call arrives that is playing and
 *   requires a foreground service.
 * - A snapshot that arrives while the bind is still pending is
 *   cached and applied once the ServiceConnection completes.
 * - `stopService()` unbinds and sends a stop action to the service.
 */
class AudioServicePlugin : FlutterPlugin, MethodCallHandler {

    private companion object {
        const val TAG = "AudioServicePlugin"
        const val CHANNEL_NAME = "com.dravoro.audio_service"

        /**
         * These codes are the first argument to result.error, which is what the Dart caller sees
         * when a call fails.
         */
        const val ERROR_NO_CONTEXT = "no_context"
        const val ERROR_BAD_ARGS = "bad_arguments"
        const val ERROR_INTERNAL = "internal_error"
    }

    /**
     * invoke uses this handler to move channel calls onto the main thread when a service callback
     * arrives on another thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var channel: MethodChannel? = null
    private var applicationContext: Context? = null

    /**
     * This stays null until `configure` succeeds, and applySnapshot drops every snapshot while it
     * is null.
     */
    private var config: ServiceConfig? = null
    /**
     * This is non-null only between onServiceConnected and the next unbind, disconnect or
     * onServiceDestroyed.
     */
    private var service: DravoroAudioService? = null
    /**
     * This is true once bindService has accepted a bind, so it can be true while service is still
     * null because the connection is pending.
     */
    private var bound = false
    private var pendingSnapshot: PlaybackSnapshot? = null

    // ── FlutterPlugin lifecycle ─────────────────────────────────

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, CHANNEL_NAME).also {
            it.setMethodCallHandler(this)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        // The unbind must run before applicationContext is cleared, because unbindIfNeeded needs
        // the context to call unbindService.
        unbindIfNeeded()
        applicationContext = null
        config = null
        pendingSnapshot = null
    }

    // ── MethodCallHandler ───────────────────────────────────────

    override fun onMethodCall(call: MethodCall, result: Result) {
        // Any exception from any branch is turned into an internal_error reply that carries the
        // stack trace, so the Dart call still completes.
        try {
            when (call.method) {
                "configure" -> {
                    val ctx = applicationContext
                    if (ctx == null) {
                        result.error(ERROR_NO_CONTEXT, "Plugin is detached", null); return
                    }
                    @Suppress("UNCHECKED_CAST")
                    val args = call.arguments as? Map<String, Any?>
                    if (args == null) {
                        result.error(ERROR_BAD_ARGS, "configure expects a map", null); return
                    }
                    config = ServiceConfig.fromMap(args, ctx.packageName)
                    result.success(null)
                }
                "setState" -> {
                    @Suppress("UNCHECKED_CAST")
                    val args = call.arguments as? Map<String, Any?>
                    if (args == null) {
                        result.error(ERROR_BAD_ARGS, "setState expects a map", null); return
                    }
                    // applySnapshot can drop the snapshot, for example when it arrives before
                    // configure, and the call still reports success.
                    applySnapshot(PlaybackSnapshot.fromMap(args))
                    result.success(null)
                }
                "setQueue", "setMediaItem" -> {
                    // Accepted as no-ops on this platform.
                    result.success(null)
                }
                "stopService" -> {
                    stopService()
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error handling ${call.method}", e)
            result.error(ERROR_INTERNAL, e.message, Log.getStackTraceString(e))
        }
    }

    // ── Internals ───────────────────────────────────────────────

    private fun applySnapshot(snapshot: PlaybackSnapshot) {
        val ctx = applicationContext ?: return
        val cfg = config
        if (cfg == null) {
            Log.w(TAG, "setState before configure; ignoring.")
            return
        }

        // Trace for a snapshot that requires a foreground service: with a connected service it is
        // pushed at once; with no service and playing true, the service is started and bound; with
        // no service and playing false, it is cached only while a bind is pending; otherwise
        // nothing happens and any older cache is left in place.
        if (snapshot.requiresForegroundService) {
            val existing = service
            if (existing != null) {
                existing.update(snapshot, cfg)
            } else if (snapshot.playing) {
                // A second playing snapshot that arrives before the connection completes sends the
                // start intent again, but bindIfNeeded skips the second bind.
                pendingSnapshot = snapshot
                val intent = Intent(ctx, DravoroAudioService::class.java).apply {
                    action = "com.dravoro.audioservice.START"
                    putExtra("config", cfg.toJson())
                    putExtra("snapshot", snapshot.toJson())
                }
                // On newer Android versions a service started this way must promptly call
                // startForeground, and ContextCompat falls back to startService on older versions.
                ContextCompat.startForegroundService(ctx, intent)
                bindIfNeeded(ctx)
            } else if (bound) {
                // A bind is still pending, so the latest snapshot replaces the cached one and is
                // applied on connect.
                pendingSnapshot = snapshot
            }
        } else {
            // Keep the snapshot only while a bind is in flight so the
            // service can apply it once it connects.
            val existing = service
            // After the update the binding is released, because a snapshot that does not need a
            // foreground service has no use for it.
            if (existing != null) {
                existing.update(snapshot, cfg)
                unbindIfNeeded()
            } else if (bound) {
                pendingSnapshot = snapshot
            } else {
                // There is neither a connection nor a pending bind, so any stale cached snapshot
                // is discarded.
                pendingSnapshot = null
            }
        }
    }

    private fun bindIfNeeded(ctx: Context) {
        if (bound) return
        val intent = Intent(ctx, DravoroAudioService::class.java)
        // A failed bind leaves bound false, so a later playing snapshot retries the bind.
        bound = ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        if (!bound) {
            Log.w(TAG, "bindService returned false")
        }
    }

    private fun unbindIfNeeded() {
        val ctx = applicationContext
        // The fields below are reset even when no unbind happens or unbindService throws, which
        // leaves the plugin in the unbound state either way.
        if (bound && ctx != null) {
            try {
                ctx.unbindService(connection)
            } catch (t: Throwable) {
                Log.w(TAG, "unbindService failed", t)
            }
        }
        bound = false
        // The listener is detached so that a service kept alive by its start intent no longer
        // calls back into this plugin.
        service?.listener = null
        service = null
    }

    private fun stopService() {
        val ctx = applicationContext ?: return
        service?.listener = null
        unbindIfNeeded()
        // The STOP intent is sent even when nothing was bound, so it reaches a service that is
        // only running in the started state.
        ctx.startService(
            Intent(ctx, DravoroAudioService::class.java).setAction("com.dravoro.audioservice.STOP")
        )
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A binder of any other type is ignored, which leaves service null and keeps any
            // pending snapshot cached.
            val local = (binder as? DravoroAudioService.LocalBinder)?.service ?: return
            service = local
            local.listener = serviceListener
            // The cached snapshot is applied only if config is still set, and it is cleared
            // whether or not it was applied.
            pendingSnapshot?.let { snap ->
                config?.let { cfg ->
                    local.update(snap, cfg)
                    if (!snap.requiresForegroundService) {
                        unbindIfNeeded()
                    }
                }
                pendingSnapshot = null
            }
        }

        // bound is left true here, so bindIfNeeded will not issue a new bind.
        override fun onServiceDisconnected(name: ComponentName?) {
            service?.listener = null
            service = null
        }
    }

    /**
     * Forward [AudioServiceListener] invocations to the Dart side,
     * always on the main thread.
     */
    private val serviceListener = object : AudioServiceListener {
        override fun onMediaAction(action: MediaAction) {
            // The `when` must cover every MediaAction because its value is used, so a new enum
            // value will not compile until it is mapped here.
            val method = when (action) {
                MediaAction.PLAY -> "onPlay"
                MediaAction.PAUSE -> "onPause"
                MediaAction.STOP -> "onStop"
                MediaAction.SKIP_TO_NEXT -> "onSkipToNext"
                MediaAction.SKIP_TO_PREVIOUS -> "onSkipToPrevious"
                MediaAction.FAST_FORWARD -> "onFastForward"
                MediaAction.REWIND -> "onRewind"
            }
            invoke(method, null)
        }

        override fun onNotificationDeleted() = invoke("onNotificationDeleted", null)

        override fun onTaskRemoved() = invoke("onTaskRemoved", null)

        // Dart receives this as `onSeek`, with the position in milliseconds under the `position`
        // key.
        override fun onSeekTo(positionMs: Long) =
            invoke("onSeek", mapOf("position" to positionMs))

        override fun onServiceDestroyed() {
            invoke("onServiceDestroyed", null)
            // Clear our reference so subsequent setState calls spin
            // up a fresh service rather than pushing to the torn-
            // down instance.
            service = null
        }
    }

    private fun invoke(method: String, args: Map<String, Any?>?) {
        // The channel is read when the task runs, so a call that lands after detach does nothing.
        val task = { channel?.invokeMethod(method, args) }
        if (Looper.myLooper() == Looper.getMainLooper()) task() else mainHandler.post { task() }
    }
}

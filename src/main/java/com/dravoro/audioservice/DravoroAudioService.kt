/*
 * Runs a foreground media-playback service that mirrors a playback snapshot, supplied either by a
 * START intent or by update() from a bound client, into a MediaSessionCompat, a MediaStyle
 * notification and the foreground state. Every snapshot goes through applySnapshot. It pushes
 * session and notification changes only when the snapshot reports a difference from the previous
 * one, and it enters or leaves the foreground based on playing and stopForegroundOnPause. A config
 * must be stored before any snapshot is applied. Button presses from the session callback and from
 * notification intents are forwarded to the listener; while listener is null, stop, delete and
 * task-removal events go through stopAndRelease, which tears the service down.
 */
package com.dravoro.audioservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.media.app.NotificationCompat.MediaStyle

/**
 * Dravoro's own foreground service + lock-screen MediaSession + native notification.
 */
class DravoroAudioService : Service() {
    companion object {
        const val TAG = "DravoroAudioService"

        const val NOTIFICATION_ID = 1124

        const val ACTION_START = "com.dravoro.audioservice.START"

        const val ACTION_STOP = "com.dravoro.audioservice.STOP"

        const val ACTION_NOTIFICATION_CLICKED = "com.dravoro.audioservice.NOTIFICATION_CLICKED"

        const val ACTION_NOTIFICATION_DELETED = "com.dravoro.audioservice.NOTIFICATION_DELETED"

        const val EXTRA_CONFIG = "config"

        const val EXTRA_SNAPSHOT = "snapshot"

        private const val REQUEST_CONTENT_INTENT = 1000

        /** Stable Intent/PendingIntent action name for a MediaAction index. */
        fun actionIntentName(action: Int): String {
            // An index with no MediaAction yields a fixed UNKNOWN name instead of null, so a
            // PendingIntent can still be built for that control.
            return MediaAction.fromIndex(action)?.intentName ?: "com.dravoro.audioservice.UNKNOWN"
        }
    }

    /**
     * Lets an in-process client reach the service instance through onBind, so it can set listener
     * and call update directly.
     */
    inner class LocalBinder : Binder() {
        val service: DravoroAudioService get() = this@DravoroAudioService
    }

    /**
     * Receives media actions, seeks and lifecycle events; while it is null, any action or seek
     * stops the service instead.
     */
    internal var listener: AudioServiceListener? = null

    private val binder = LocalBinder()

    /**
     * Set by handleStart or update before applySnapshot runs; buildNotification and the foreground
     * check in applySnapshot throw if it is still null.
     */
    private var config: ServiceConfig? = null

    /**
     * Last applied snapshot, used as the baseline for the differs checks so unchanged session or
     * notification state is not pushed again.
     */
    private var snapshot: PlaybackSnapshot? = null

    private var mediaSession: MediaSessionCompat? = null

    /**
     * Tracks whether startForeground has been called, so it runs once per foreground period and
     * stopForeground only runs when needed.
     */
    private var isForeground = false

    /**
     * The channel is created once per service instance; later configs with different channel
     * settings are not reapplied.
     */
    private var notificationChannelCreated = false

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        // Created here so the session token exists before any START or update; the session stays
        // inactive until updateMediaSession first runs.
        createMediaSession()
    }

    override fun onDestroy() {
        mediaSession?.run {
            isActive = false
            release()
        }
        mediaSession = null
        snapshot = null
        // The listener is told before being dropped, so no callback reaches it after destruction.
        listener?.onServiceDestroyed()
        listener = null
        super.onDestroy()
    }

    /**
     * Every branch returns START_NOT_STICKY, so the system does not restart the service with a
     * null intent after killing it; any action other than the control ones is treated as a media
     * action name.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        when (action) {
            // action is only non-null when intent is non-null, so the assertion cannot fail here.
            ACTION_START -> handleStart(intent!!)
            ACTION_STOP -> {
                stopAndRelease()
                return START_NOT_STICKY
            }
            // The notification was swiped away: the listener hears of it first, then the whole
            // service is torn down.
            ACTION_NOTIFICATION_DELETED -> {
                listener?.onNotificationDeleted()
                stopAndRelease()
                return START_NOT_STICKY
            }
            null -> {
                return START_NOT_STICKY
            }
            else -> handleAction(action)
        }
        return START_NOT_STICKY
    }

    /**
     * Removing the app's task ends playback service as well, after the listener is told.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        listener?.onTaskRemoved()
        super.onTaskRemoved(rootIntent)
        stopAndRelease()
    }

    private fun createMediaSession() {
        // No media button receiver component or intent is given, so only this callback handles
        // session commands.
        mediaSession = MediaSessionCompat(this, "DravoroAudioService", null, null).apply {
            setCallback(SessionCallback())
        }
    }

    inner class SessionCallback : MediaSessionCompat.Callback() {
        override fun onPlay() = dispatch(MediaAction.PLAY)
        override fun onPause() = dispatch(MediaAction.PAUSE)
        override fun onStop() = dispatch(MediaAction.STOP)
        override fun onSkipToNext() = dispatch(MediaAction.SKIP_TO_NEXT)
        override fun onSkipToPrevious() = dispatch(MediaAction.SKIP_TO_PREVIOUS)
        override fun onFastForward() = dispatch(MediaAction.FAST_FORWARD)
        override fun onRewind() = dispatch(MediaAction.REWIND)

        override fun onSeekTo(pos: Long) {
            // The position is passed through unchanged; with no listener the service stops rather
            // than ignoring the seek.
            listener?.onSeekTo(pos) ?: stopAndRelease()
        }

        private fun dispatch(action: MediaAction) {
            listener?.onMediaAction(action) ?: stopAndRelease()
        }
    }

    /**
     * Both extras are required; if either is missing or fails to parse, the service stops without
     * changing its stored config or snapshot.
     */
    private fun handleStart(intent: Intent) {
        val configJson = intent.getStringExtra(EXTRA_CONFIG)
        val snapshotJson = intent.getStringExtra(EXTRA_SNAPSHOT)
        if (configJson == null || snapshotJson == null) {
            Log.w(TAG, "START without config/snapshot; stopping.")
            stopSelf()
            return
        }
        val cfg = runCatching { ServiceConfig.fromJson(configJson) }.getOrElse {
            Log.e(TAG, "Malformed config; stopping.", it)
            stopSelf()
            return
        }
        val snap = runCatching { PlaybackSnapshot.fromJson(snapshotJson) }.getOrElse {
            Log.e(TAG, "Malformed snapshot; stopping.", it)
            stopSelf()
            return
        }
        // Config is stored before applySnapshot because building the notification requires it.
        config = cfg
        ensureNotificationChannel(cfg)
        applySnapshot(snap)
    }

    /**
     * Notification buttons arrive here with names from actionIntentName; an unknown name is logged
     * and ignored without stopping the service.
     */
    private fun handleAction(action: String) {
        val mediaAction = MediaAction.fromIntentName(action)
        if (mediaAction == null) {
            Log.w(TAG, "Unknown action: $action")
            return
        }
        listener?.onMediaAction(mediaAction) ?: stopAndRelease()
    }

    /**
     * Apply a new snapshot to the session, notification, and foreground state.
     */
    internal fun update(snapshot: PlaybackSnapshot, config: ServiceConfig) {
        // Same sequence as handleStart, but from a bound client with already parsed objects.
        this.config = config
        ensureNotificationChannel(config)
        applySnapshot(snapshot)
    }

    private fun applySnapshot(snapshot: PlaybackSnapshot) {
        // The new snapshot is stored before the early exit, so the next comparison uses it even if
        // the service stops.
        val previous = this.snapshot
        this.snapshot = snapshot
        // A snapshot that needs no foreground stops the whole service, not just the foreground
        // state.
        if (!snapshot.requiresForegroundService) {
            stopAndRelease()
            return
        }
        if (snapshot.sessionStateDiffers(previous)) {
            updateMediaSession(snapshot)
        }
        // With playing false and stopForegroundOnPause true this is false, so the service leaves
        // the foreground; with stopForegroundOnPause false it stays.
        val shouldRemainInForeground =
            snapshot.playing || !requireNotNull(config).stopForegroundOnPause
        if (shouldRemainInForeground && !isForeground) {
            // startForeground posts the notification itself, which is why the separate notify
            // below is skipped by the return; the media-playback type is passed only on Q and
            // later.
            ServiceCompat.startForeground(
                this,
                NOTIFICATION_ID,
                buildNotification(snapshot),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                } else {
                    0
                },
            )
            isForeground = true
            return
        }
        // The notification is reposted only when its visible fields changed.
        if (snapshot.notificationDiffers(previous)) {
            getNotificationManager().notify(NOTIFICATION_ID, buildNotification(snapshot))
        }
        if (!shouldRemainInForeground && isForeground) {
            // DETACH keeps the paused notification visible but no longer bound to the service, so
            // stopAndRelease cancels it separately.
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
            isForeground = false
        }
    }

    private fun updateMediaSession(snapshot: PlaybackSnapshot) {
        val session = mediaSession ?: return
        // Convert the wall-clock update time to the elapsed-realtime base
        val updateTime =
            snapshot.updateTimeMs - (System.currentTimeMillis() - SystemClock.elapsedRealtime())
        // With a wall clock of 1,000,000 ms and elapsed realtime of 400,000 ms, an updateTimeMs of
        // 999,000 becomes 399,000, from which the session extrapolates position at speed.
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(snapshot.toSessionActions())
                .setState(
                    snapshot.toSessionState(),
                    snapshot.updatePositionMs,
                    snapshot.speed,
                    updateTime,
                )
                .setBufferedPosition(snapshot.bufferedPositionMs)
                .build()
        )
        // Metadata is only replaced when an item is present; missing text becomes an empty string
        // and a missing duration becomes -1.
        snapshot.mediaItem?.let { item ->
            session.setMetadata(
                MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, item.id)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, item.notificationTitle)
                    .putString(
                        MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                        item.notificationSubtitle ?: "",
                    )
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, item.album ?: "")
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, item.artist ?: "")
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, item.durationMs ?: -1L)
                    .build()
            )
        }
        // The session is activated on its first update so system controllers can see it.
        if (!session.isActive) session.isActive = true
    }

    private fun ensureNotificationChannel(config: ServiceConfig) {
        if (notificationChannelCreated) return
        // Low importance with no sound or vibration keeps updates silent; below O there are no
        // channels, but the flag is still set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                config.notificationChannelId,
                config.notificationChannelName,
                NotificationManager.IMPORTANCE_LOW,
            ).apply {
                description = config.notificationChannelDescription
                setShowBadge(config.showNotificationBadge)
                setSound(null, null)
                enableVibration(false)
            }
            getNotificationManager().createNotificationChannel(channel)
        }
        notificationChannelCreated = true
    }

    private fun buildNotification(snapshot: PlaybackSnapshot): Notification {
        // Throws if no config has been stored yet.
        val config = requireNotNull(config) {
            "config must be set before building notification"
        }
        val item = snapshot.mediaItem
        val builder = NotificationCompat.Builder(this, config.notificationChannelId)
            .setSmallIcon(resolveIcon(config.notificationIcon))
            // Notification text is a dumb mirror: never truncated
            .setContentTitle(item?.notificationTitle.orEmpty())
            .setContentText(item?.notificationSubtitle.orEmpty())
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setShowWhen(false)
            .setOnlyAlertOnce(true)
            .setDeleteIntent(servicePendingIntent(ACTION_NOTIFICATION_DELETED))

        // Subtext is only set for a non-empty description.
        item?.notificationDescriptionOrNull()?.let { builder.setSubText(it) }
        config.notificationColor?.let { builder.setColor(it.toInt()) }

        // A content intent is attached only when enabled and the activity class name yields a
        // PendingIntent.
        if (config.notificationClickStartsActivity) {
            contentPendingIntent(config)?.let { builder.setContentIntent(it) }
        }

        // Controls are added in list order, and that order is what the compact indices refer to.
        snapshot.controls.forEach { control ->
            builder.addAction(
                NotificationCompat.Action(
                    resolveIcon(control.androidIcon),
                    control.label,
                    servicePendingIntent(actionIntentName(control.action)),
                )
            )
        }

        // Re-validate compactActionIndices: out-of-range indices are dropped
        val compactIndices = snapshot.compactActionIndices
            .filter { it in snapshot.controls.indices }
            .take(3)

        // With 4 controls and compact indices [0, 5, 1, 2, 3], 5 is dropped and take(3) keeps [0,
        // 1, 2]; the session token links the notification to the lock-screen session.
        val style = MediaStyle()
            .setMediaSession(mediaSession?.sessionToken)
        if (compactIndices.isNotEmpty()) {
            style.setShowActionsInCompactView(*compactIndices.toIntArray())
        }
        builder.setStyle(style)

        // The notification stays dismissible when paused even if notificationOngoing is set.
        builder.setOngoing(snapshot.playing && config.notificationOngoing)
        return builder.build()
    }

    private fun MediaItemSnapshot.notificationDescriptionOrNull(): String? =
        displayDescription?.takeIf { it.isNotEmpty() }

    /**
     * The request code is the action's hashCode, so each action gets its own PendingIntent;
     * FLAG_UPDATE_CURRENT reuses an existing one for the same action.
     */
    private fun servicePendingIntent(action: String): PendingIntent {
        val intent = Intent(this, DravoroAudioService::class.java).setAction(action)
        return PendingIntent.getService(
            this,
            action.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    /**
     * Opens the named activity in this package; SINGLE_TOP with CLEAR_TOP reuses an existing
     * instance. A failure is logged and yields null, so the notification gets no content intent.
     */
    private fun contentPendingIntent(config: ServiceConfig): PendingIntent? {
        val className = config.activityClassName ?: return null
        val intent = Intent().apply {
            setComponent(ComponentName(packageName, className))
            setAction(ACTION_NOTIFICATION_CLICKED)
            setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP,
            )
        }
        return runCatching {
            PendingIntent.getActivity(
                this,
                REQUEST_CONTENT_INTENT,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }.onFailure {
            Log.w(TAG, "Cannot build content intent for $className", it)
        }.getOrNull()
    }

    /**
     * Expects "type/name": "drawable/ic_pause" looks up ic_pause of type drawable in this package,
     * while a wrong format or unknown name falls back to ic_media_play.
     */
    private fun resolveIcon(resource: String): Int {
        val parts = resource.split("/")
        if (parts.size != 2) return android.R.drawable.ic_media_play
        val id = resources.getIdentifier(parts[1], parts[0], packageName)
        return if (id != 0) id else android.R.drawable.ic_media_play
    }

    private fun getNotificationManager(): NotificationManager =
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Can run more than once; the session is only deactivated here and is released in onDestroy.
     */
    private fun stopAndRelease() {
        if (isForeground) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            isForeground = false
        }
        // Cancelling also clears a notification left detached after a pause.
        getNotificationManager().cancel(NOTIFICATION_ID)
        mediaSession?.isActive = false
        stopSelf()
    }
}

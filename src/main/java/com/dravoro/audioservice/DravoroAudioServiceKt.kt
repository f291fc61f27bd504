/*
 * Translates a PlaybackSnapshot into the action bitmask and state constant that updateMediaSession
 * passes to PlaybackStateCompat.
 */
@file:JvmName("DravoroAudioServiceKt")

package com.dravoro.audioservice

import android.support.v4.media.session.PlaybackStateCompat

/**
 * ORs one flag per control, with unknown indices adding 0; for example PLAY and PAUSE controls
 * plus 8 in systemActions give ACTION_PLAY, ACTION_PAUSE and ACTION_SEEK_TO.
 */
internal fun PlaybackSnapshot.toSessionActions(): Long {
    var actions = 0L
    controls.forEach { spec ->
        actions = actions or when (MediaAction.fromIndex(spec.action)) {
            MediaAction.STOP -> PlaybackStateCompat.ACTION_STOP
            MediaAction.PAUSE -> PlaybackStateCompat.ACTION_PAUSE
            MediaAction.PLAY -> PlaybackStateCompat.ACTION_PLAY
            MediaAction.REWIND -> PlaybackStateCompat.ACTION_REWIND
            MediaAction.SKIP_TO_PREVIOUS -> PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            MediaAction.SKIP_TO_NEXT -> PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            MediaAction.FAST_FORWARD -> PlaybackStateCompat.ACTION_FAST_FORWARD
            null -> 0L
        }
    }
    if (DART_MEDIA_ACTION_SEEK in systemActions) {
        actions = actions or PlaybackStateCompat.ACTION_SEEK_TO
    }
    return actions
}

/**
 * Dart media action index for seek, as found in systemActions.
 */
private const val DART_MEDIA_ACTION_SEEK = 8

/**
 * Order matters: error, then loading or buffering, then completed shown as paused, and only the
 * remaining states use playing, so playing while BUFFERING gives STATE_BUFFERING.
 */
internal fun PlaybackSnapshot.toSessionState(): Int = when {
    processingState == ProcessingState.ERROR -> PlaybackStateCompat.STATE_ERROR
    processingState == ProcessingState.LOADING || processingState == ProcessingState.BUFFERING ->
        PlaybackStateCompat.STATE_BUFFERING
    processingState == ProcessingState.COMPLETED -> PlaybackStateCompat.STATE_PAUSED
    playing -> PlaybackStateCompat.STATE_PLAYING
    else -> PlaybackStateCompat.STATE_PAUSED
}

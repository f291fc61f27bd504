package com.dravoro.audioservice

/**
 * Callbacks from [DravoroAudioService] back to the plugin.
 */
interface AudioServiceListener {
    fun onMediaAction(action: MediaAction)
    fun onNotificationDeleted()
    fun onTaskRemoved()
    /**
     * Position is in milliseconds and is forwarded to Dart as the "position" argument of "onSeek".
     */
    fun onSeekTo(positionMs: Long)
    fun onServiceDestroyed()
}

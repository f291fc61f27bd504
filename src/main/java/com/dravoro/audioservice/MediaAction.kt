/*
 * Maps each of seven playback actions to a numeric index and an intent action string, with lookups
 * in either direction that return null for unknown values.
 */
package com.dravoro.audioservice

enum class MediaAction(val index: Int, val intentName: String) {
    STOP(0, "com.dravoro.audioservice.action.STOP"),
    PAUSE(1, "com.dravoro.audioservice.action.PAUSE"),
    PLAY(2, "com.dravoro.audioservice.action.PLAY"),
    REWIND(3, "com.dravoro.audioservice.action.REWIND"),
    SKIP_TO_PREVIOUS(4, "com.dravoro.audioservice.action.SKIP_TO_PREVIOUS"),
    SKIP_TO_NEXT(5, "com.dravoro.audioservice.action.SKIP_TO_NEXT"),
    FAST_FORWARD(6, "com.dravoro.audioservice.action.FAST_FORWARD");

    companion object {
        /**
         * Scans the entries in order, so an index outside 0..6 yields null.
         */
        fun fromIndex(index: Int): MediaAction? =
            entries.firstOrNull { it.index == index }

        fun fromIntentName(name: String): MediaAction? =
            entries.firstOrNull { it.intentName == name }
    }
}

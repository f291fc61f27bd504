/*
 * Maps stored integer indices to playback states, and fromIndex turns any unknown index into IDLE.
 */
package com.dravoro.audioservice

enum class ProcessingState(val index: Int) {
    IDLE(0),
    LOADING(1),
    BUFFERING(2),
    READY(3),
    COMPLETED(4),
    ERROR(5);

    companion object {
        fun fromIndex(index: Int): ProcessingState {
            return entries.firstOrNull { it.index == index } ?: IDLE
        }
    }
}

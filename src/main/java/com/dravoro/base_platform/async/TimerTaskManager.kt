/*
 * Holds only a file-private log tag.
 */
package com.dravoro.base_platform.async

private val TAG: String = "TimerTaskManager"

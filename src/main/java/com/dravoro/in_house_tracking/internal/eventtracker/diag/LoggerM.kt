/*
 * Receives diagnostic records. enabled() decides, once per event, whether log() is called at all.
 */
package com.dravoro.in_house_tracking.internal.eventtracker.diag

interface LoggerM {
    fun enabled(): Boolean
    fun log(info: DiagnosisInfo)
}

/*
 * A Parcelable pair of simulated and host IP strings, valid only when neither one is blank.
 */
package com.dravoro.cs_flutter.channels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimulateIpInfo(
    val simulateIp: String,
    val hostIp: String
) : Parcelable {

    fun isValidConfig(): Boolean = simulateIp.isNotBlank() && hostIp.isNotBlank()

}

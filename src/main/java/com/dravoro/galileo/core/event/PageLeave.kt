/*
 * Event recording that a page was left: how, when, and for how long.
 */
package com.dravoro.galileo.core.event

import androidx.annotation.Keep

@Keep
data class PageLeave(
    override val uniqueId: String,
    val pageIdentity: PageIdentity,
    val type: LeaveType,
    val timestamp: Long,
    val duration: Long,
) : Event

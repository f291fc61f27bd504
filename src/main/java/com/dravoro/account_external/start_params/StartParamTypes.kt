package com.dravoro.account_external.start_params

/**
 * Older holder of the entrance types of the SIM-card pages; the values are [EntranceType]'s.
 */
object StartParamTypes {
    @JvmField
    val TYPE_ACTIVITY_DETAIL = EntranceType.TYPE_ACTIVITY_DETAIL
}

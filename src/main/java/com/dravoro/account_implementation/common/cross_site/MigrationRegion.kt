package com.dravoro.account_implementation.common.cross_site

/**
 * One choice in [AccountRegionSelectedView]: what picking it does, the row's title and tips text,
 * and the tracking suffix sent when it is picked.
 */
data class MigrationRegion(
    val type: MigrationType,
    val title: String,
    val tips: String,
    val spm: String
)

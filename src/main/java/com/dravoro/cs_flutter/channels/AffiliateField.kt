/*
 * Holds three nullable strings, aid, wid and aid_extra, with value equality.
 */
package com.dravoro.cs_flutter.channels

data class AffiliateField(
    val aid: String?,
    val wid: String?,
    val aid_extra: String?
)

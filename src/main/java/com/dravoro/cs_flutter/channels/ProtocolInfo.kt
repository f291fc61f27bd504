/*
 * Describes one term entry: its content with optional contentMd and contentLink forms, checked and
 * required flags, and term ids plus a hint for pre-consent display.
 */
package com.dravoro.cs_flutter.channels

data class ProtocolInfo(val termId: Int, val content: String, val contentMd: String?, val contentLink: String?, val checked: Boolean,
                   val required: Boolean, val displayOnly: Boolean?, val preConsentDisplayTermIds: List<Int>?, val preConsentHint: String?, val isEdm: Boolean?, val isAuthorized: Boolean?)

/*
 * Callbacks a share page fires on cancel, or when a share type, possibly null, is picked.
 */
package com.dravoro.cs_share.bean

/**
 * Share page listener
 */
interface SharePageListener {
    fun shareCancelListener()

    fun sharedClickedListener(shareType: ShareType?)
}

/*
 * Callback that receives the ShareEntity to share; each ShareItem can hold one.
 */
package com.dravoro.cs_share.bean

interface ShareListener {
    fun doShare(entity: ShareEntity)
}

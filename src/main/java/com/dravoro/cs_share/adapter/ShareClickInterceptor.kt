/*
 * Hooks around one share tap: beforeClickShare suspends and returns the entity that actually gets
 * shared, and afterClickShare runs after the share call.
 */
package com.dravoro.cs_share.adapter

import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.ShareType

interface ShareClickInterceptor {
    /**
     * 在分享操作前触发
     * @return 可修改后的分享数据实体
     */
    suspend fun beforeClickShare(shareId: String, type: ShareType, entity: ShareEntity): ShareEntity
    /** 在分享操作后触发 */
    fun afterClickShare(shareType: ShareType)
}

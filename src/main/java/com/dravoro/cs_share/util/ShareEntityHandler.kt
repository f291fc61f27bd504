/*
 * Serializable hook, able to suspend for asynchronous work, that receives a share id, target type
 * and entity and returns a possibly null entity to share.
 */
package com.dravoro.cs_share.util

import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.ShareType
import java.io.Serializable

interface ShareEntityHandler: Serializable {

    /**
     * 处理ShareEntity 进行分享，可在此做一些异步操作
     */
    suspend fun onHandle(shareId: String, shareType: ShareType, shareEntity: ShareEntity): ShareEntity?
}

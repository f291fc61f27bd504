/*
 * Deprecated hook turning a share type and entity into the entity to share.
 */
package com.dravoro.base.business.share

import com.dravoro.base.business.common.bean.ShareEntity
import com.dravoro.cs_share.bean.ShareType

@Deprecated("")
interface ShareEntityHandler {
    fun onHandle(type: ShareType, entity: ShareEntity): ShareEntity
}

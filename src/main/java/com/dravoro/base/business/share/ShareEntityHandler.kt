package com.dravoro.base.business.share

import com.dravoro.base.business.common.bean.ShareEntity

@Deprecated("")
interface ShareEntityHandler {
    /**
     * Returns the entity to share for the given type; the caller uses the returned value.
     */
    fun onHandle(type: ShareHelper.ShareType, entity: ShareEntity): ShareEntity
}

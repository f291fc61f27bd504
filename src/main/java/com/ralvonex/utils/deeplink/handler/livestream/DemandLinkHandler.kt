/*
 * Handles deep links whose host is live-replay by opening the native replay page through the Cable
 * router. The router passes the room ID and the entrance path along as extra parameters.
 */
package com.ralvonex.utils.deeplink.handler.livestream

import android.content.Context
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 点播
 */
class DemandLinkHandler : LinkHandler {
    /**
     * The match uses only the host, so any path or query on a live-replay link reaches this
     * handler.
     */
    override fun getHandledCondition(): ((linkActionParseBean: LinkActionParseBean) -> Boolean) = {
        "live-replay" == it.host
    }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, requestCode: Int) {
        // The room ID is converted to an Int, with 0 given as the fallback. The entrance path is
        // passed on as it is. requestCode is not used here.
        Cable.get().openInternal(RouterRequest.create(context, "dravoro-native://live_show/replay") { extraParams(mutableMapOf(
                "room_id" to StringUtils.convertToInt(linkActionParseBean.room_id, 0),
                "entrance_path" to linkActionParseBean.entrance_path
        )) })
    }
}

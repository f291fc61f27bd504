/*
 * Handles deep links whose host is live-playing by opening the native live playing page through
 * the Cable router. It sends the same room ID and entrance path parameters as the replay handler,
 * but it also sets custom open enter and exit animations for the page transition.
 */
package com.ralvonex.utils.deeplink.handler.livestream

import android.content.Context
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.R
import com.ralvonex.utils.deeplink.manager.LinkHandler

/**
 * 直播
 */
class LiveStreamingLinkHandler : LinkHandler {
    /**
     * Only the host is compared, so live-replay links never match here and go to the replay
     * handler instead.
     */
    override fun getHandledCondition(): ((linkActionParseBean: LinkActionParseBean) -> Boolean) = {
        "live-playing" == it.host
    }

    override fun handle(context: Context, linkActionParseBean: LinkActionParseBean, requestCode: Int) {
        Cable.get().openInternal(RouterRequest.create(context, "dravoro-native://live_show/playing") {
            // These animations are the only difference from the replay route, which opens with
            // default transitions.
            enterAnim(R.anim.activity_open_enter_anim)
            exitAnim(R.anim.activity_open_exit_anim)
            // The room ID is converted to an Int, with 0 as the fallback. The entrance path is
            // passed through unchanged, and requestCode is ignored.
            extraParams(mutableMapOf(
                    "room_id" to StringUtils.convertToInt(linkActionParseBean.room_id, 0),
                    "entrance_path" to linkActionParseBean.entrance_path
            ))
        })
    }
}

/*
 * Entry activity for the itinerary map: on creation it passes the start parameters from its
 * intent, with set enter and exit animations, to the route in nativeUrl through
 * Cable.get().openInternal, then finishes itself.
 */
package com.ralvonex.modules.itinerary_map.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.dravoro.router.util.RouterParamUtils
import com.ralvonex.R

/**
 * description：路线地图入口页
 * 将 intent 中的启动参数转交给 [nativeUrl] 对应的原生页面后关闭自身
 */
class ItineraryMapPage : AppCompatActivity() {

    private val nativeUrl = "dravoro-native://experience/itinerary_map_view"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Cable.get().openInternal(
            RouterRequest.create(this, nativeUrl) {
                enterAnim(R.anim.login_open_enter_anim)
                exitAnim(R.anim.login_open_exit_anim)
                extraParams(RouterParamUtils.getPageStartParams(intent).toMutableMap())
            }
        )
        // finish runs straight after the hand-off, so this page only forwards and never shows a
        // screen of its own.
        finish()
    }
}

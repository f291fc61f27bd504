/*
 * Acts as a pass-through screen. On creation it asks the router to open the page at pageUrl with
 * the login enter and exit animations, then finishes itself so that only the routed page remains.
 */
package com.ralvonex.modules.pick_up_map.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.dravoro.router.util.getPageStartParams
import com.ralvonex.R

class PickUpPointMapPage : AppCompatActivity() {

    private val pageUrl = "dravoro-native://experience/pick_up_point_map_view"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Cable.get().openInternal(
            RouterRequest.create(this, pageUrl) {
                enterAnim(R.anim.login_open_enter_anim)
                exitAnim(R.anim.login_open_exit_anim)
                // Hands the start parameters read from this activity's intent on to the routed
                // page, as a mutable map.
                extraParams(intent.getPageStartParams().toMutableMap())
            }
        )
        finish()
    }
}

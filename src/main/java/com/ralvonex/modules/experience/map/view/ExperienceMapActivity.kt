/*
 * Forwards to another page: on creation it opens the map view route with this activity's start
 * parameters and custom enter and exit animations, then finishes itself.
 */
package com.ralvonex.modules.experience.map.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.pageStartParams
import com.ralvonex.R

@KPageRouter(pageUrl = ["dravoro-native://experience/map"])
class ExperienceMapActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Cable.get().openInternal(RouterRequest.create(this, "dravoro-native://experience/map_view") {
                enterAnim(R.anim.login_open_enter_anim)
                exitAnim(R.anim.login_open_exit_anim)
                // The start parameters from this activity's intent are passed on as a new mutable
                // map.
                extraParams(this@ExperienceMapActivity.intent.pageStartParams.toMutableMap())
            }
        )
        // finish() runs right after the request, so this page does not stay under the map view.
        finish()
    }
}

/*
 * A routing trampoline. The itinerary map URL opens this activity, which reopens the tours map
 * view route with the same start parameters and entry animations.
 */
package com.ralvonex.modules.experience.map.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.pageStartParams
import com.ralvonex.R

@KPageRouter(pageUrl = ["dravoro-native://experience/itinerary_map"])
class ToursMapActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = RouterRequest.create(this, "dravoro-native://experience/tours_map_view") {
            enterAnim(R.anim.login_open_enter_anim)
            exitAnim(R.anim.login_open_exit_anim)
            val params = this@ToursMapActivity.intent.pageStartParams
            extraParams(params.toMutableMap())
        }
        Cable.get().openInternal(request)
        // Finishing right after routing keeps this empty activity off the back stack.
        finish()
    }
}

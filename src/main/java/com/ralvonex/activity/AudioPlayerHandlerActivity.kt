/*
 * Shows no content of its own and finishes itself 500 ms after creation, using a handler on the
 * main looper.
 */
package com.ralvonex.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity

class AudioPlayerHandlerActivity : AppCompatActivity() {

    val handler = Handler(Looper.getMainLooper());
    fun finishActivity(activity: AudioPlayerHandlerActivity) {
        activity.finish();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler.postDelayed({ finishActivity(this) }, 500)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending finish if the activity is destroyed first, so the posted lambda stops
        // holding it.
        handler.removeCallbacksAndMessages(null)
    }
}

/*
 * Receives a broadcast carrying push extras and records a PushOpen tracking event tagged with the
 * push channel string read from those extras.
 */
package com.ralvonex.gcmquickstart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravoro.tracker.external.KTracker

class SmoochIHTBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // If there is no intent or it has no extras, the method returns early and no event is
        // sent.
        val data: Bundle = intent?.getExtras() ?: return
        // A missing key yields null, which is sent as an empty channel.
        val message = data.getString("PushChannelKTracker")
        KTracker.triggerCustomEventWithMapExtra(
            "PushOpen",
            mapOf("PushChannel" to (message ?: ""))
        )
    }

    companion object {
        const val defaultValue = 0
    }
}

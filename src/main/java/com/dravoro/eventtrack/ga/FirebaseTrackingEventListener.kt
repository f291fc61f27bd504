/*
 * Defines an event listener with a private constructor, whose factory returns NONE for every raw
 * event and whose companion init runs no code.
 */
package com.dravoro.eventtrack.ga

import android.content.Context
import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.eventtracker.eventlistener.RawEvent

class FirebaseTrackingEventListener private constructor() : EventListener() {




    class Factory : EventListener.Factory {
        override fun create(rawEvent: RawEvent): EventListener {
            return NONE
        }
    }

    companion object {

        fun init(context: Context) {

        }
    }
}

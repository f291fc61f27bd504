/*
 * Holds the Application and EventManager handed to an EventAware when it attaches.
 */
package com.dravoro.galileo.core.plugins

import android.app.Application

import com.dravoro.galileo.core.event.EventManager

interface EventAwareBinding {

    val application: Application

    val eventManager: EventManager

}

/*
 * Sends Iterable events: trackEvent first checks for a user global id, then on a background thread
 * converts the event, serialises it to JSON and posts it.
 */
package com.dravoro.eventtrack.iterable

import com.dravoro.base_library.common.GsonCreator
import com.dravoro.eventtrack.EventTrackUserManager
import com.dravoro.network.http.HttpServiceCreator
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

object IterableEventUtils {

    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun trackEvent(iIterableConverter: IIterableConverter<*>) {
        // Null user info, a null id or an empty id all return here, so nothing is converted or
        // sent until register supplies a user with an id.
        if (EventTrackUserManager.getUserInfo()?.getUserGlobalId().isNullOrEmpty()) {
            return
        }
        // Uses a shared single-thread executor, so convert and the request run off
        // the calling thread.
        executor.execute {
            // A null entity ends this task without a request.
            val iterableEntity = iIterableConverter.convert() ?: return@execute
            val jsonString = GsonCreator.create().toJson(iterableEntity)
            val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())
            HttpServiceCreator.create(IterableRepository::class.java).trackIterableEvent(requestBody)
        }
    }
}

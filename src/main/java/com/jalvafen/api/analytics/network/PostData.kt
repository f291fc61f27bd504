/*
 * Sends one analytics payload as an HTTP POST to the configured collection URL through Volley, all
 * inside the constructor. Every instance enqueues onto one lazily built RequestQueue kept in the
 * companion object, and responses and errors are ignored.
 */
package com.jalvafen.api.analytics.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.jalvafen.api.analytics.AnalyticsConstants
import com.jalvafen.api.analytics.utils.Utils
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONObject

class PostData(requestBody: String, context: Context) {
    init {
        // Nothing is sent when no collection URL is configured or the body is empty.
        if (AnalyticsConstants.collectionUrl != null && !requestBody.isEmpty()) {
            val collectionURL: String? = AnalyticsConstants.collectionUrl
            // A single request queue is shared by all posts.
            val queue = queueFor(context)
            // The JSON object argument is null because getBody below supplies the raw payload
            // string instead.
            val postRequest: JsonObjectRequest = object : JsonObjectRequest(Request.Method.POST, collectionURL, null,
                Response.Listener<JSONObject?> { _ -> }, Response.ErrorListener { _ -> }) {
                override fun getBody(): ByteArray? {
                    return try {
                        requestBody.toByteArray(Charset.forName("utf-8"))
                    } catch (uee: UnsupportedEncodingException) {
                        Utils.logException(this.javaClass.simpleName, uee)
                        null
                    }
                }
            }
            queue.add(postRequest)
        }
    }

    companion object {
        private var sharedQueue: RequestQueue? = null

        @Synchronized
        private fun queueFor(context: Context): RequestQueue {
            // Built from the application context so the shared queue holds no reference to a
            // calling activity; @Synchronized keeps two threads from each creating a queue.
            return sharedQueue ?: Volley.newRequestQueue(context.applicationContext).also { sharedQueue = it }
        }
    }
}

/*
 * Posts card details as JSON to the token URL through one OkHttp client shared by all instances,
 * and reports the outcome on the main thread. After the URL is checked, the asynchronous response
 * passes four checks in order: HTTP status, non-empty body, the "success" flag, and a non-empty
 * card_token. Each failed check maps to its own onFailure code. Network and parsing exceptions go
 * to onError.
 */
package com.dravoro.cashier_implementation.pay.gateway.token

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class PciTokenProvider: CardTokenProvider {
    /**
     * OkHttp runs enqueue callbacks on its own threads, so every response outcome is posted
     * through this handler to reach the caller on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object{
        // Lazily built on first use and held in the companion, so every instance shares this
        // client and its dispatcher.
        private val httpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
        }
    }

    @Throws(JSONException::class)
    override  fun getCardToken(params: CardTokenProvider.TokenRequestParams, callback: CardTokenProvider.TokenCallback) {
        val parsedUrl = params.tokenUrl.toHttpUrlOrNull()
        if (parsedUrl == null) {
            // This error is delivered synchronously on the calling thread, not through
            // mainHandler, and no request is sent.
            callback.onError(IllegalArgumentException("Invalid URL: ${params.tokenUrl}"))
            return
        }

        val body = JSONObject().apply {
            put("client_token", params.clientKey)
            put("card_number", params.cardNumber)
            // A one-digit month is zero-padded, so "3" becomes "03"; longer strings pass
            // unchanged.
            put("expiry_month", params.expMonth.padStart(2, '0'))
            put("expiry_year", params.expYear)
            // An empty cvv leaves the key out of the body entirely.
            params.cvv.length.takeIf { it > 0 }?.let {
                put("cvv",params.cvv)
            }
            params.cardType?.let {
                put("card_type", it)
            }
        }

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = body.toString().toRequestBody(mediaType)

        val request = Request.Builder()
            .url(parsedUrl)
            .post(requestBody)
            .header("Content-Type", "application/json")
            .build()

        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post {
                    callback.onError(e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    try {
                        // Any non-2xx status ends here, e.g. 502 becomes "Network Error: 502".
                        if (!response.isSuccessful) {
                            mainHandler.post {
                                callback.onFailure("NETWORK_ERROR", "Network Error: ${response.code}")
                            }
                            return
                        }

                        // The body can be read only once; response.use closes the response after
                        // this block.
                        val responseBody = response.body?.string()

                        if (responseBody.isNullOrEmpty()) {
                            mainHandler.post {
                                callback.onFailure("EMPTY_RESPONSE", "Empty response")
                            }
                            return
                        }

                        // Malformed JSON throws here and ends in the catch below as onError.
                        val jsonResponse = JSONObject(responseBody)
                        val success = jsonResponse.optBoolean("success", false)

                        if (!success) {
                            val error = jsonResponse.optJSONObject("error")
                            // optString returns "" for an absent key, so an error object without
                            // "code" gives an empty code; "UNKNOWN" appears only when the error
                            // object itself is missing.
                            val errorCode = error?.optString("code") ?: "UNKNOWN"
                            val errorMessage = error?.optString("message") ?: "Unknown error"
                            mainHandler.post {
                                callback.onFailure(errorCode, errorMessage)
                            }
                            return
                        }

                        val result = jsonResponse.optJSONObject("result")
                        // A missing "result" object or "card_token" both yield "" and fall into
                        // the check below.
                        val cardToken = result?.optString("card_token") ?: ""

                        if (cardToken.isEmpty()) {
                            mainHandler.post {
                                callback.onFailure("MISSING_CARD_TOKEN", "card_token missing in result")
                            }
                            return
                        }

                        mainHandler.post {
                            callback.onSuccess(cardToken)
                        }
                        return

                    } catch (e: Exception) {
                        // This also covers IOExceptions raised while reading the body.
                        mainHandler.post {
                            callback.onError(e)
                        }
                    }
                }
            }
        })
    }

    /** 释放资源 */
    fun release() {
        // Because the client lives in the companion, this cancels queued and running calls from
        // every instance, not just this one.
        httpClient.dispatcher.cancelAll()
    }
}

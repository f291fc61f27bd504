/*
 * Signs each GET or POST request with a hash of its URL or body, then checks whether the response
 * carries a WAF challenge. A request is forwarded unchanged if WAFWrapper has no captcha handler
 * yet, or if its method is neither GET nor POST. When the check returns 1, the calling thread
 * blocks in WAFWrapper.waitingForChallengingResult. PASSED replays the whole interception,
 * CANCELED throws, and any other status returns the challenged response.
 */
package com.dravoro.waf

import com.aliyun.TigerTally.TigerTallyAPI
import com.aliyun.TigerTally.TigerTallyAPI.RequestType
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class WAFInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!WAFWrapper.isCaptchaHandlerInitialized()) {
            return chain.proceed(request) // forward directly if not initialized
        }

        // The else branch returns from intercept itself, so methods such as PUT or DELETE skip
        // signing entirely.
        val reqType: RequestType = when (request.method) {
            "GET" -> RequestType.GET
            "POST" -> RequestType.POST
            else -> return chain.proceed(request) // forward directly if not supported request type
        }

        // A POST with a null body skips writeTo, leaving the buffer empty, so an empty array is
        // hashed.
        val data: ByteArray = when (reqType) {
            RequestType.GET -> request.url.toString().toByteArray()
            RequestType.POST -> {
                val buffer = Buffer()
                try {
                    request.body?.writeTo(buffer)
                    buffer.readByteArray()
                } catch (e: IOException) {
                    "".toByteArray() // empty byte array when the body cannot be read
                }
            }
            else -> "".toByteArray() // never happen
        }

        // This id only tags log lines, and distinct requests can share a hash code.
        val reqId = request.hashCode()
        Logger.i(TAG, "handle request#${reqId}, ${request.url}")
        val whash = TigerTallyAPI.vmpHash(reqType, data)
        // The token signs the bytes of the whash string, so both headers come from the same data.
        val wtoken = TigerTallyAPI.vmpSign(1, whash.toByteArray())

        // forward modified request with custom headers
        val modifiedRequest = request.newBuilder()
            .addHeader("ali_sign_whash", whash)
            .addHeader("wToken", wtoken)
            .addHeader("X-Dravoro-Aliyunwaf", "true")
            .build()

        val originalResponse = chain.proceed(modifiedRequest)

        Logger.i(TAG, "request#${reqId} get response")

        // peekBody copies the body without consuming it, so the caller can still read the returned
        // response.
        val respData = originalResponse.peekBody(Long.MAX_VALUE).string()

        //if need recheck it will wait until completed or canceled, else directly response
        val cookie = StringBuilder()
        // Every Set-Cookie value is joined with a trailing semicolon, so "a=1" and "b=2" become
        // "a=1;b=2;".
        for (setCookie in originalResponse.headers("Set-Cookie")) {
            cookie.append(setCookie).append(";")
        }
        val cptCheck = TigerTallyAPI.cptCheck(cookie.toString(), respData)
        Logger.i(TAG,"request#${reqId} cptCheck = $cptCheck")
        val firstResponse = if (cptCheck == 1) {
            Logger.i(TAG, "request#${reqId} needs to be rechecked")
            val status = WAFWrapper.waitingForChallengingResult()
            Logger.i(TAG, "request#${reqId} resuming with $status")
            // IDLE, BLOCKED and FAILED all fall through to return the challenged response
            // unchanged.
            when (status) {
                Status.PASSED -> {
                    // The challenged response is closed before the retry, because only the retry's
                    // response is returned.
                    originalResponse.close()
                    // The recursion calls chain.request() again, so a fresh hash and token are
                    // computed. A retry that is challenged and passed again recurses once more.
                    intercept(chain) // re intercept when check is passed
                }
                Status.CANCELED -> {
                    Logger.w(TAG,"request#${reqId} return CANCELED")
                    originalResponse.close()
                    throw WAFChallengeCancelledException("User cancel the challenge.")
                }
                else -> originalResponse
            }
        } else {
            originalResponse
        }

        Logger.i(TAG, "request#${reqId} return OK")
        return firstResponse
    }

    companion object {

        private const val TAG = "WAFInterceptor"
    }
}

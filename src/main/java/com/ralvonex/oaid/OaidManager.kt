/*
 * Coordinates OAID retrieval: init loads the native library, and startProcessing builds a
 * five-middleware chain, runs it after a short delay and reports the outcome. On success it stores
 * the context's log string in debugMessage, hands encryptedOaid to onResult and logs it. On
 * failure it stores the exception, logs its message and hands onResult an empty string.
 */
package com.ralvonex.oaid

import android.content.Context
import com.dravoro.base_library.kvdata.cache.CommonKvCache
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.utils.CNBizLog
import kotlinx.coroutines.delay

object OaidManager {

    const val TAG = "OaidManager"
    const val OAID_CERTIFICATION_CACHE = "oaid_certification_cache"

    var debugMessage: String = "OAID Info Loading..."
        private set

    fun init() {
        try {
            // Catching Throwable covers UnsatisfiedLinkError, so a load failure is only logged and
            // the caller continues.
            System.loadLibrary("msaoaidsec")
            LogUtil.d(TAG, "loadLibrary Success")
        } catch (e: Throwable) {
            LogUtil.d(TAG, "loadLibrary Fail")
        }
    }

    fun startProcessing(context: Context, onResult: ((String?) -> Unit)? = null) {
        // The chain is built fresh on each call, so each run gets its own OaidInitMiddleware and
        // certificate-init flag.
        val chain = MonitoredProcessingChain(
            listOf(
                MetadataMiddleware(),
                CertFetchMiddleware(
                    context.packageName,
                    CommonKvCache.getInstance(context), HttpServiceCreator.create(
                        OaidCertificationApi::class.java
                    )
                ),
                OaidInitMiddleware(context, false),
                RsaEncryptMiddleware(),
                UploadOaidMiddleware(),
            )
        )
        async {
            // Waits 100 ms before the chain starts from a default OaidContext.
            delay(100)
            val init = OaidContext()
            when (val result = chain.execute(init)) {
                is ProcessState.Success -> {
                    debugMessage = "Success \n${result.data.toLogString()}"
                    onResult?.invoke(result.data.encryptedOaid)
                    CNBizLog.i(
                        "OaidGenerate",
                        "android-oaid-success",
                        hashMapOf<String, Any>("od_rsa" to result.data.encryptedOaid)
                    )
                }

                is ProcessState.Error -> {
                    debugMessage = "Fail \n${result.exception}"
                    CNBizLog.e(
                        "OaidGenerate",
                        "android-oaid-error",
                        hashMapOf<String, Any>("message" to result.exception.message.toString())
                    )
                    onResult?.invoke("")
                }
            }
        }
    }

}

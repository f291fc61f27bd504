/*
 * Obtains the OAID as one chain step. process decodes the Base64 certificate from OaidContext,
 * registers it with MdidSdkHelper on this instance's first call, then starts the SDK with a
 * listener that forwards to publishResult. publishResult turns the supplier into a Success or
 * Error and offers it to a one-slot channel. process waits on that channel for up to 5000 ms only
 * for the two codes that promise a callback; other codes and any exception become an Error at
 * once.
 */
package com.ralvonex.oaid

import android.content.Context
import android.util.Base64
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.dravoro.base_platform.log.LogUtil
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel

class OaidInitMiddleware(
    val context: Context,
    val debug: Boolean
) : Middleware<OaidContext> {
    /**
     * compareAndSet flips this before InitCert runs, so only the first process call on this
     * instance attempts InitCert, even if calls overlap.
     */
    private val certInitialized = AtomicBoolean(false)
    override suspend fun process(data: OaidContext): ProcessState {
        // The channel buffers one result, so trySend in publishResult delivers even before
        // receive() below is suspended. Further results sent while the buffer is full are
        // dropped.
        val resultChannel = Channel<ProcessState>(1)
        try {
            val start = System.nanoTime()
            // Malformed Base64 makes decode throw IllegalArgumentException, which the outer catch
            // returns as an Error; the decoded bytes are read as UTF-8.
            val certContent = String(Base64.decode(data.certContent, Base64.DEFAULT))
            if (certInitialized.compareAndSet(false, true)) {
                if (!MdidSdkHelper.InitCert(context, certContent)) {
                    return ProcessState.Error(IllegalStateException("Cert init failed"))
                }
            }

            val listener = IIdentifierListener { supplier ->
                publishResult(start, resultChannel, data, supplier)
            }

            val error = try {
                MdidSdkHelper.InitSdk(context, debug, listener)
            } catch (e: Exception) {
                // An exception from InitSdk ends the step with that exception, and finally still
                // closes the channel.
                return ProcessState.Error(e)
            }
            return when (error) {
                1008612 -> ProcessState.Error(IllegalStateException("$error 不支持的设备, SDK 内部不会回调 onSupport"))
                1008611 -> ProcessState.Error(IllegalStateException("$error 不支持的设备厂商, SDK 内部不会回调 onSupport"))
                // The result of these codes is delivered through the listener callback
                1008610, 1008614 -> {
                    // A null here means 5000 ms passed with nothing received, which is reported as
                    // a TimeoutException; otherwise publishResult's Success or Error is returned
                    // unchanged.
                    withTimeoutOrNull(5000.toLong(), block = { resultChannel.receive() }) ?: let {
                        return ProcessState.Error(TimeoutException("OAID callback 5000ms timeout"))
                    }
                }

                1008615 -> ProcessState.Error(IllegalStateException("$error SDK 调用出错, SDK 内部不会回调 onSupport"))
                1008616 -> ProcessState.Error(IllegalStateException("$error 证书未初始化或证书无效，SDK 内部不会回调 onSupport"))
                1008613 -> ProcessState.Error(IllegalStateException("$error 加载配置文件出错, SDK 内部不会回调 onSupport"))
                else -> ProcessState.Error(IllegalStateException("Unknown error: $error"))
            }
        } catch (e: Exception) {
            return ProcessState.Error(e)
        } finally {
            LogUtil.d(OaidManager.TAG, "channel close")
            resultChannel.close()
        }
    }

    companion object {
        private fun publishResult(
            start: Long,
            resultChannel: Channel<ProcessState>,
            data: OaidContext,
            supplier: IdSupplier?
        ) {
            // Milliseconds since process began, as a float: 2_500_000 ns gives 2.5.
            val elapsed = (System.nanoTime() - start) / 1_000_000f
            val result: ProcessState
            if (supplier == null) {
                result = ProcessState.Error(IllegalArgumentException("oaid is empty, supplier is null"))
            } else {
                // Summary of every supplier field plus timing, used in the error text or stored in
                // metadata.
                val message = "support: ${if (supplier.isSupported) "true" else "false"}\n" +
                    "limit:  ${if (supplier.isLimited) "true" else "false"}\n" +
                    "OAID: ${supplier.oaid}\n" +
                    "VAID: ${supplier.vaid}\n" +
                    "AAID: ${supplier.aaid}\n" +
                    "Time Consume: ${elapsed}ms\n"
                // A callback whose supplier has a null or empty OAID still counts as a failure.
                if (supplier.oaid.isNullOrEmpty()) {
                    result = ProcessState.Error(IllegalArgumentException("oaid is empty，message = $message"))
                } else {

                    result = ProcessState.Success(
                        data.copy(
                            rawOaid = supplier.oaid,
                            metadata = data.metadata.apply {
                                put("message", message)
                            }
                        )
                    )
                }
            }
            // The result is ignored if the buffer is full or the channel is already closed.
            resultChannel.trySend(result)
        }

    }
}
